/*
 * Chooses between two per-type note sets, the one stored under the JSON key "fba" and the one
 * under "default", by an ExhibitMode's id, and forwards reads and writes to that set's type
 * dispatch. Only an id of exactly 1 selects the fba set; every other id selects the default set.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.enums.ExhibitMode;

import com.google.gson.annotations.SerializedName;

public final class DefaultConditionNote {
    @SerializedName("fba")
    private final ConditionNoteFba conditionNoteFba;
    @SerializedName("default")
    private final ConditionNoteDefault conditionNoteDefault;

    public DefaultConditionNote(ConditionNoteFba conditionNoteFba, ConditionNoteDefault conditionNoteDefault) {
        Intrinsics.checkNotNullParameter(conditionNoteFba, "conditionNoteFba");
        Intrinsics.checkNotNullParameter(conditionNoteDefault, "conditionNoteDefault");
        this.conditionNoteFba = conditionNoteFba;
        this.conditionNoteDefault = conditionNoteDefault;
    }

    /**
     * Example: with an ExhibitMode whose getId() returns 1 and type "book", the result comes from
     * conditionNoteFba's book table; with id 2 and the same arguments it comes from
     * conditionNoteDefault's book table.
     */
    public final String getConditionNote(ExhibitMode exhibitMode, String type, String condition) {
        Intrinsics.checkNotNullParameter(exhibitMode, "exhibitMode");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(condition, "condition");
        if (exhibitMode.getId() == 1) {
            return this.conditionNoteFba.getConditionNoteByType(type, condition);
        }
        return this.conditionNoteDefault.getConditionNoteByType(type, condition);
    }

    public final ConditionNoteDefault getConditionNoteDefault() {
        return this.conditionNoteDefault;
    }

    public final ConditionNoteFba getConditionNoteFba() {
        return this.conditionNoteFba;
    }

    /**
     * Uses the same id test as getConditionNote, so a note written under a mode is read back from
     * the same set; the null check reports conditionNote as "value".
     */
    public final void setConditionNote(ExhibitMode exhibitMode, String type, String condition, String conditionNote) {
        Intrinsics.checkNotNullParameter(exhibitMode, "exhibitMode");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(conditionNote, "value");
        if (exhibitMode.getId() == 1) {
            this.conditionNoteFba.setConditionNoteByType(type, condition, conditionNote);
        } else {
            this.conditionNoteDefault.setConditionNoteByType(type, condition, conditionNote);
        }
    }
}
