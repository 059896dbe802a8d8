/*
 * Lists parcel size classes, each carrying a numeric code string, and derives a display label from
 * that code. The companion object maps a code or a label back to a size, and lists the sizes that
 * can actually be chosen.
 */
package net.dalsafen.pricetarandroid.model.enums

enum class TakkyubinSize {
    NonSelected {
        override val toYamatoCode: String = ""
    },
    Size60 {
        override val toYamatoCode: String = "60"
    },
    Size80 {
        override val toYamatoCode: String = "80"
    },
    Size100 {
        override val toYamatoCode: String = "100"
    },
    Size120 {
        override val toYamatoCode: String = "120"
    },
    Size140 {
        override val toYamatoCode: String = "140"
    },
    Size160 {
        override val toYamatoCode: String = "160"
    },
    Size180 {
        override val toYamatoCode: String = "180"
    },
    Size200 {
        override val toYamatoCode: String = "200"
    };

    /**
     * Derived from the code: Size80 gives "80cm以下", while NonSelected gives an empty label.
     */
    val toDisplayName: String
        get() = if (this != NonSelected) "${this.toYamatoCode}cm以下" else ""

    abstract val toYamatoCode: String

    companion object {
        fun fromCode(code: String?): TakkyubinSize? {
            // Null or empty input yields null instead of NonSelected, so callers must handle null
            // here.
            if (code.isNullOrEmpty()) return null
            for (size in values()) {
                if (size.toYamatoCode == code) return size
            }
            return null
        }

        /**
         * Unlike fromCode, this never returns null: a null or unmatched name falls back to
         * NonSelected.
         */
        fun fromDisplayName(name: String?): TakkyubinSize {
            for (size in values()) {
                if (size.toDisplayName == name) return size
            }
            return NonSelected
        }

        /**
         * Keeps declaration order, so the result runs Size60 to Size200.
         */
        fun valuesWithoutSelection(): Array<TakkyubinSize> {
            return values().filter { it != NonSelected }.toTypedArray()
        }
    }
}
