/*
 * Carries response metadata, the full default condition note, and a list of errors.
 */
package net.dalsafen.pricetarandroid.model.data

data class DefaultConditionNoteResponse(
    val meta: Meta,
    val data: DefaultConditionNoteFull,
    val errors: List<NewErrors>
)
