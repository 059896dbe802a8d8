/*
 * Screen where the user picks a courier service and, for services with a sized rate, a parcel size
 * for the order held by the coordinator. onViewCreated reads the order from the coordinator,
 * closing the activity when there is none. It hands the order to the presenter and fills both
 * select rows with the display names of every CourierService and TakkyubinSize value. Row
 * selections are mapped back through fromDisplayName and sent to the presenter. The presenter
 * answers through the view methods, which write service, size and address into the coordinator and
 * navigate. attachCoordinator has to run before onViewCreated, because the coordinator is used
 * there without a null check.
 */
package app.checkout2;

import app.order.RegisterServiceSelectionPresenter;
import app.norvatia.LogSink;
import contract.RegisterServiceSelectionView;
import contract.ServiceSelectionPresenter;
import app.resources2.ResourceIds;
import app.service.ShippingService;
import app.util2.FragmentRetrofitKt;
import form.FormRowSelect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrderItem;
import net.dalsafen.pricetarandroid.model.data.yamato.AddressSet;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;
import net.dalsafen.pricetarandroid.view.include.IncludeFormRowSelect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegisterServiceSelectionFragment extends CoordinatedFragment implements RegisterServiceSelectionView {
    /**
     * Null until attachCoordinator runs. The cast there fails with ClassCastException if the host
     * does not implement ServiceSelectionCoordinator.
     */
    private ServiceSelectionCoordinator coordinator;
    /**
     * View id to found view. It is emptied in onDestroyView, so views from a destroyed hierarchy
     * are not handed out after the view is recreated.
     */
    public Map<Integer, View> viewCache;
    // mask 2: the qualifier argument takes its default
    private final ServiceSelectionPresenter presenter = new RegisterServiceSelectionPresenter(this, (ShippingService) FragmentRetrofitKt.createService(this, ShippingService.class, null, 2, null), getPresenterContext());
    
    public RegisterServiceSelectionFragment() {
        viewCache = new LinkedHashMap<>();
    }
    
    private static final void onCourierSelected(RegisterServiceSelectionFragment fragment, String selected) {
        // A null selection leaves the presenter's service untouched.
        if (selected != null) {
            fragment.presenter.selectService(CourierService.Companion.fromDisplayName(selected));
        }
    }
    
    private static final void onSizeSelected(RegisterServiceSelectionFragment fragment, String selected) {
        fragment.presenter.selectSize(TakkyubinSize.Companion.fromDisplayName(selected));
    }
    
    @Override
    public void clearViews() {
        viewCache.clear();
    }
    
    @Override
    public void applySelection(@NotNull AddressSet addressSet, @NotNull CourierService service, @Nullable TakkyubinSize size) {
        // The address is stored first, then service and size, which also updates the coordinator's
        // navigation step. Last, this screen finishes itself.
        coordinator.setAddress(addressSet);
        coordinator.saveServiceSelection(service, size);
        coordinator.finishFrom(RegisterServiceSelectionFragment.class);
    }
    
    @Override
    public void attachCoordinator(@NotNull Object coordinator) {
        this.coordinator = (ServiceSelectionCoordinator) coordinator;
    }
    
    @Override
    public void submit() {
        presenter.submit();
    }
    
    @Override
    public void closeScreen() {
        // getActivity is null when the fragment is detached, and then nothing is closed.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
    
    /**
     * Looks up a view of this fragment by id and caches it.
     */
    public View findCachedView(int id) {
        // Only found views are cached. A miss, or a call before the view exists, returns null and
        // is looked up again on the next call.
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
    
    @Override
    public void openNextStep() {
        // Passes this screen's own class to the coordinator, which pushes it through its
        // navigator.
        coordinator.advanceFrom(RegisterServiceSelectionFragment.class);
    }
    
    /**
     * Shows the selected service and, when a service is set, its size.
     */
    @Override
    public void showSelection(@Nullable CourierService service, @Nullable TakkyubinSize size) {
        // A size is ignored when no service is given.
        if (service != null) {
            ((IncludeFormRowSelect) findCachedView(ResourceIds.courierServiceSelect)).selectItem(service.getToDisplayName());
            if (size != null) {
                ((IncludeFormRowSelect) findCachedView(ResourceIds.sizeSelect)).selectItem(size.getToDisplayName());
            }
        }
    }
    
    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // layout resource of this screen
        return inflater.inflate(2131558512, container, false);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so cached views from the old hierarchy are dropped once
        // the view is torn down.
        clearViews();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        LogSink.INSTANCE.log("RegisterServiceSelectionFragment::onPause");
    }
    
    @Override
    public void onResume() {
        super.onResume();
        LogSink.INSTANCE.log("RegisterServiceSelectionFragment::onResume");
        // Resends the service shown in the row so the presenter matches the screen after resuming.
        // Objects.requireNonNull throws if the row holds no value.
        String value = ((IncludeFormRowSelect) findCachedView(ResourceIds.courierServiceSelect)).getValue();
        presenter.selectService(CourierService.Companion.fromDisplayName(Objects.requireNonNull(value)));
    }
    
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        LogSink.INSTANCE.log("RegisterServiceSelectionFragment::onViewCreated");
        Pair<String, List<AmazonOrderItem>> order = coordinator.getOrder();
        // With no order, the activity is finished and no row is set up.
        if (order == null) {
            closeScreen();
            return;
        }
        String orderId = order.component1();
        List<AmazonOrderItem> items = order.component2();
        // The presenter receives the order before start.
        presenter.setOrder(orderId, items);
        presenter.start();
        FormRowSelect serviceRow = (IncludeFormRowSelect) findCachedView(ResourceIds.courierServiceSelect);
        // The rows list every enum value in declaration order, by display name. fromDisplayName
        // turns a picked name back into the value.
        CourierService[] services = CourierService.values();
        ArrayList<String> serviceNames = new ArrayList<>(services.length);
        for (CourierService service : services) {
            serviceNames.add(service.getToDisplayName());
        }
        serviceRow.setList(serviceNames);
        // The listener is attached after the list is set.
        serviceRow.setOnItemSelectedListener((FormRowSelect.OnItemSelectedListener<String>) selected -> onCourierSelected(this, selected));
        FormRowSelect sizeRow = (IncludeFormRowSelect) findCachedView(ResourceIds.sizeSelect);
        TakkyubinSize[] sizes = TakkyubinSize.values();
        ArrayList<String> sizeNames = new ArrayList<>(sizes.length);
        for (TakkyubinSize size : sizes) {
            sizeNames.add(size.getToDisplayName());
        }
        sizeRow.setList(sizeNames);
        sizeRow.setOnItemSelectedListener((FormRowSelect.OnItemSelectedListener<String>) selected -> onSizeSelected(this, selected));
    }
    
    /**
     * Shows the size row only for services with a sized rate and passes a set service on to the coordinator.
     */
    @Override
    public void updateSizeVisibility(boolean visible, @Nullable CourierService service, @Nullable TakkyubinSize size) {
        // Visibility follows only service.getHasSizedRate(). GONE also removes the size row from
        // the layout.
        if (service != null && service.getHasSizedRate()) {
            ((IncludeFormRowSelect) findCachedView(ResourceIds.sizeSelect)).setVisibility(View.VISIBLE);
        } else {
            ((IncludeFormRowSelect) findCachedView(ResourceIds.sizeSelect)).setVisibility(View.GONE);
        }
        // Every call with a non-null service saves it into the coordinator, which also moves the
        // coordinator's navigation step.
        if (service != null) {
            coordinator.saveServiceSelection(service, size);
        }
    }
    
    @Override
    public void setAddress(@NotNull AddressSet addressSet) {
        coordinator.setAddress(addressSet);
    }
    
    /**
     * Implemented by the coordinator hosting this screen.
     */
    public interface ServiceSelectionCoordinator extends StepNavigator {
        
        void saveServiceSelection(CourierService service, TakkyubinSize size);
        
        void setAddress(AddressSet address);
        
        Pair<String, List<AmazonOrderItem>> getOrder();
    }
}
