/*
 * Pairs an overall ranking row with per-genre ranking rows.
 */
package net.dalsafen.pricetarandroid.model.data.analysis

data class RankingData(val total: RankingRow, val genre: List<RankingRow>) {
    /**
     * True only for a non-empty genre list; total is not checked.
     */
    fun hasData(): Boolean {
        return genre.isNotEmpty()
    }
}
