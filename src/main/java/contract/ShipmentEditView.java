package contract;

import app.checkout.BaseView;

/**
 * Told about an item-size edit: the edit dialog itself, and the screen that hosts it (which
 * reloads its data after a successful edit).
 */
public interface ShipmentEditView extends BaseView {
    default void onEditSuccess() {
        reloadData();
    }

    /** The edit failed; the presenter has already shown why. */
    default void onEditFailure() {
    }

    /** A host with data to show reloads it; a screen without any has nothing to do. */
    default void reloadData() {
    }

    /** The size was registered. */
    default void onSizeRegistered() {
        onEditSuccess();
    }
}
