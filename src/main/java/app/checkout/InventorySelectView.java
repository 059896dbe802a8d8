package app.checkout;

/** The barcode screen's stock picker (InventorySelectFragment), driven by InventoryPresenter. */
public interface InventorySelectView extends ui.InventoryView {
}
