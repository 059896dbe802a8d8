package net.dalsafen.pricetarandroid.model.data;

import c3.Intrinsics;

import net.dalsafen.pricetarandroid.model.enums.ExhibitMode;

import r2.SerializedName;

/**
 * Splits condition notes into an fba set and a default set. The annotations name those parts "fba"
 * and "default" in serialized form.
 */
public final class DefaultConditionNote {
    @SerializedName("fba")
    private final ConditionNoteFba conditionNoteFba;
    @SerializedName("default")
    private final ConditionNoteDefault conditionNoteDefault;

    public DefaultConditionNote(ConditionNoteFba conditionNoteFba, ConditionNoteDefault conditionNoteDefault) {
        Intrinsics.f(conditionNoteFba, "conditionNoteFba");
        Intrinsics.f(conditionNoteDefault, "conditionNoteDefault");
        this.conditionNoteFba = conditionNoteFba;
        this.conditionNoteDefault = conditionNoteDefault;
    }

    public final String getConditionNote(ExhibitMode exhibitMode, String type, String condition) {
        Intrinsics.f(exhibitMode, "exhibitMode");
        Intrinsics.f(type, "type");
        Intrinsics.f(condition, "condition");
        // Only an ExhibitMode with id 1 reads the fba set. Every other id reads the default set.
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

    public final void setConditionNote(ExhibitMode exhibitMode, String type, String condition, String conditionNote) {
        Intrinsics.f(exhibitMode, "exhibitMode");
        Intrinsics.f(type, "type");
        Intrinsics.f(condition, "condition");
        Intrinsics.f(conditionNote, "value");
        // Writes follow the same id rule as getConditionNote, so a note written under one mode is
        // read back under any mode that picks the same set.
        if (exhibitMode.getId() == 1) {
            this.conditionNoteFba.setConditionNoteByType(type, condition, conditionNote);
        } else {
            this.conditionNoteDefault.setConditionNoteByType(type, condition, conditionNote);
        }
    }
}
