/*
 * Builds the invoice_params query for an invoice submission that includes a pickup. Callers use
 * Companion.createWithPickup rather than the bare constructor, which produces a query with no
 * entries. The factory adds the service's invoice code, then the pickup address under the shuka
 * prefix, then a fixed set of remaining keys, most of them left blank.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.data.CommonQuery;
import net.dalsafen.pricetarandroid.model.data.CommonQueryKt;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

public final class YamatoSubmitInvoiceInvoiceQuery extends CommonQuery {
    public static final Companion Companion = new Companion(null);

    public YamatoSubmitInvoiceInvoiceQuery() {
        // Passes the fixed group name invoice_params to CommonQuery.
        super("invoice_params");
    }

    public static final class Companion {
        /**
         * service and shukaAddress must be non-null, while size is not null-checked.
         */
        public final YamatoSubmitInvoiceInvoiceQuery createWithPickup(CourierService service, UserAddress shukaAddress, TakkyubinSize size) {
            Intrinsics.checkNotNullParameter(service, "service");
            Intrinsics.checkNotNullParameter(shukaAddress, "shukaAddress");
            YamatoSubmitInvoiceInvoiceQuery query = new YamatoSubmitInvoiceInvoiceQuery();
            // The invoice type comes from the chosen CourierService's Yamato API code.
            query.add(new CommonQuery.SimpleKV("invoiceKb", service.getToYamatoApiCode()));
            // CommonQueryKt.addAddress writes the pickup address fields using the shuka prefix.
            CommonQueryKt.addAddress(query, "shuka", shukaAddress);
            // These keys are always present, with empty values, and payKb is fixed at "1".
            query.add(new CommonQuery.SimpleKV("shukaKosu", ""));
            query.add(new CommonQuery.SimpleKV("shukaSizai", ""));
            query.add(new CommonQuery.SimpleKV("dstKb", ""));
            query.add(new CommonQuery.SimpleKV("payKb", "1"));
            query.add(new CommonQuery.SimpleKV("reservePwd", ""));
            return query;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
