/*
 * Holds the pickup time options that Gson reads from the shukaTimeZone JSON key into a
 * string-to-string map. Both the constructor and the setter reject null, so getCandidates always
 * returns a map, although it may be empty. The map is stored and returned as given, without
 * copying.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public final class PickupTimeCandidates {
    @SerializedName("shukaTimeZone")
    private Map<String, String> candidates;

    public PickupTimeCandidates(Map<String, String> candidates) {
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        this.candidates = candidates;
    }

    public final Map<String, String> getCandidates() {
        return this.candidates;
    }

    public final void setCandidates(Map<String, String> candidates) {
        Intrinsics.checkNotNullParameter(candidates, "<set-?>");
        this.candidates = candidates;
    }
}
