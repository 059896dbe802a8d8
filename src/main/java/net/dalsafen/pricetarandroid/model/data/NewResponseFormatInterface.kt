package net.dalsafen.pricetarandroid.model.data

interface NewResponseFormatInterface : LegacyResponseFormatInterface {
    override var meta: Meta
    var errors: List<NewErrors>

    fun getErrorMessage(separator: String = "\n"): String {
        // An empty errors list yields ""; ["a", "b"] gives "a\nb".
        return errors.map { it.message_text }.joinToString(separator)
    }

    fun invalid(): Boolean {
        // Only the first error is checked, and an empty list yields false.
        return errors.firstOrNull()?.message_text == "invalid param"
    }

    fun isAuthError(): Boolean {
        return meta.status == "AUTH_ERROR"
    }

    fun isSuccess(): Boolean {
        return meta.isSuccess()
    }
}
