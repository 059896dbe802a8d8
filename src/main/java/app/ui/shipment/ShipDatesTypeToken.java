/*
 * Carries the full generic map type so Gson can rebuild ship dates keyed by string.
 */
package app.ui.shipment;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.util.Map;

public final class ShipDatesTypeToken extends TypeToken<Map<String, ? extends LocalDate>> {
    ShipDatesTypeToken() {}
}
