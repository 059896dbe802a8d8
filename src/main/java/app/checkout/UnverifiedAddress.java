/*
 * Holds one address as fifteen immutable strings and converts a UserAddress into that shape.
 * Factory.create, reached through the shared Companion instance, reads each UserAddress getter and
 * joins the three tel parts into one string. It also replaces a null last or first kana, company
 * kana, division kana or email with an empty string before calling the constructor. The
 * constructor rejects null in the ten non-null fields. equals, hashCode and toString each cover
 * every field in declaration order, so two instances match only when all fifteen strings match.
 */
package app.checkout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnverifiedAddress {
    @NotNull
    private final String zipCode;
    @NotNull
    private final String address1;
    @NotNull
    private final String address2;
    @NotNull
    private final String address3;
    @NotNull
    private final String address4;
    @NotNull
    private final String lastName;
    @NotNull
    private final String firstName;
    /**
     * The five nullable fields (this one, firstKana, companyKana, divisionKana, emailAddress) can
     * hold null only when the constructor is called directly; create always passes an empty string
     * in their place.
     */
    @Nullable
    private final String lastKana;
    @Nullable
    private final String firstKana;
    @NotNull
    private final String tel;
    @NotNull
    private final String companyName;
    @Nullable
    private final String companyKana;
    @NotNull
    private final String divisionName;
    @Nullable
    private final String divisionKana;
    @Nullable
    private final String emailAddress;

    /**
     * One shared Factory; the public constructor ignores its marker argument and just delegates to
     * the private one.
     */
    public static final Factory Companion = new Factory(null);

    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /** create under the name the address presenters use. */
        public final UnverifiedAddress fromUserAddress(UserAddress userAddress) {
            return create(userAddress);
        }

        public final UnverifiedAddress create(UserAddress userAddress) {
            // A null userAddress throws here, before any getter runs; the error message names the
            // parameter as s.
            Intrinsics.checkNotNullParameter(userAddress, "s");
            // Zip code, address lines, names, company name and division name pass through
            // unchanged, so a null from any of these getters makes the constructor throw instead
            // of being defaulted.
            String zipCode = userAddress.getZipCode();
            String address1 = userAddress.getAddress1();
            String address2 = userAddress.getAddress2();
            String address3 = userAddress.getAddress3();
            String address4 = userAddress.getAddress4();
            String lastName = userAddress.getLastName();
            String firstName = userAddress.getFirstName();
            String lastKana = userAddress.getLastKana();
            if (lastKana == null) {
                lastKana = "";
            }
            String lastKanaValue = lastKana;
            String firstKana = userAddress.getFirstKana();
            if (firstKana == null) {
                firstKana = "";
            }
            String firstKanaValue = firstKana;
            // Joins the parts with no separator: parts "090", "1111" and "2222" give tel
            // "09011112222".
            String tel = new StringBuilder()
                    .append(userAddress.getTel1())
                    .append(userAddress.getTel2())
                    .append(userAddress.getTel3())
                    .toString();
            String companyName = userAddress.getCompanyName();
            String companyKana = userAddress.getCompanyKana();
            if (companyKana == null) {
                companyKana = "";
            }
            String companyKanaValue = companyKana;
            String divisionName = userAddress.getDivisionName();
            String divisionKana = userAddress.getDivisionKana();
            if (divisionKana == null) {
                divisionKana = "";
            }
            String divisionKanaValue = divisionKana;
            String emailAddress = userAddress.getEmailAddress();
            if (emailAddress == null) {
                emailAddress = "";
            }
            // All fifteen arguments are Strings, so their order must match the constructor's
            // parameter order exactly; a swap would still compile.
            return new UnverifiedAddress(zipCode, address1, address2, address3, address4, lastName, firstName, lastKanaValue, firstKanaValue, tel, companyName, companyKanaValue, divisionName, divisionKanaValue, emailAddress);
        }

    }

    public UnverifiedAddress(@NotNull String zipCode, @NotNull String address1, @NotNull String address2, @NotNull String address3, @NotNull String address4, @NotNull String lastName, @NotNull String firstName, @Nullable String lastKana, @Nullable String firstKana, @NotNull String tel, @NotNull String companyName, @Nullable String companyKana, @NotNull String divisionName, @Nullable String divisionKana, @Nullable String emailAddress) {
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        Intrinsics.checkNotNullParameter(address1, "address1");
        Intrinsics.checkNotNullParameter(address2, "address2");
        Intrinsics.checkNotNullParameter(address3, "address3");
        Intrinsics.checkNotNullParameter(address4, "address4");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(tel, "tel");
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        Intrinsics.checkNotNullParameter(divisionName, "divisionName");
        this.zipCode = zipCode;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.address4 = address4;
        this.lastName = lastName;
        this.firstName = firstName;
        this.lastKana = lastKana;
        this.firstKana = firstKana;
        this.tel = tel;
        this.companyName = companyName;
        this.companyKana = companyKana;
        this.divisionName = divisionName;
        this.divisionKana = divisionKana;
        this.emailAddress = emailAddress;
    }

    /**
     * Accessors return the stored references and there are no setters, so an instance never
     * changes after construction.
     */
    @NotNull
    public final String getAddress1() {
        return this.address1;
    }

    @NotNull
    public final String getAddress2() {
        return this.address2;
    }

    @NotNull
    public final String getAddress3() {
        return this.address3;
    }

    @NotNull
    public final String getAddress4() {
        return this.address4;
    }

    @Nullable
    public final String getCompanyKana() {
        return this.companyKana;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Rejects null and any other type, so equals(null) returns false.
        if (!(other instanceof UnverifiedAddress)) {
            return false;
        }
        UnverifiedAddress unverifiedAddress = (UnverifiedAddress) other;
        // Intrinsics.areEqual treats two nulls as equal and null against a string as unequal, so
        // an instance built directly with a null kana never equals one from create with an empty
        // kana.
        if (!Intrinsics.areEqual(this.zipCode, unverifiedAddress.zipCode) || !Intrinsics.areEqual(this.address1, unverifiedAddress.address1) || !Intrinsics.areEqual(this.address2, unverifiedAddress.address2) || !Intrinsics.areEqual(this.address3, unverifiedAddress.address3) || !Intrinsics.areEqual(this.address4, unverifiedAddress.address4) || !Intrinsics.areEqual(this.lastName, unverifiedAddress.lastName) || !Intrinsics.areEqual(this.firstName, unverifiedAddress.firstName) || !Intrinsics.areEqual(this.lastKana, unverifiedAddress.lastKana) || !Intrinsics.areEqual(this.firstKana, unverifiedAddress.firstKana) || !Intrinsics.areEqual(this.tel, unverifiedAddress.tel) || !Intrinsics.areEqual(this.companyName, unverifiedAddress.companyName) || !Intrinsics.areEqual(this.companyKana, unverifiedAddress.companyKana) || !Intrinsics.areEqual(this.divisionName, unverifiedAddress.divisionName) || !Intrinsics.areEqual(this.divisionKana, unverifiedAddress.divisionKana) || !Intrinsics.areEqual(this.emailAddress, unverifiedAddress.emailAddress)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final String getCompanyName() {
        return this.companyName;
    }

    @Nullable
    public final String getDivisionKana() {
        return this.divisionKana;
    }

    @NotNull
    public final String getDivisionName() {
        return this.divisionName;
    }

    /**
     * Folds the fields in declaration order as h = h * 31 + field hash, with int overflow
     * wrapping; a null field adds 0. Because "".hashCode() is also 0, a null lastKana and an empty
     * lastKana hash the same, while equals still tells them apart.
     */
    public int hashCode() {
        int result = ((((((this.zipCode.hashCode() * 31 + this.address1.hashCode()) * 31 + this.address2.hashCode()) * 31 + this.address3.hashCode()) * 31 + this.address4.hashCode()) * 31 + this.lastName.hashCode()) * 31 + this.firstName.hashCode()) * 31;
        String str = this.lastKana;
        int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.firstKana;
        int result3 = (((result2 + (str2 == null ? 0 : str2.hashCode())) * 31 + this.tel.hashCode()) * 31 + this.companyName.hashCode()) * 31;
        String str3 = this.companyKana;
        int result4 = ((result3 + (str3 == null ? 0 : str3.hashCode())) * 31 + this.divisionName.hashCode()) * 31;
        String str4 = this.divisionKana;
        int result5 = (result4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.emailAddress;
        return result5 + (str5 == null ? 0 : str5.hashCode());
    }

    @Nullable
    public final String getEmailAddress() {
        return this.emailAddress;
    }

    @Nullable
    public final String getFirstKana() {
        return this.firstKana;
    }

    @NotNull
    public final String getFirstName() {
        return this.firstName;
    }

    @Nullable
    public final String getLastKana() {
        return this.lastKana;
    }

    @NotNull
    public final String getLastName() {
        return this.lastName;
    }

    @NotNull
    public final String getTel() {
        return this.tel;
    }

    @NotNull
    public final String getZipCode() {
        return this.zipCode;
    }

    @NotNull
    public String toString() {
        // Nullable fields that hold null print as the text null, and every field, including tel
        // and emailAddress, appears in full.
        StringBuilder append = new StringBuilder().append("UnverifiedAddress(zipCode=")
                .append(this.zipCode)
                .append(", address1=").append(this.address1)
                .append(", address2=").append(this.address2)
                .append(", address3=").append(this.address3)
                .append(", address4=").append(this.address4)
                .append(", lastName=").append(this.lastName)
                .append(", firstName=").append(this.firstName)
                .append(", lastKana=").append(this.lastKana)
                .append(", firstKana=").append(this.firstKana)
                .append(", tel=").append(this.tel)
                .append(", companyName=").append(this.companyName)
                .append(", companyKana=").append(this.companyKana)
                .append(", divisionName=").append(this.divisionName)
                .append(", divisionKana=").append(this.divisionKana)
                .append(", emailAddress=").append(this.emailAddress).append(')');
        return append.toString();
    }

}
