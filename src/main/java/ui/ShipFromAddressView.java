package ui;

import app.checkout.BaseView;

import net.dalsafen.pricetarandroid.model.ShipFromAddress;
import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting;

/** Edits the ship-from address and the FBA-label setting; told when both were saved. */
public interface ShipFromAddressView extends BaseView {
    void onShipFromAddressSaved(ShipFromAddress shipFromAddress, LabellingServiceSetting labellingServiceSetting);
}
