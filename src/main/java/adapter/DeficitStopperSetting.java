/*
 * Gives EnumSelectAdapter the stored deficit stopper's id as its selected position and an empty
 * list of selection states.
 */
package adapter;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import net.dalsafen.pricetarandroid.model.SettingService;
import org.jetbrains.annotations.NotNull;

public final class DeficitStopperSetting extends EnumSelectAdapter {

    public DeficitStopperSetting(@NotNull Context context, @NotNull List<String> selectEnum) {
        super(context, selectEnum);
    }

    @Override
    public List<Boolean> getSelectionStates() {
        return CollectionsKt.emptyList();
    }

    @Override
    public int getSelectedPosition() {
        // A fresh SettingService is read on every call, and the id doubles as the index into
        // selectEnum.
        return new SettingService().getDeficitStopper().getId();
    }
}
