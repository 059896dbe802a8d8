/*
 * Describes one column change: table, column, before and after values, message.
 */
package net.dalsafen.pricetarandroid.model.data

data class TableRowChanges(
        val table:String,
        val column:String,
        val before:String,
        val after:String,
        val message:String
)
