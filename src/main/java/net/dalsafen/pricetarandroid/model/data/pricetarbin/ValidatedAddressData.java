/*
 * Holds three optional UserAddress values, shukaAddress, srcAddress and dstAddress, any of which
 * may be null; all are final and readable only through getters.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ValidatedAddressData {
    private final UserAddress shukaAddress;
    private final UserAddress srcAddress;
    private final UserAddress dstAddress;

    /**
     * Passes mask 7, with bits 1, 2 and 4 all set, to the defaulting constructor, so all three
     * addresses become null.
     */
    public ValidatedAddressData() {
        this(null, null, null, 7, null);
    }

    public final UserAddress getDstAddress() {
        return this.dstAddress;
    }

    public final UserAddress getShukaAddress() {
        return this.shukaAddress;
    }

    public final UserAddress getSrcAddress() {
        return this.srcAddress;
    }

    public ValidatedAddressData(UserAddress userAddress, UserAddress userAddress2, UserAddress userAddress3) {
        this.shukaAddress = userAddress;
        this.srcAddress = userAddress2;
        this.dstAddress = userAddress3;
    }

    /**
     * Each set bit replaces the matching argument with null: bit 1 the first, bit 2 the second,
     * bit 4 the third; for example, mask 2 keeps the first and third arguments and nulls the
     * second.
     */
    public /* synthetic */ ValidatedAddressData(UserAddress userAddress, UserAddress userAddress2, UserAddress userAddress3, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : userAddress, (i & 2) != 0 ? null : userAddress2, (i & 4) != 0 ? null : userAddress3);
    }
}
