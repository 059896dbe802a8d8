package app.checkout;

import net.dalsafen.pricetarandroid.model.data.ShipAddress;
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting;

/** Shows the ship-from address and the FBA label-service setting that LabellingPresenter loads. */
public interface LabellingView extends BaseView {
    void onAddressLoaded(ShipAddress address, LabellingServiceSetting serviceSetting);

    default void showLabellingSettings(ShipAddress address, LabellingServiceSetting serviceSetting) {
        onAddressLoaded(address, serviceSetting);
    }
}
