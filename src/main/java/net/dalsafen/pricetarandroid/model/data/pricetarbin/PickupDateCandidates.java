/*
 * Holds a Gson-bound map from day keys to inner maps of time entries. It can list the day keys in
 * sorted order and return one day's inner map.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public final class PickupDateCandidates {

    @SerializedName("shukaDateTimeZone")
    private Map<String, ? extends Map<String, String>> candidates;

    public PickupDateCandidates(Map<String, ? extends Map<String, String>> candidates) {
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        this.candidates = candidates;
    }

    public final List<String> getCandidateDays() {
        // The keys are copied to a list and sorted lexicographically, so the order is only
        // chronological if the day strings sort that way.
        return CollectionsKt.sorted(CollectionsKt.toList(this.candidates.keySet()));
    }

    public final Map<String, String> getCandidateTimesForDay(String day) {
        Intrinsics.checkNotNullParameter(day, "day");
        // Returns null when the day is not a key.
        return this.candidates.get(day);
    }

    public final Map<String, Map<String, String>> getCandidates() {
        // The cast drops the wildcard and returns the same map object, not a copy.
        return (Map<String, Map<String, String>>) (Map) this.candidates;
    }

    public final void setCandidates(Map<String, ? extends Map<String, String>> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        this.candidates = map;
    }
}
