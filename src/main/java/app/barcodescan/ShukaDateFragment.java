/*
 * Pickup-date step. It lists the available days and time slots, narrows the time slots when a day
 * is picked, and passes the chosen pair to the presenter. The presenter is created in
 * onViewCreated, so onCoordinatorSet, submitForm and day selection throw if they run before the
 * view exists. Dates are loaded for the coordinator's box count and pickup address code; if there
 * is no code, the coordinator gets a PickupAddress error. The presenter reports back through
 * showDateOptions and sendShukaDate, and sendShukaDate stores the chosen date on the coordinator.
 */
package app.barcodescan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.checkout.DateSelectionPresenter;
import app.checkout.DateSelectionView;
import form.FormRowSelect;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;
import net.dalsafen.pricetarandroid.view.include.IncludeFormRowSelect;

import presenter.PickupDatePresenter;

public final class ShukaDateFragment extends PricetarbinStepFragment implements DateSelectionView {
    private DateSelectionPresenter presenter;
    public Map<Integer,View> viewCache4 = new LinkedHashMap();

    @Override
    public void sendShukaDate(ShukaDate shukaDate) {
        Intrinsics.checkNotNullParameter(shukaDate, "shukaDate");
        // Stores the date the presenter accepted, so later steps such as the confirmation screen
        // can read it from the coordinator.
        getCoordinator().setShukaDate(shukaDate);
    }

    @Override
    public void showDateOptions(List<String> days, List<String> hours, String daySelected) {
        Intrinsics.checkNotNullParameter(days, "days");
        Intrinsics.checkNotNullParameter(hours, "hours");
        Intrinsics.checkNotNullParameter(daySelected, "daySelected");
        FormRowSelect formRowSelect = (IncludeFormRowSelect) findCachedView(R.id.dayRowSelect);
        formRowSelect.setList(days);
        // The presenter's suggested day is preselected; the time row gets no preselection.
        formRowSelect.setSelectedValue(daySelected);
        ((IncludeFormRowSelect) findCachedView(R.id.timeRowSelect)).setList(hours);
    }

    @Override
    public void clearViews() {
        this.viewCache4.clear();
    }

    @Override
    public void onCoordinatorSet() {
        String pickupAddressCode = getCoordinator().getPickupAddressCode();
        if (pickupAddressCode == null) {
            getCoordinator().showError(ErrorListener.ErrorReason.PickupAddress);
            return;
        }
        DateSelectionPresenter dateSelectionPresenter = this.presenter;
        if (dateSelectionPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            dateSelectionPresenter = null;
        }
        // Throws UninitializedPropertyAccessException if the view, and with it the presenter, has
        // not been created yet.
        dateSelectionPresenter.loadPickupDates(getCoordinator().getBoxCount(), pickupAddressCode);
    }

    @Override
    public void submitForm() {
        ShukaDate readShukaDate = readShukaDate();
        // A day or time row left unselected yields null, which is reported as a ShukaDate error
        // instead of reaching the presenter.
        if (readShukaDate == null) {
            getCoordinator().showError(ErrorListener.ErrorReason.ShukaDate);
            return;
        }
        DateSelectionPresenter dateSelectionPresenter = this.presenter;
        if (dateSelectionPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            dateSelectionPresenter = null;
        }
        dateSelectionPresenter.selectTimeSlot(readShukaDate);
    }

    private final ShukaDate readShukaDate() {
        String value = ((IncludeFormRowSelect) findCachedView(R.id.dayRowSelect)).getValue();
        String value2 = ((IncludeFormRowSelect) findCachedView(R.id.timeRowSelect)).getValue();
        if (value == null || value2 == null) {
            return null;
        }
        // The third field is left null here.
        return new ShukaDate(value, value2, null);
    }

    public View findCachedView(int i) {
        View viewById;
        Map<Integer,View> map = this.viewCache4;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null || (viewById = rootView.findViewById(i)) == null) {
            return null;
        }
        map.put(Integer.valueOf(i), viewById);
        return viewById;
    }

    /**
     * A null day is ignored; otherwise the presenter loads the time slots for that day.
     */
    private static final void onDaySelected(ShukaDateFragment shukaDateFragment, String day) {
        Intrinsics.checkNotNullParameter(shukaDateFragment, "this$0");
        if (day != null) {
            DateSelectionPresenter dateSelectionPresenter = shukaDateFragment.presenter;
            if (dateSelectionPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                dateSelectionPresenter = null;
            }
            dateSelectionPresenter.showTimeSlots(day);
        }
    }

    @Override
    public void navigateToPickupAddress() {
        getCoordinator().showError(ErrorListener.ErrorReason.PickupAddress);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.view_shuka_date, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Created again with every view, so each new view gets a presenter bound to this fragment.
        this.presenter = new PickupDatePresenter(this);
        final ShukaDateFragment fragment = this;
        ((IncludeFormRowSelect) findCachedView(R.id.dayRowSelect)).setOnItemSelectedListener(day -> onDaySelected(fragment, day));
        // The first time this page is made the address step has already passed, so the dates load
        // here; later address changes reach onCoordinatorSet from the wizard.
        if (getCoordinator().getPickupAddressCode() != null) {
            onCoordinatorSet();
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(ShukaDate shukaDate);
    }
}
