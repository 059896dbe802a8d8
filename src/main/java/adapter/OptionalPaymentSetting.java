/*
 * Reports the stored optional payment setting's id as the selected position of EnumSelectAdapter
 * and an empty selection-state list.
 */
package adapter;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import net.dalsafen.pricetarandroid.model.SettingService;
import org.jetbrains.annotations.NotNull;

public final class OptionalPaymentSetting extends EnumSelectAdapter {

    public OptionalPaymentSetting(@NotNull Context context, @NotNull List<String> selectEnum) {
        super(context, selectEnum);
    }

    @Override
    public List<Boolean> getSelectionStates() {
        return CollectionsKt.emptyList();
    }

    @Override
    public int getSelectedPosition() {
        // The enum id is taken directly as an index, so ids and the order of selectEnum must
        // agree.
        return new SettingService().getOptionalPayment().getId();
    }


}
