package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tab of the shipment screen that the host activity can ask about its selection. A tab without a
 * selection keeps the defaults, which report nothing.
 */
public interface PricetarbinStepFragment {
    /** Tells the tab's listener that the selection changed. */
    default void notifyListener() {
    }

    /** The function receives whether anything is selected. */
    default void setOnSelectionChanged(Function1<? super Boolean, Unit> onSelectionChanged) {
    }
}
