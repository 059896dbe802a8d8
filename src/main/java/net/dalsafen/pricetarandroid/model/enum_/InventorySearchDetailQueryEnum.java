/*
 * Contract for every search parameter: API value, display title and query key.
 */
package net.dalsafen.pricetarandroid.model.enum_;

public interface InventorySearchDetailQueryEnum {

     String renameForApi();

     String toTitle();

     String queryKey();
}
