/*
 * Holds the state gathered across the register flow: the order, the chosen courier service and
 * size, the address set and the user address. It forwards every navigation call to the wrapped
 * FlowNavigator, either directly or through advanceFrom and finishFrom. Screens write into it
 * through the coordinator interfaces and read the order back. saveServiceSelection also moves the
 * NavigationUpdater to the expedited-shipping form step, and proceed is passed on to the
 * FlowHandler. order stays null until setOrder runs, and the selection screen closes itself when
 * it finds no order.
 */
package app.checkout2;

import app.barcodescan.FlowNavigator;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Pair;

import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrderItem;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.data.yamato.AddressSet;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegisterFlowCoordinator implements RegisterServiceSelectionFragment.ServiceSelectionCoordinator, AddressFormFragment.Coordinator, FlowNavigator {
    /**
     * Order id paired with its items. The wildcard list type lets setOrder accept any List
     * subtype; getOrder narrows it back.
     */
    private Pair<String, ? extends List<AmazonOrderItem>> order;
    private CourierService service;
    private TakkyubinSize size;
    private AddressSet address;
    private UserAddress userAddress;
    /**
     * Used only by saveServiceSelection, to move the form to its next step.
     */
    private final NavigationUpdater navigationUpdator;
    private final FlowHandler handler;
    private final FlowNavigator nav;
    
    public RegisterFlowCoordinator(@NotNull NavigationUpdater navigationUpdator, @NotNull FlowNavigator nav, @NotNull FlowHandler handler) {
        this.navigationUpdator = navigationUpdator;
        this.handler = handler;
        this.nav = nav;
    }
    
    @Override
    public void saveServiceSelection(@NotNull CourierService service, @Nullable TakkyubinSize size) {
        // Service and size are stored before updateNavigation runs, so anything reacting to the
        // step change already sees the new values through getService and getSize. Size may be
        // null.
        setService(service);
        setSize(size);
        navigationUpdator.updateNavigation(FormStep.ApplicationFormMarketPlaceExpeditedShipping);
    }
    
    @Override
    public void finishFlow() {
        nav.finishFlow();
    }
    
    @Override
    public void saveAddress(@Nullable UserAddress userAddress) {
        // saveAddress and setAddress fill separate fields of different types, and neither clears
        // the other.
        this.userAddress = userAddress;
    }
    
    @Override
    public void setAddress(@Nullable AddressSet address) {
        this.address = address;
    }
    
    @Override
    public void advanceFrom(@NotNull Class<? extends Fragment> fragment) {
        // The class passed in is the one handed to nav.pushFragment, so a screen calling
        // advanceFrom with its own class pushes that class.
        pushFragment(fragment);
    }
    
    @Override
    public void finishFrom(@NotNull Class<? extends Fragment> fragment) {
        finishFragment(fragment);
    }
    
    @Nullable
    @Override
    public AddressSet getAddressSet() {
        return address;
    }
    
    @Override
    public Pair<String, List<AmazonOrderItem>> getOrder() {
        // The cast through raw Pair changes only the static list type and returns the same Pair
        // object. It returns null before setOrder has been called.
        return (Pair<String, List<AmazonOrderItem>>) (Pair) order;
    }
    
    public UserAddress getUserAddress() {
        return userAddress;
    }
    
    public CourierService getService() {
        return service;
    }
    
    public TakkyubinSize getSize() {
        return size;
    }
    
    @Override
    public void pushFragment(@NotNull Class<? extends Fragment> fragment) {
        nav.pushFragment(fragment);
    }
    
    public final void proceed() {
        // The only use of handler.
        handler.proceed();
    }
    
    public void setOrder(Pair<String, ? extends List<AmazonOrderItem>> order) {
        this.order = order;
    }
    
    public void setService(CourierService service) {
        this.service = service;
    }
    
    public void setSize(TakkyubinSize size) {
        this.size = size;
    }
    
    @Override
    public void clearFlow() {
        nav.clearFlow();
    }
    
    @Override
    public void finishFragment(@NotNull Class<? extends Fragment> fragment) {
        nav.finishFragment(fragment);
    }

    @Override
    public void returnToStart() {
        nav.returnToStart();
    }

    @Override
    public void replaceWithFragment(@NotNull Class<? extends Fragment> fragment) {
        nav.replaceWithFragment(fragment);
    }

    // Navigator: opening a screen is advancing from it, replacing it is finishing it.
    @Override
    public void pushScreen(@NotNull Class<? extends Fragment> screenClass) {
        // Goes pushScreen → advanceFrom → pushFragment → nav.pushFragment.
        advanceFrom(screenClass);
    }

    @Override
    public void replaceScreen(@NotNull Class<? extends Fragment> screenClass) {
        // Goes replaceScreen → finishFrom → finishFragment → nav.finishFragment, so
        // nav.replaceWithFragment is not involved here.
        finishFrom(screenClass);
    }
    
    /**
     * saveServiceSelection calls it with ApplicationFormMarketPlaceExpeditedShipping each time a
     * service is saved.
     */
    public interface NavigationUpdater {
        
        /**
         * Sets the {@link FormStep} to display.
         */
        void updateNavigation(@NotNull FormStep nextStep);
    }
    
    /**
     * Receives the calls made to the coordinator's proceed.
     */
    public interface FlowHandler {
        
        void proceed();
    }
}
