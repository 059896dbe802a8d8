/*
 * Wraps the map bound from the ANONYMOUS_DATA key; without that key, getData returns null.
 */
package net.dalsafen.pricetarandroid.model.data.order;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public final class ExpensesContainer {
    @SerializedName(value = "ANONYMOUS_DATA")
    private Map<String, Integer> data;

    public final Map<String, Integer> getData() {
        return data;
    }
}
