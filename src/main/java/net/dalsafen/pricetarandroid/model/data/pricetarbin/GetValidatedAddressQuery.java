/*
 * Builds a CommonQuery that carries the fields of an UnverifiedAddress as flat key/value pairs for
 * an address validation request. The Companion factory takes a QueryType and uses its group key as
 * the query's key. It then adds one SimpleKV per address field, and each entry key is the type's
 * prefix joined to a fixed suffix. The one-argument overload uses PickupLocation. As the enum is
 * written, PickupLocation is the only type that reports extended entries, so it is the only one
 * that adds the five kana and mail pairs.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

import app.checkout.UnverifiedAddress;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.CommonQuery;

public final class GetValidatedAddressQuery extends CommonQuery {
    /**
     * Singleton through which callers reach the factory methods, because the class has no static
     * factory of its own.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The null check runs after super because Java requires the super call to come first.
     */
    public GetValidatedAddressQuery(String paramKey) {
        super(paramKey);
        Intrinsics.checkNotNullParameter(paramKey, "paramKey");
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; the static field above calls this with null to create
         * the single Companion.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * With PickupLocation, keys take the prefix "shuka" and the query key "shuka_address", and
         * the kana and mail entries are included, so the query holds fifteen pairs.
         */
        public final GetValidatedAddressQuery createFromAddress(UnverifiedAddress address) {
            Intrinsics.checkNotNullParameter(address, "address");
            return createFromAddress(QueryType.PickupLocation, address);
        }

        /**
         * Example for Receiver: the query is keyed "dst_address" and gets ten pairs, "dstZipCd",
         * "dstAddress1" through "dstAddress4", "dstTel", "dstLastNm", "dstFirstNm", "dstCoNm" and
         * "dstDivNm", in that order. The kana and mail entries are skipped because Receiver
         * reports no extended entries.
         */
        public final GetValidatedAddressQuery createFromAddress(QueryType type, UnverifiedAddress address) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(address, "address");
            String parameterPrefix = type.getParameterPrefix();
            GetValidatedAddressQuery getValidatedAddressQuery = new GetValidatedAddressQuery(type.getParameterGroupKey());
            // The ten base values are passed exactly as the getters return them, with no
            // substitution for null, unlike the extended block below.
            getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "ZipCd", address.getZipCode()));
            getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "Address1", address.getAddress1()));
            getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "Address2", address.getAddress2()));
            getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "Address3", address.getAddress3()));
            getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "Address4", address.getAddress4()));
            getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "Tel", address.getTel()));
            getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "LastNm", address.getLastName()));
            getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "FirstNm", address.getFirstName()));
            getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "CoNm", address.getCompanyName()));
            getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "DivNm", address.getDivisionName()));
            // For PickupLocation this appends shukaCoNmKana, shukaDivNmKana, shukaLastNmKana,
            // shukaFirstNmKana and shukaMailAddr after the base entries.
            if (type.getHasExtendedEntries()) {
                // Missing kana and mail values are sent as empty strings
                String companyKana = address.getCompanyKana();
                getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "CoNmKana", companyKana == null ? "" : companyKana));
                String divisionKana = address.getDivisionKana();
                getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "DivNmKana", divisionKana == null ? "" : divisionKana));
                String lastKana = address.getLastKana();
                getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "LastNmKana", lastKana == null ? "" : lastKana));
                String firstKana = address.getFirstKana();
                getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "FirstNmKana", firstKana == null ? "" : firstKana));
                String emailAddress = address.getEmailAddress();
                getValidatedAddressQuery.add(new CommonQuery.SimpleKV(parameterPrefix + "MailAddr", emailAddress != null ? emailAddress : ""));
            }
            return getValidatedAddressQuery;
        }

        /**
         * Each constant overrides the three accessors to return its own constant fields. The
         * prefix chooses the entry key names and the group key names the query. Sender and Sender2
         * share the prefix "src", so they produce identical entries and differ only in the query
         * key, "src_address" versus "from_address".
         */
        public enum QueryType {
            PickupLocation {
                private final boolean hasExtendedEntries = true;
                private final String parameterPrefix = "shuka";
                private final String parameterGroupKey = "shuka_address";

                @Override
                public boolean getHasExtendedEntries() {
                    return this.hasExtendedEntries;
                }

                @Override
                public String getParameterGroupKey() {
                    return this.parameterGroupKey;
                }

                @Override
                public String getParameterPrefix() {
                    return this.parameterPrefix;
                }
            },
            Sender {
                private final String parameterPrefix = "src";
                // Never assigned, so it keeps the default false; the same holds for Sender2 and
                // Receiver.
                private boolean hasExtendedEntries;
                private final String parameterGroupKey = "src_address";

                @Override
                public boolean getHasExtendedEntries() {
                    return this.hasExtendedEntries;
                }

                @Override
                public String getParameterGroupKey() {
                    return this.parameterGroupKey;
                }

                @Override
                public String getParameterPrefix() {
                    return this.parameterPrefix;
                }
            },
            Sender2 {
                private final String parameterPrefix = "src";
                private boolean hasExtendedEntries;
                private final String parameterGroupKey = "from_address";

                @Override
                public boolean getHasExtendedEntries() {
                    return this.hasExtendedEntries;
                }

                @Override
                public String getParameterGroupKey() {
                    return this.parameterGroupKey;
                }

                @Override
                public String getParameterPrefix() {
                    return this.parameterPrefix;
                }
            },
            Receiver {
                private final String parameterPrefix = "dst";
                private boolean hasExtendedEntries;
                private final String parameterGroupKey = "dst_address";

                @Override
                public boolean getHasExtendedEntries() {
                    return this.hasExtendedEntries;
                }

                @Override
                public String getParameterGroupKey() {
                    return this.parameterGroupKey;
                }

                @Override
                public String getParameterPrefix() {
                    return this.parameterPrefix;
                }
            };

            /**
             * Each constant implements these three abstract methods, so the factory can read any
             * type without a switch.
             */
            public abstract boolean getHasExtendedEntries();

            public abstract String getParameterGroupKey();

            public abstract String getParameterPrefix();
        }
    }
}
