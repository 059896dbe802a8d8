/*
 * Wraps a Gson-bound map of string keys to string values and turns it into a list of
 * PickupCandidate objects ordered by key.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

import norvatia.PickupCandidate;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public final class PickuCandidates {

    /**
     * The JSON field "shukaTimeZone" fills this map; it is not final so the setter can replace it.
     */
    @SerializedName("shukaTimeZone")
    private Map<String, String> candidates;

    public PickuCandidates(Map<String, String> candidates) {
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        this.candidates = candidates;
    }

    /**
     * Copies the map into a sorted map, so keys come out in lexicographic String order. For
     * example, "09" and "14" give "09" first, but "9" would sort after "14". Each entry becomes a
     * PickupCandidate(key, value), and an empty map yields an empty list.
     */
    public final List<PickupCandidate> getCandidateTimes() {
        Map<String, String> candidateMap = MapsKt.toSortedMap(this.candidates);
        ArrayList<PickupCandidate> arrayList = new ArrayList<>(candidateMap.size());
        Iterator<Map.Entry<String, String>> it = candidateMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            // A null key or value makes these checks throw instead of building a candidate.
            Intrinsics.checkNotNullExpressionValue(key, "it.key");
            String value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "it.value");
            arrayList.add(new PickupCandidate(key, value));
        }
        return arrayList;
    }

    public final Map<String, String> getCandidates() {
        return this.candidates;
    }

    public final void setCandidates(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        this.candidates = map;
    }
}
