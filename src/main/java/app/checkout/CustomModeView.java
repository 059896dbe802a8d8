package app.checkout;

import net.dalsafen.pricetarandroid.model.data.CustomModeResponse;

import ui.DoneListener;

/**
 * The inventory detail screen: besides editing (InventoryEditView) and research (ResearchView) it
 * shows the custom trace mode that CustomModePresenter loads for the SKU. After an error message
 * about that load, onDone reaches the screen as onEmpty.
 */
public interface CustomModeView extends InventoryEditView, ResearchView, DoneListener {
    void onCustomModeLoaded(CustomModeResponse response);

    void onEmpty();

    default void showCustomMode(CustomModeResponse response) {
        onCustomModeLoaded(response);
    }

    @Override
    default void onDone() {
        onEmpty();
    }
}
