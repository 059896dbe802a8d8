/*
 * Builds a CommonQuery carrying one fixed key string, with no other state of its own. Callers
 * reach it through the shared Companion instance, whose create method checks its argument and
 * returns a new query on every call.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.CommonQuery;

public final class YamatoSubmitInvoiceYamatoFeeQuery extends CommonQuery {

    public static final Companion Companion = new Companion(null);

    public YamatoSubmitInvoiceYamatoFeeQuery() {
        super("yamato_fee");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final YamatoSubmitInvoiceYamatoFeeQuery create(DeliveryServiceShippingChargeSummary shippingRate) {
            // A null shippingRate throws here, before any query is built.
            Intrinsics.checkNotNullParameter(shippingRate, "shippingRate");
            return new YamatoSubmitInvoiceYamatoFeeQuery();
        }

        private Companion() {
        }
    }
}
