/*
 * Wraps a DefaultConditionNote under the JSON key "defaultConditionNote"; unlike the nested note
 * tables, this reference is not final and can be swapped through its setter.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class DefaultConditionNoteFull {
    @SerializedName("defaultConditionNote")
    private DefaultConditionNote defaultConditionNote;

    public DefaultConditionNoteFull(DefaultConditionNote defaultConditionNote) {
        Intrinsics.checkNotNullParameter(defaultConditionNote, "defaultConditionNote");
        this.defaultConditionNote = defaultConditionNote;
    }

    public final DefaultConditionNote getDefaultConditionNote() {
        return this.defaultConditionNote;
    }

    /**
     * Throws on null, so this setter can replace the wrapped object but never clear it.
     */
    public final void setDefaultConditionNote(DefaultConditionNote defaultConditionNote) {
        Intrinsics.checkNotNullParameter(defaultConditionNote, "<set-?>");
        this.defaultConditionNote = defaultConditionNote;
    }
}
