/*
 * Builds an "order" query for one AmazonOrder: the constructor fixes the CommonQuery name, and
 * Companion.create adds the root parameters and the order fields.
 */
package net.dalsafen.pricetarandroid.model.data.order;

import app.util2.BooleanKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.dalsafen.pricetarandroid.model.data.CommonQuery;

public final class PdfUrlQuery extends CommonQuery {
    public PdfUrlQuery() {
        super("order");
    }

    /**
     * Single shared factory; created through the marker constructor, which only delegates to the
     * private one.
     */
    public final static Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PdfUrlQuery create(final AmazonOrder order, final boolean refresh) {
            final PdfUrlQuery res = new PdfUrlQuery();

            // Two RootQuery entries carry the order id and the refresh flag, the flag turned into
            // an integer string by BooleanKt.toInt.
            res.add((new RootQuery("amazonOrderId", order.getAmazonOrderId())));
            res.add((new RootQuery("refresh", String.valueOf(BooleanKt.toInt(refresh)))));

            // Of the order fields, only AmazonOrderId is filled from the order; every other one is
            // sent empty, except PurchaseDate, which gets a fixed all-zero timestamp.
            res.add((new SimpleKV("BuyerName", "")));
            res.add((new SimpleKV("AmazonOrderId", order.getAmazonOrderId())));
            res.add((new SimpleKV("Amount", "")));
            res.add((new SimpleKV("PurchaseDate", "0000-00-00 00:00:00")));
            res.add((new SimpleKV("CurrencyCode", "")));
            res.add((new SimpleKV("ShippingAddress.StateOrRegion", "")));
            res.add((new SimpleKV("ShippingAddress.Name", "")));
            res.add((new SimpleKV("ShippingAddress.AddressLine1", "")));
            res.add((new SimpleKV("ShippingAddress.AddressLine2", "")));
            res.add((new SimpleKV("ShippingAddress.City", "")));
            res.add((new SimpleKV("ShippingAddress.PostalCode", "")));

            return res;
        }
        
        private Companion() {}
    }
}
