/*
 * Pairs a response Meta with a ShippingTemplateName payload; both are required non-null by the
 * constructor and, being final, cannot be replaced afterwards.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.Intrinsics;

public final class MyShippingTemplateName {
    private final ShippingTemplateName data;
    private final Meta meta;

    public MyShippingTemplateName(Meta meta, ShippingTemplateName data) {
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(data, "data");
        this.meta = meta;
        this.data = data;
    }

    public final ShippingTemplateName getData() {
        return this.data;
    }

    public final Meta getMeta() {
        return this.meta;
    }
}
