/*
 * Builds the CommonQuery keyed "invoice_params" for an invoice request from a UserAddress, a box
 * count and a ShukaDate. The factory first adds the address fields with the prefix "shuka" through
 * CommonQueryKt.addAddress. It then adds the optional mail address, the count, a fixed flag of
 * "1", the day and the time key, in that order.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.CommonQuery;
import net.dalsafen.pricetarandroid.model.data.CommonQueryKt;

public final class PricetarbinInvoiceQuery extends CommonQuery {
    public static final Companion Companion = new Companion(null);

    public PricetarbinInvoiceQuery() {
        super("invoice_params");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * boxCount is sent as its decimal string, for example 3 becomes "3". There is no range
         * check, so 0 or negative values pass through unchanged.
         */
        public final PricetarbinInvoiceQuery createFromAddress(UserAddress address, int boxCount, ShukaDate shukaDate) {
            Intrinsics.checkNotNullParameter(address, "address");
            Intrinsics.checkNotNullParameter(shukaDate, "shukaDate");
            PricetarbinInvoiceQuery pricetarbinInvoiceQuery = new PricetarbinInvoiceQuery();
            CommonQueryKt.addAddress(pricetarbinInvoiceQuery, "shuka", address);
            String emailAddress = address.getEmailAddress();
            // When the mail address is null the entry is left out entirely, whereas
            // GetValidatedAddressQuery sends an empty string.
            if (emailAddress != null) {
                pricetarbinInvoiceQuery.add(new CommonQuery.SimpleKV("shukaMailAddr", emailAddress));
            }
            pricetarbinInvoiceQuery.add(new CommonQuery.SimpleKV("shukaKosu", String.valueOf(boxCount)));
            pricetarbinInvoiceQuery.add(new CommonQuery.SimpleKV("shukaFlg", "1"));
            pricetarbinInvoiceQuery.add(new CommonQuery.SimpleKV("shukaDate", shukaDate.getDay()));
            String timeKey = shukaDate.getTimeKey();
            // A null time key throws here, after the earlier entries were added, and the partly
            // built query is never returned.
            Intrinsics.checkNotNull(timeKey);
            pricetarbinInvoiceQuery.add(new CommonQuery.SimpleKV("shukaTime", timeKey));
            return pricetarbinInvoiceQuery;
        }
    }
}
