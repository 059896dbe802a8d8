/*
 * Maps string keys to row changes; isSuccess is true only for status exactly "SUCCESS".
 */
package net.dalsafen.pricetarandroid.model.data

data class TableRowChangesResponse (val status: String, val data: Map<String,TableRowChanges>){
    fun isSuccess() = listOf("SUCCESS").contains(status)
}
