/*
 * Passes EnumSelectAdapter a caller-given boolean per entry instead of a stored selection, and
 * reports a fixed selected position.
 */
package adapter;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class NoticeSetting2 extends EnumSelectAdapter {

    private final List<Boolean> noticeSettings;

    public NoticeSetting2(@NotNull Context context, @NotNull List<String> selectEnum,
        @NotNull List<Boolean> noticeSettingList) {
        super(context, selectEnum);
        // The list is kept as given, not copied, so later changes by the caller show through
        // getSelectionStates.
        this.noticeSettings = noticeSettingList;
    }

    @Override
    public List<Boolean> getSelectionStates() {
        return noticeSettings;
    }

    @Override
    public int getSelectedPosition() {
        return 999;
    }
}
