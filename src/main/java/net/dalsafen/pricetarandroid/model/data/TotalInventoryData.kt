/*
 * Nests a TotalInventory one level deeper, under a field named totalInventory.
 */
package net.dalsafen.pricetarandroid.model.data

data class TotalInventoryData(var totalInventory:TotalInventory)
