/*
 * Holds one sales-history row as the raw strings read from the purchase-date and price keys, and
 * converts them on demand.
 */
package net.dalsafen.pricetarandroid.model.data.order;

import app.util2.StringKt;

import java.time.LocalDateTime;

import com.google.gson.annotations.SerializedName;

public final class AsinPerformanceSalesHistoryItem {
    @SerializedName(value = "purchase-date")
    private final String _purchaseDate;

    @SerializedName(value = "price")
    private final String _price;

    /**
     * Parses on every call; text such as "1234.5" gives 1234.5, while null or non-numeric text
     * throws from Double.parseDouble.
     */
    public final double getPrice() {
        return Double.parseDouble(_price);
    }

    public final String get_price() {
        return _price;
    }

    public final LocalDateTime getPurchaseDate() {
        return StringKt.parseDateTime(_purchaseDate);
    }

    public final String get_purchaseDate() {
        return _purchaseDate;
    }

    public AsinPerformanceSalesHistoryItem(String _purchaseDate, String _price) {
        this._purchaseDate = _purchaseDate;
        this._price = _price;
    }
}
