package config

/**
 * Size limits for state kept in a saved-instance Bundle. The whole Bundle goes through the binder
 * transaction buffer (1 MB shared by the process), so lists are only saved while they are small.
 */
object PersistenceLimits {
    /**
     * Inventory rows saved by InventoryActivity (each as its JSON, about 1-2 KB); a longer list is
     * loaded again instead of being saved.
     */
    const val LIMIT_INVENTORY_ITEM_PERSISTANCE = 200
}
