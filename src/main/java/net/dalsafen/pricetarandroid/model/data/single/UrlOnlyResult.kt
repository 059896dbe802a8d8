/*
 * Wraps a response whose payload is a string map and exposes its url entry.
 */
package net.dalsafen.pricetarandroid.model.data.single

import net.dalsafen.pricetarandroid.model.data.Meta
import net.dalsafen.pricetarandroid.model.data.NewErrors
import net.dalsafen.pricetarandroid.model.data.NewResponseFormatInterface

data class UrlOnlyResult(
    override var meta: Meta,
    override var errors: List<NewErrors>,
    val data: Map<String, String>,
) : NewResponseFormatInterface {
    /**
     * Gives null when the "url" key is absent; otherwise it gives that entry's value.
     */
    fun value(): String? {
        if (this.data.containsKey("url")) {
            return this.data["url"]
        }
        return null
    }
}
