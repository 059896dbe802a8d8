/*
 * Holds per-user settings: a map of expense-column flags and the labelling-service choice, kept as
 * the raw JSON integer and turned into an enum when asked.
 */
package net.dalsafen.pricetarandroid.model.data.order;

import java.util.Map;

import net.dalsafen.pricetarandroid.model.enums.LabellingServiceSetting;

import com.google.gson.annotations.SerializedName;

public final class NestedUserSetting {
    @SerializedName(value="expenses_repeat_column_setting")
    private Map<String, Boolean> expenseSetting;

    @SerializedName(value = "use_fba_label_service")
    private int _labellingServiceSetting;

    /**
     * Converts on each call through fromIntVal; an absent key leaves the raw value at 0.
     */
    public final LabellingServiceSetting getLabellingServiceSetting() {
        return LabellingServiceSetting.Companion.fromIntVal(_labellingServiceSetting);
    }

    public final Map<String, Boolean> getExpenseSetting() {
        return expenseSetting;
    }

    public final int get_labellingServiceSetting() {
        return _labellingServiceSetting;
    }
}
