package net.dalsafen.pricetarandroid.model.data;

import c3.Intrinsics;

/**
 * Pairs a response Meta with its ShippingTemplateName data. Both fields are final and set only by
 * the constructor.
 */
public final class MyShippingTemplateName {
    private final ShippingTemplateName data;
    private final Meta meta;

    public MyShippingTemplateName(Meta meta, ShippingTemplateName data) {
        Intrinsics.f(meta, "meta");
        Intrinsics.f(data, "data");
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
