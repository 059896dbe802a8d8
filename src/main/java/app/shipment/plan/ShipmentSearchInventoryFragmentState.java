/*
 * Holds a snapshot of the inventory list screen: the first visible row, that row's top offset in
 * pixels, the inventories and the selected indices. Equality, hashing and toString cover all four
 * fields. Companion.fromListView builds an instance from a ListView and returns null when the list
 * has no child views.
 */
package app.shipment.plan;

import android.widget.ListView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.Inventory;

public final class ShipmentSearchInventoryFragmentState {

    public static final Companion companion = new Companion(null);

    /**
     * Stores the given lists as references, so later changes to those lists show through this
     * state.
     */
    public ShipmentSearchInventoryFragmentState(int position, int y, List<Inventory> inventories, List<Integer> selectedIndexPathArray) {
        this.position = position;
        this.y = y;
        this.inventories = inventories;
        this.selectedIndexPathArray = selectedIndexPathArray;
    }

    public final List<Inventory> getInventories() {
        return this.inventories;
    }

    public final int getPosition() {
        return this.position;
    }

    public final List<Integer> getSelectedIndexPathArray() {
        return this.selectedIndexPathArray;
    }

    public final int getY() {
        return this.y;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once. Otherwise every field must match, and
        // Intrinsics.areEqual compares the lists null-safely.
        if (this != other) {
            if (!(other instanceof ShipmentSearchInventoryFragmentState)) {
                return false;
            }

            ShipmentSearchInventoryFragmentState state = (ShipmentSearchInventoryFragmentState) other;

            if (this.position != state.position) {
                return false;
            }

            if (this.y != state.y) {
                return false;
            }

            if (!Intrinsics.areEqual(this.inventories, state.inventories)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.selectedIndexPathArray, state.selectedIndexPathArray)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31, consistent with equals. Position 0, offset
        // 0 and two empty lists (each with hashCode 1) give ((0*31+0)*31+1)*31+1 = 32.
        int result = Integer.hashCode(this.position);
        result = result * 31 + Integer.hashCode(this.y);
        result = result * 31 + this.inventories.hashCode();
        result = result * 31 + this.selectedIndexPathArray.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ShipmentSearchInventoryFragmentState(position=" + this.position + ", y=" + this.y + ", inventories=" + this.inventories + ", selectedIndexPathArray=" + this.selectedIndexPathArray + ")";
    }

    private final int position;
    private final int y;
    private final List<Inventory> inventories;
    private final List<Integer> selectedIndexPathArray;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /** Captures the list's first visible position and its offset; null when the list has no children. */
        public final ShipmentSearchInventoryFragmentState fromListView(ListView listView, List<Inventory> inventories, List<Integer> selectedIndexPathArray) {
            if (listView.getChildCount() < 1) {
                return null;
            } else {
                // y is the top of the first child, which is negative when that row is partly
                // scrolled off. Row 12 scrolled up 30 pixels gives position 12 and y -30, which
                // setSelectionFromTop(12, -30) restores.
                return new ShipmentSearchInventoryFragmentState(listView.getFirstVisiblePosition(), listView.getChildAt(0).getTop(), inventories, selectedIndexPathArray);
            }
        }

        private Companion() {
        }

    }

}
