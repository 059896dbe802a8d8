/*
 * Adds the fields of a UserAddress to a CommonQuery as plain keys that all begin with the given
 * prefix. For example, prefix "from" gives "fromZipCd", which build turns into "params[fromZipCd]"
 * under the default parameter key.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;

public final class CommonQueryKt {
    /**
     * The twelve entries from ZipCd to DivNm are always added. SimpleKV rejects null, so each of
     * those getters must return a value; otherwise the call throws partway through, and the
     * entries added before that point stay in the query.
     */
    public static final void addAddress(CommonQuery commonQuery, String prefix, UserAddress userAddress) {
        Intrinsics.checkNotNullParameter(commonQuery, "<this>");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(userAddress, "address");
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "ZipCd", userAddress.getZipCode()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "Address1", userAddress.getAddress1()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "Address2", userAddress.getAddress2()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "Address3", userAddress.getAddress3()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "Address4", userAddress.getAddress4()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "Tel1", userAddress.getTel1()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "Tel2", userAddress.getTel2()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "Tel3", userAddress.getTel3()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "LastNm", userAddress.getLastName()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "FirstNm", userAddress.getFirstName()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "CoNm", userAddress.getCompanyName()));
        commonQuery.add(new CommonQuery.SimpleKV(prefix + "DivNm", userAddress.getDivisionName()));
        // The four kana fields and the mail address are optional. Each is added only when
        // non-null, so an absent value produces no key at all rather than an empty one.
        String companyKana = userAddress.getCompanyKana();
        if (companyKana != null) {
            commonQuery.add(new CommonQuery.SimpleKV(prefix + "CoNmKana", companyKana));
        }
        String divisionKana = userAddress.getDivisionKana();
        if (divisionKana != null) {
            commonQuery.add(new CommonQuery.SimpleKV(prefix + "DivNmKana", divisionKana));
        }
        String lastKana = userAddress.getLastKana();
        if (lastKana != null) {
            commonQuery.add(new CommonQuery.SimpleKV(prefix + "LastNmKana", lastKana));
        }
        String firstKana = userAddress.getFirstKana();
        if (firstKana != null) {
            commonQuery.add(new CommonQuery.SimpleKV(prefix + "FirstNmKana", firstKana));
        }
        String emailAddress = userAddress.getEmailAddress();
        if (emailAddress != null) {
            commonQuery.add(new CommonQuery.SimpleKV(prefix + "MailAddr", emailAddress));
        }
    }
}
