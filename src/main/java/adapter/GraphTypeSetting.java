/*
 * Marks the stored graph type as the selected entry of EnumSelectAdapter, using its id as the
 * position, with no selection states.
 */
package adapter;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import net.dalsafen.pricetarandroid.model.SettingService;
import org.jetbrains.annotations.NotNull;

public final class GraphTypeSetting extends EnumSelectAdapter {

    public GraphTypeSetting(@NotNull Context context, @NotNull List<String> selectEnum) {
        super(context, selectEnum);
    }

    @Override
    public List<Boolean> getSelectionStates() {
        return CollectionsKt.emptyList();
    }

    @Override
    public int getSelectedPosition() {
        // The id must lie within the range of selectEnum indexes for the position to name an
        // entry.
        return new SettingService().getGraphType().getId();
    }

}
