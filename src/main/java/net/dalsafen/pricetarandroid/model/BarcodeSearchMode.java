/*
 * Lists the two barcode search modes, with no data or behaviour attached.
 */
package net.dalsafen.pricetarandroid.model;

public enum BarcodeSearchMode {
   SEARCH_MODE_ALL,
   SEARCH_MODE_INVENTORY_ONLY
}
