/*
 * Holds a status string and the user's own ranking, both reassignable after construction.
 */
package net.dalsafen.pricetarandroid.model.data

import net.dalsafen.pricetarandroid.model.data.analysis.RankingData

data class UserData(
        var status: String,
        var myRank: RankingData
)
