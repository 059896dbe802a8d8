/*
 * Pairs a Meta block with NoticeSetting flag sets looked up by string key.
 */
package net.dalsafen.pricetarandroid.model.data

data class NoticeSettingResponse(
    val meta: Meta,
    val data: Map<String, NoticeSetting>
)
