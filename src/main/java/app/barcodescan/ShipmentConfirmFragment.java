/*
 * Confirmation step of the shipment flow. Each time it resumes, it checks the addresses, pickup
 * code and pickup date held by the coordinator and, when all are present, asks the presenter for a
 * shipping rate. The presenter answers through showShipmentDetails, which fills in the rate,
 * address blocks, box count and pickup day and time. It can also call returnResult or closeScreen,
 * which finish the activity. Missing data goes to the coordinator's showError with the matching
 * reason instead of producing a request, and submitForm forwards to the presenter's submitInvoice.
 */
package app.barcodescan;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.checkout.ConfirmationPresenter;
import app.checkout.ConfirmationView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.activities.PricetarbinEditActivity;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.FbaCenterAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShippingRate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;

import presenter.ShippingRatePresenter;

public final class ShipmentConfirmFragment extends PricetarbinStepFragment implements ConfirmationView {
    /**
     * View lookups are cached per id and cleared in onDestroyView.
     */
    public Map<Integer,View> viewCache5 = new LinkedHashMap();
    /**
     * Created along with the fragment, and receives this fragment as its ConfirmationView.
     */
    private final ConfirmationPresenter presenter = new ShippingRatePresenter(this);

    @Override
    public void clearViews() {
        this.viewCache5.clear();
    }

    @Override
    public void openShukaDateStep() {
        // A return to the date step is sent as a ShukaDate error on the coordinator.
        getCoordinator().showError(ErrorListener.ErrorReason.ShukaDate);
    }

    @Override
    public void showShipmentDetails(int boxCount, UserAddress userAddress, ShukaDate selectedShukaDate, FbaCenterAddress destinationAddress, String shippingRate) {
        Intrinsics.checkNotNullParameter(userAddress, "qAddress");
        Intrinsics.checkNotNullParameter(selectedShukaDate, "qShukaDate");
        Intrinsics.checkNotNullParameter(destinationAddress, "addressDestination");
        Intrinsics.checkNotNullParameter(shippingRate, "qShippingRate");
        ((TextView) findCachedView(R.id.shippingRateText)).setText(shippingRate.toString());
        TextView textView = (TextView) findCachedView(R.id.pickupAddressText);
        // Five candidate lines for the pickup block; the kana names form the last line, which the
        // destination block does not have.
        String[] strArr = {userAddress.getAddress1()+userAddress.getAddress2(), userAddress.getAddress3()+ userAddress.getAddress4(), userAddress.getCompanyName()+ userAddress.getDivisionName(), userAddress.getLastName()+" "+ userAddress.getFirstName(), userAddress.getLastKana()+" "+ userAddress.getFirstKana()};
        Collection arrayList = new ArrayList();
        // Blank lines are dropped, so an address with an empty company and division prints one
        // line fewer.
        for (int i = 0; i < 5; i++) {
            String str = strArr[i];
            if (!StringsKt.isBlank(str)) {
                arrayList.add(str);
            }
        }
        // Joined with newlines; a limit of -1 means no truncation, so the "..." marker is never
        // added.
        textView.setText(CollectionsKt.joinToString((Iterable) arrayList, "\n", "", "", -1, "...", null));
        TextView textView2 = (TextView) findCachedView(R.id.destinationAddressText);
        String[] strArr2 = {destinationAddress.getAddress1()+ destinationAddress.getAddress2(), destinationAddress.getAddress3()+ destinationAddress.getAddress4(), destinationAddress.getCompanyName()+ destinationAddress.getDivisionName(), destinationAddress.getLastName()+" "+ destinationAddress.getFirstName()};
        Collection arrayList2 = new ArrayList();
        for (int i2 = 0; i2 < 4; i2++) {
            String str2 = strArr2[i2];
            if (!StringsKt.isBlank(str2)) {
                arrayList2.add(str2);
            }
        }
        textView2.setText(CollectionsKt.joinToString((Iterable) arrayList2, "\n", "", "", -1, "...", null));
        ((TextView) findCachedView(R.id.boxCountText)).setText(String.valueOf(boxCount)+"個");
        ((TextView) findCachedView(R.id.shukaDayText)).setText(selectedShukaDate.getDay());
        ((TextView) findCachedView(R.id.shukaTimeText)).setText(selectedShukaDate.getTime());
    }

    @Override
    public void submitForm() {
        this.presenter.submitInvoice();
    }

    public View findCachedView(int i) {
        View viewById;
        Map<Integer,View> map = this.viewCache5;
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

    @Override
    public void closeScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            // Finishes the activity only while the fragment is attached, that is, when getActivity
            // is not null.
            activity.finish();
        }
    }

    @Override
    public void returnResult(UserAddress userAddress, int i, ShukaDate shukaDate, ShippingRate shippingRate) {
        Intrinsics.checkNotNullParameter(userAddress, "address");
        Intrinsics.checkNotNullParameter(shukaDate, "shukaDate");
        Intrinsics.checkNotNullParameter(shippingRate, "shippingRate");
        Activity activity = getActivity();
        if (activity != null) {
            // Only the pickup date goes into the result intent; the address, box count and rate
            // are not passed back. Result code 2 is set before finish, so the caller receives it.
            activity.setResult(2, PricetarbinEditActivity.Companion.newResultIntent(shukaDate));
        }
        Activity activity2 = getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.view_shipment_confirm, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        String serviceFrom = getCoordinator().getServiceFrom();
        int boxCount = getCoordinator().getBoxCount();
        UserAddress downUserAddress = getCoordinator().getUserAddress();
        ShukaDate shukaDate = getCoordinator().getShukaDate();
        FbaCenterAddress fbaCenterAddress = getCoordinator().getFbaCenterAddress();
        String pickupAddressCode = getCoordinator().getPickupAddressCode();
        // Checked in this order: a missing address, destination or pickup code reports
        // PickupAddress before any missing date is checked, so each resume raises at most one
        // error.
        if (downUserAddress == null || fbaCenterAddress == null || pickupAddressCode == null) {
            getCoordinator().showError(ErrorListener.ErrorReason.PickupAddress);
        } else if (shukaDate == null) {
            getCoordinator().showError(ErrorListener.ErrorReason.ShukaDate);
        } else {
            // Runs on every resume, so returning to this screen requests the rate again with the
            // coordinator's current values.
            this.presenter.requestShippingRate(serviceFrom, boxCount, pickupAddressCode, downUserAddress, shukaDate, fbaCenterAddress);
        }
    }
}
