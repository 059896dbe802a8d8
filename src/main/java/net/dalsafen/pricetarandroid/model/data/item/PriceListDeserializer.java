/*
 * Gson deserializer that turns a price-list JSON element into a Prices value, choosing the variant
 * by the element's shape.
 */
package net.dalsafen.pricetarandroid.model.data.item;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public final class PriceListDeserializer implements JsonDeserializer<Prices> {
    @Override
    public Prices deserialize(
            final JsonElement je,
            final Type type,
            final JsonDeserializationContext context
    ) {
        // A missing element, JSON null, array or primitive all yield UnexpectedFormat; only
        // objects are bound as PricesByCondition.
        final Prices res = !(je != null && je.isJsonObject())
                ? Prices.UnexpectedFormat.INSTANCE
                : (Prices.PricesByCondition) context.deserialize(
                je,
                Prices.PricesByCondition.class
        );
        return res;
    }
}
