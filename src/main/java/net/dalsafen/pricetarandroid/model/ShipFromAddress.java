/*
 * Holds a ship-from address read from JSON keys prefixed ShipFromAddress_, with three separate
 * fields for the state or province code: a Japanese select, a US select and free text.
 * stateOrProvinceCode chooses among them by the raw country string, and getEnumCountryCode turns
 * that string into a CountryCode, falling back to JP. All fields are final, so an instance does
 * not change after construction.
 */
package net.dalsafen.pricetarandroid.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.enum_.CountryCode;

public final class ShipFromAddress {
    @SerializedName("ShipFromAddress_City")
    private final String city;
    @SerializedName("ShipFromAddress_CountryCode")
    private final String countryCode;
    @SerializedName("ShipFromAddress_AddressLine1")
    private final String addressLine;
    @SerializedName("ShipFromAddress_PhoneNumber")
    private final String phoneNumber;
    @SerializedName("ShipFromAddress_PostalCode")
    private final String postalCode;
    @SerializedName("ShipFromAddress_StateOrProvinceCode_select_jp")
    private final String selectJp;
    @SerializedName("ShipFromAddress_StateOrProvinceCode_select_us")
    private final String selectUs;
    @SerializedName("ShipFromAddress_StateOrProvinceCode_text")
    private final String text;
    @SerializedName("ShipFromAddress_Name")
    private final String name;

    /**
     * Every argument except phoneNumber is checked for null; phoneNumber may be null, and the mask
     * constructor supplies null for it.
     */
    public ShipFromAddress(String countryCode, String postalCode, String selectJp, String selectUs, String text, String city, String addressLine, String name, String phoneNumber) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(selectJp, "selectJp");
        Intrinsics.checkNotNullParameter(selectUs, "selectUs");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(addressLine, "addressLine");
        Intrinsics.checkNotNullParameter(name, "name");
        this.countryCode = countryCode;
        this.postalCode = postalCode;
        this.selectJp = selectJp;
        this.selectUs = selectUs;
        this.text = text;
        this.city = city;
        this.addressLine = addressLine;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public final String getAddressLine() {
        return this.addressLine;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Recognizes four strings: "JP" and "US" go through CountryCode.valueOf, while "Japan" and
     * "United State" go through CountryCode.Companion.targetValue. Each case checks equals again
     * because hash codes can collide, and any other value, the empty string included, gives JP.
     */
    public final CountryCode getEnumCountryCode() {
        String code = this.countryCode;
        switch (code.hashCode()) {
            case -896849068:
                return !code.equals("United State") ? CountryCode.JP : CountryCode.Companion.targetValue(this.countryCode);
            case 2374:
                return !code.equals("JP") ? CountryCode.JP : CountryCode.valueOf(this.countryCode);
            case 2718:
                return !code.equals("US") ? CountryCode.JP : CountryCode.valueOf(this.countryCode);
            case 71341030:
                return !code.equals("Japan") ? CountryCode.JP : CountryCode.Companion.targetValue(this.countryCode);
            default:
                return CountryCode.JP;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getSelectJp() {
        return this.selectJp;
    }

    public final String getSelectUs() {
        return this.selectUs;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Compares only the codes "JP" and "US", so a country stored as "Japan" reads the free-text
     * field here, while getEnumCountryCode maps it to JP.
     */
    public final String stateOrProvinceCode() {
        String code = this.countryCode;
        return Intrinsics.areEqual(code, "JP") ? this.selectJp : Intrinsics.areEqual(code, "US") ? this.selectUs : this.text;
    }

    // Each set bit in mask makes the matching argument take its default value.
    public ShipFromAddress(String countryCode, String postalCode, String selectJp, String selectUs, String text, String city, String addressLine, String name, String phoneNumber, int mask, DefaultConstructorMarker marker) {
        // Only bits 4, 8, 16 and 256 are used: selectJp, selectUs and text default to "" and
        // phoneNumber to null, and the other arguments pass through whatever the mask holds.
        this(countryCode, postalCode, (mask & 4) != 0 ? "" : selectJp, (mask & 8) != 0 ? "" : selectUs, (mask & 16) != 0 ? "" : text, city, addressLine, name, (mask & 256) != 0 ? null : phoneNumber);
    }
}
