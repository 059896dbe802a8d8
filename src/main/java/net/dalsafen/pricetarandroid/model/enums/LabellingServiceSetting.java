/*
 * Defines a two-state on/off setting with an int form, an int key and a boolean checked flag. The
 * Companion converts an int or a boolean back into a constant.
 */
package net.dalsafen.pricetarandroid.model.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LabellingServiceSetting {
    DISABLED(0, 2131821291, false),
    ENABLED(1, 2131821292, true);

    private final int intVal;
    private final int stringKey;
    /**
     * True only for ENABLED, so it always equals the boolean that fromBoolValue would take to
     * return the same constant.
     */
    private final boolean isChecked;

    public final int getIntVal() {
        return this.intVal;
    }

    public final int getStringKey() {
        return this.stringKey;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    LabellingServiceSetting(int intVal, int stringKey, boolean isChecked) {
        this.intVal = intVal;
        this.stringKey = stringKey;
        this.isChecked = isChecked;
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Negative values throw IllegalArgumentException. 0 gives DISABLED and 1 gives ENABLED.
         * Any larger value, such as 5, finds no match and falls back to DISABLED without throwing.
         */
        public final LabellingServiceSetting fromIntVal(int intVal) {
            if (intVal < 0) {
                throw new IllegalArgumentException();
            } else {
                for (LabellingServiceSetting s : LabellingServiceSetting.values()) {
                    if (s.getIntVal() == intVal) {
                        return s;
                    }
                }

                return LabellingServiceSetting.DISABLED;
            }
        }

        public final LabellingServiceSetting fromBoolValue(boolean value) {
            return value ? LabellingServiceSetting.ENABLED : LabellingServiceSetting.DISABLED;
        }
    }

    /**
     * Shared instance behind the static fromIntVal forwarder below.
     */
    public static final LabellingServiceSetting.Companion Companion = new LabellingServiceSetting.Companion((DefaultConstructorMarker)null);
    /** Static form of Companion.fromIntVal, for Kotlin callers. */
    public static LabellingServiceSetting fromIntVal(int intVal) {
        return Companion.fromIntVal(intVal);
    }

}
