/*
 * Holds one text value per item condition, read from and written to JSON through Gson under keys
 * such as "New" or "UsedGood". Callers reach a value either through the per-field getters and
 * setters or by passing the condition key as a string to getConditionNoteByCondition and
 * setConditionNoteByCondition. Those two methods compare against the same strings used as the JSON
 * names. Every constructor argument and setter value is checked for null, so values stored through
 * this class's own methods are never null.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ByCondition {
    @SerializedName("New")
    private String new_;
    @SerializedName("UsedVeryGood")
    private String usedVeryGood;
    @SerializedName("UsedLikeNew")
    private String usedLikeNew;
    @SerializedName("UsedGood")
    private String usedGood;
    @SerializedName("UsedAcceptable")
    private String usedAcceptable;
    @SerializedName("CollectibleLikeNew")
    private String collectibleLikeNew;
    @SerializedName("CollectibleVeryGood")
    private String collectibleVeryGood;
    @SerializedName("CollectibleGood")
    private String collectibleGood;
    @SerializedName("CollectibleAcceptable")
    private String collectibleAcceptable;

    /**
     * Checks all nine arguments for null before assigning any field; a failed check throws and
     * reports the parameter's name, with "new" reported for new_.
     */
    public ByCondition(String new_, String usedVeryGood, String usedLikeNew, String usedGood, String usedAcceptable, String collectibleLikeNew, String collectibleVeryGood, String collectibleGood, String collectibleAcceptable) {
        Intrinsics.checkNotNullParameter(new_, "new");
        Intrinsics.checkNotNullParameter(usedVeryGood, "usedVeryGood");
        Intrinsics.checkNotNullParameter(usedLikeNew, "usedLikeNew");
        Intrinsics.checkNotNullParameter(usedGood, "usedGood");
        Intrinsics.checkNotNullParameter(usedAcceptable, "usedAcceptable");
        Intrinsics.checkNotNullParameter(collectibleLikeNew, "collectibleLikeNew");
        Intrinsics.checkNotNullParameter(collectibleVeryGood, "collectibleVeryGood");
        Intrinsics.checkNotNullParameter(collectibleGood, "collectibleGood");
        Intrinsics.checkNotNullParameter(collectibleAcceptable, "collectibleAcceptable");
        this.new_ = new_;
        this.usedVeryGood = usedVeryGood;
        this.usedLikeNew = usedLikeNew;
        this.usedGood = usedGood;
        this.usedAcceptable = usedAcceptable;
        this.collectibleLikeNew = collectibleLikeNew;
        this.collectibleVeryGood = collectibleVeryGood;
        this.collectibleGood = collectibleGood;
        this.collectibleAcceptable = collectibleAcceptable;
    }

    public final String getCollectibleAcceptable() {
        return this.collectibleAcceptable;
    }

    public final String getCollectibleGood() {
        return this.collectibleGood;
    }

    public final String getCollectibleLikeNew() {
        return this.collectibleLikeNew;
    }

    public final String getCollectibleVeryGood() {
        return this.collectibleVeryGood;
    }

    /**
     * Compares condition case-sensitively against the JSON keys in order and returns the field for
     * the first match. The last branch has no test, so "CollectibleAcceptable" and any unlisted
     * string, for example "usedGood", "Used" or "", all return collectibleAcceptable.
     */
    public final String getConditionNoteByCondition(String condition) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        if (Intrinsics.areEqual(condition, "New")) {
            return this.new_;
        }
        if (Intrinsics.areEqual(condition, "UsedVeryGood")) {
            return this.usedVeryGood;
        }
        if (Intrinsics.areEqual(condition, "UsedLikeNew")) {
            return this.usedLikeNew;
        }
        if (Intrinsics.areEqual(condition, "UsedGood")) {
            return this.usedGood;
        }
        if (Intrinsics.areEqual(condition, "UsedAcceptable")) {
            return this.usedAcceptable;
        }
        if (Intrinsics.areEqual(condition, "CollectibleLikeNew")) {
            return this.collectibleLikeNew;
        }
        if (Intrinsics.areEqual(condition, "CollectibleVeryGood")) {
            return this.collectibleVeryGood;
        }
        if (Intrinsics.areEqual(condition, "CollectibleGood")) {
            return this.collectibleGood;
        }
        return this.collectibleAcceptable;
    }

    public final String getNew() {
        return this.new_;
    }

    public final String getUsedAcceptable() {
        return this.usedAcceptable;
    }

    public final String getUsedGood() {
        return this.usedGood;
    }

    public final String getUsedLikeNew() {
        return this.usedLikeNew;
    }

    public final String getUsedVeryGood() {
        return this.usedVeryGood;
    }

    public final void setCollectibleAcceptable(String collectibleAcceptable) {
        // Throws on null so that no setter can store null; every other plain setter below follows
        // the same rule.
        Intrinsics.checkNotNullParameter(collectibleAcceptable, "<set-?>");
        this.collectibleAcceptable = collectibleAcceptable;
    }

    public final void setCollectibleGood(String collectibleGood) {
        Intrinsics.checkNotNullParameter(collectibleGood, "<set-?>");
        this.collectibleGood = collectibleGood;
    }

    public final void setCollectibleLikeNew(String collectibleLikeNew) {
        Intrinsics.checkNotNullParameter(collectibleLikeNew, "<set-?>");
        this.collectibleLikeNew = collectibleLikeNew;
    }

    public final void setCollectibleVeryGood(String collectibleVeryGood) {
        Intrinsics.checkNotNullParameter(collectibleVeryGood, "<set-?>");
        this.collectibleVeryGood = collectibleVeryGood;
    }

    /**
     * Uses the same key chain as getConditionNoteByCondition, so a getter call with the same
     * condition reads back what was written. An unrecognised condition such as "Used" is not
     * ignored: it falls through and overwrites collectibleAcceptable. Both arguments must be
     * non-null.
     */
    public final void setConditionNoteByCondition(String condition, String value) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(value, "value");
        if (Intrinsics.areEqual(condition, "New")) {
            this.new_ = value;
        } else if (Intrinsics.areEqual(condition, "UsedVeryGood")) {
            this.usedVeryGood = value;
        } else if (Intrinsics.areEqual(condition, "UsedLikeNew")) {
            this.usedLikeNew = value;
        } else if (Intrinsics.areEqual(condition, "UsedGood")) {
            this.usedGood = value;
        } else if (Intrinsics.areEqual(condition, "UsedAcceptable")) {
            this.usedAcceptable = value;
        } else if (Intrinsics.areEqual(condition, "CollectibleLikeNew")) {
            this.collectibleLikeNew = value;
        } else if (Intrinsics.areEqual(condition, "CollectibleVeryGood")) {
            this.collectibleVeryGood = value;
        } else if (Intrinsics.areEqual(condition, "CollectibleGood")) {
            this.collectibleGood = value;
        } else {
            this.collectibleAcceptable = value;
        }
    }

    public final void setNew(String new_) {
        Intrinsics.checkNotNullParameter(new_, "<set-?>");
        this.new_ = new_;
    }

    public final void setUsedAcceptable(String usedAcceptable) {
        Intrinsics.checkNotNullParameter(usedAcceptable, "<set-?>");
        this.usedAcceptable = usedAcceptable;
    }

    public final void setUsedGood(String usedGood) {
        Intrinsics.checkNotNullParameter(usedGood, "<set-?>");
        this.usedGood = usedGood;
    }

    public final void setUsedLikeNew(String usedLikeNew) {
        Intrinsics.checkNotNullParameter(usedLikeNew, "<set-?>");
        this.usedLikeNew = usedLikeNew;
    }

    public final void setUsedVeryGood(String usedVeryGood) {
        Intrinsics.checkNotNullParameter(usedVeryGood, "<set-?>");
        this.usedVeryGood = usedVeryGood;
    }
}
