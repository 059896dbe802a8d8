/*
 * A query type with one nested key-value entry, NumberOfBox, which stores its value under
 * "number_of_box".
 */
package net.dalsafen.pricetarandroid.model.data.shipment;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.CommonQuery;

public final class UpdateShipmentQuery extends CommonQuery {

    public static final class NumberOfBox extends SimpleKV {
        public NumberOfBox(String numberOfBox) {
            super("number_of_box", numberOfBox);
            // The null check runs only after super has already received the value.
            Intrinsics.checkNotNullParameter(numberOfBox, "numberOfBox");
        }
    }
    public UpdateShipmentQuery() {
        super(null, 1, null);
    }

}
