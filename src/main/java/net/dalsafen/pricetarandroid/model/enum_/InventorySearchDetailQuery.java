/*
 * Turns the filter choices of an inventory search into request parameters. Each choice is an
 * InventorySearchDetailQueryEnum that has a display title, an API value and a query key. Builder
 * collects these values in order, and build() writes each one as "params[key]" mapped to its API
 * value in a LinkedHashMap. Companion.create seeds a builder with five fixed parameters.
 * addDetailForFbaSearchCondition then adds status and condition, plus trace settings from
 * EasyTraceMode, some as a derived PriceTrace. The classes PriceTrace, TransactionStatusNumber and
 * SearchWord carry free string values that a fixed enum constant cannot hold.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import kotlin.NotImplementedError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In order, the five constants match the nested enums Status, EasyTraceMode, Condition,
 * ExhibitMode and Kodawari.
 */
public enum InventorySearchDetailQuery {

    STATUS,
    EASY_TRACE_MODE,
    CONDITION,
    EXHIBIT_MODE,
    KODAWARI;

    /**
     * Every constant shares the key "stopsalesflag", so STOPPED builds as params[stopsalesflag]=1
     * and ALL builds as params[stopsalesflag]=all.
     */
    public enum Status implements InventorySearchDetailQueryEnum {

        ALL {
            public String toTitle() {
                return "全て";
            }

            public String renameForApi() {
                return "all";
            }
        },
        IN_EXIBITION {
            public String toTitle() {
                return "出品中";
            }

            public String renameForApi() {
                return "0";
            }
        },
        IN_PREPARATION {
            public String toTitle() {
                return "出品準備中";
            }

            public String renameForApi() {
                return "-1";
            }
        },
        STOPPED {
            public String toTitle() {
                return "停止中";
            }

            public String renameForApi() {
                return "1";
            }
        },;

        @Override
        public String queryKey() {
            return "stopsalesflag";
        }
    }

    /**
     * All constants share the key "easytracemode". isEasyTraceMode is false for ALL and the two
     * PRICE_TRACE constants and true for the other six. Builder uses that flag to decide whether
     * the mode itself is sent or only a derived pricetrace value.
     */
    public enum EasyTraceMode implements InventorySearchDetailQueryEnum {

        ALL {
            public String toTitle() {
                return "全て";
            }

            public String renameForApi() {
                return "all";
            }

            @Override
            public boolean isEasyTraceMode() {
                return false;
            }
        },

        PRICE_TRACE_ON {
            public String toTitle() {
                return "価格の自動変更をする";
            }

            public String renameForApi() {
                return "1";
            }

            @Override
            public boolean isEasyTraceMode() {
                return false;
            }
        },
        PRICE_TRACE_OFF {
            public String toTitle() {
                return "価格の自動変更をしない";
            }

            public String renameForApi() {
                return "0";
            }

            @Override
            public boolean isEasyTraceMode() {
                return false;
            }
        },
        PREMIUM {
            public String toTitle() {
                return "FBA状態あわせ";
            }

            public String renameForApi() {
                return "premium";
            }

            @Override
            public boolean isEasyTraceMode() {
                return true;
            }
        },
        FBA_CONDITION {
            public String toTitle() {
                return "状態あわせ";
            }

            public String renameForApi() {
                return "fbaCondition";
            }

            @Override
            public boolean isEasyTraceMode() {
                return true;
            }
        },
        FBA {
            public String toTitle() {
                return "FBA最安値";
            }

            public String renameForApi() {
                return "fba";
            }

            @Override
            public boolean isEasyTraceMode() {
                return true;
            }
        },
        MAX_CHEAP {
            public String toTitle() {
                return "最安値";
            }

            public String renameForApi() {
                return "maxCheap";
            }

            @Override
            public boolean isEasyTraceMode() {
                return true;
            }
        },
        CART {
            public String toTitle() {
                return "カート価格";
            }

            public String renameForApi() {
                return "cart";
            }

            @Override
            public boolean isEasyTraceMode() {
                return true;
            }
        },
        CUSTOM {
            public String toTitle() {
                return "カスタム";
            }

            public String renameForApi() {
                return "custom";
            }

            @Override
            public boolean isEasyTraceMode() {
                return true;
            }
        },;

        @Override
        public String queryKey() {
            return "easytracemode";
        }

        /**
         * Because the method is abstract, each constant must choose its own flag, and a constant
         * added without an override will not compile.
         */
        abstract public boolean isEasyTraceMode();
    }

    /**
     * ALL sends "all" and NEW sends "11". The used and collectible grades send "1" to "8" in
     * declaration order, from USED_LIKE_NEW to COLLECTIBLE_ACCEPTABLE.
     */
    public enum Condition implements InventorySearchDetailQueryEnum {
        ALL {
            public String toTitle() {
                return "全て";
            }

            public String renameForApi() {
                return "all";
            }
        },
        NEW {
            public String toTitle() {
                return "新品";
            }

            public String renameForApi() {
                return "11";
            }
        },
        USED_LIKE_NEW {
            public String toTitle() {
                return "中古-ほぼ新品";
            }

            public String renameForApi() {
                return "1";
            }
        },
        USED_VERY_GOOD {
            public String toTitle() {
                return "中古-非常に良い";
            }

            public String renameForApi() {
                return "2";
            }
        },
        USED_GOOD {
            public String toTitle() {
                return "中古-良い";
            }

            public String renameForApi() {
                return "3";
            }
        },
        USED_ACCEPTABLE {
            public String toTitle() {
                return "中古-可";
            }

            public String renameForApi() {
                return "4";
            }
        },
        COLLECTIBLE_LIKE_NEW {
            public String toTitle() {
                return "コレクター商品-ほぼ新品";
            }

            public String renameForApi() {
                return "5";
            }
        },
        COLLECTIBLE_VERY_GOOD {
            public String toTitle() {
                return "コレクター商品-非常に良い";
            }

            public String renameForApi() {
                return "6";
            }
        },
        COLLECTIBLE_GOOD {
            public String toTitle() {
                return "コレクター商品-良い";
            }

            public String renameForApi() {
                return "7";
            }
        },
        COLLECTIBLE_ACCEPTABLE {
            public String toTitle() {
                return "コレクター商品-可";
            }

            public String renameForApi() {
                return "8";
            }
        },;

        @Override
        public String queryKey() {
            return "condition";
        }
    }

    /**
     * ExhibitModeSpecial uses the same "fba" key. If a builder holds values from both enums, they
     * produce one map entry, and the value added last wins.
     */
    public enum ExhibitMode implements InventorySearchDetailQueryEnum {
        ALL {
            public String toTitle() {
                return "全て";
            }

            public String renameForApi() {
                return "all";
            }
        },
        AMAZON {
            public String toTitle() {
                return "FBAのみ";
            }

            public String renameForApi() {
                return "1";
            }
        },
        SELF_SHIPMENT {
            public String toTitle() {
                return "自己発送のみ";
            }

            public String renameForApi() {
                return "0";
            }
        },;

        @Override
        public String queryKey() {
            return "fba";
        }
    }

    /**
     * Has one constant with an empty title. Companion.create adds it to every new builder, and
     * ExhibitMode's constant whose API value is "1" then overwrites it at build time.
     */
    public enum ExhibitModeSpecial implements InventorySearchDetailQueryEnum {
        AMAZON_JP {
            public String toTitle() {
                return "";
            }

            public String renameForApi() {
                return "AMAZON_JP";
            }
        },;

        @Override
        public String queryKey() {
            return "fba";
        }
    }

    public enum Kodawari implements InventorySearchDetailQueryEnum {
        NONE {
            public String toTitle() {
                return "こだわり条件を設定しない";
            }

            public String renameForApi() {
                return "0";
            }
        },
        AKAJI {
            public String toTitle() {
                return "赤字ストッパーで止まっている商品";
            }

            public String renameForApi() {
                return "1";
            }
        },
        NEVER_SALES {
            public String toTitle() {
                return "一度も売れていない商品";
            }

            public String renameForApi() {
                return "1";
            }
        },;

        @Override
        public String queryKey() {
            throw new NotImplementedError("An operation is not implemented: " + "未実装");
        }
    }

    /**
     * Has a single constant that sends params[shipment]=1. Its title is empty.
     */
    public enum Shipment implements InventorySearchDetailQueryEnum {
        YES {
            public String renameForApi() {
                return "1";
            }

            public String toTitle() {
                return "";
            }
        },;

        @Override
        public String queryKey() {
            return "shipment";
        }
    }

    /**
     * Like Shipment, but under the key "fbaShipment". Both are seeded by Companion.create.
     */
    public enum FbaShipment implements InventorySearchDetailQueryEnum {
        YES {
            public String renameForApi() {
                return "1";
            }

            public String toTitle() {
                return "";
            }
        },;

        @Override
        public String queryKey() {
            return "fbaShipment";
        }
    }


    /**
     * Wraps the collection given to the constructor and adds to it in place without copying.
     * Changes made through the builder therefore show in the caller's collection, and the reverse
     * is also true. build() emits entries in that collection's iteration order.
     */
    public static final class Builder {

        /**
         * A single shared instance that holds the factory method in the manner of a Kotlin
         * companion object.
         */
        public static final Companion Companion = new Companion();

        /** Static form of Companion.create, for Kotlin callers. */
        public static Builder create() {
            return Companion.create();
        }

        /**
         * Both add() and build() act on this one reference. Its type decides whether duplicates
         * and nulls are kept.
         */
        final private Collection<InventorySearchDetailQueryEnum> params;

        public Builder(Collection<InventorySearchDetailQueryEnum> params) {
            this.params = params;
        }

        /**
         * Adds status first, then condition, then the trace settings, so build() emits the keys in
         * that order after the seeded ones. There are three trace cases: ALL sends only
         * easytracemode=all; a mode such as CART sends easytracemode=cart and pricetrace=1;
         * PRICE_TRACE_OFF sends only pricetrace=0. A null easyTraceMode fails the ALL comparison
         * and then throws NullPointerException at isEasyTraceMode(). A null status or condition is
         * added as is and fails later in build().
         */
        public final void addDetailForFbaSearchCondition(InventorySearchDetailQuery.Status status,
                                                         InventorySearchDetailQuery.EasyTraceMode easyTraceMode,
                                                         InventorySearchDetailQuery.Condition productCondition) {
            add(status);
            add(productCondition);
            // ALL must be handled before reaching fromEasyTraceMode, because that method throws
            // IllegalStateException for ALL.
            if (easyTraceMode == InventorySearchDetailQuery.EasyTraceMode.ALL) {
                add(easyTraceMode);
            } else if (easyTraceMode.isEasyTraceMode()) {
                add(easyTraceMode);
                add(PriceTrace.Companion.fromEasyTraceMode(easyTraceMode));
            } else {
                add(PriceTrace.Companion.fromEasyTraceMode(easyTraceMode));
            }
        }

        /**
         * The keyword is sent as params[searchWord] exactly as given. A null keyword becomes a
         * null map value.
         */
        public final void addKeywordForFbaSearchCondition(String keyword) {
            add(new SearchWord(keyword));
        }

        /**
         * Returns whatever the wrapped collection's add returns. For the ArrayList made by create
         * this is always true, and duplicates are kept.
         */
        public final boolean add(InventorySearchDetailQueryEnum param) {
            return params.add(param);
        }

        /**
         * Builds a new map on each call. An empty collection gives an empty map. When two values
         * share a query key, the later value replaces the earlier one but the entry keeps the
         * position where the key was first inserted. For the seeded builder this gives
         * params[n_transactionStatusNumber]=222, params[fba]=1, params[fbaShipment]=1 and
         * params[shipment]=1: four entries from five values.
         */
        public final Map<String, String> build() {
            Map<String, String> results = new LinkedHashMap<>();
            for (InventorySearchDetailQueryEnum isdqeParam : params) {
                results.put("params[" + isdqeParam.queryKey() + "]", isdqeParam.renameForApi());
            }
            return results;
        }

        public static final class Companion {

            private Companion() {
            }

            /**
             * Each call starts a new ArrayList, so builders never share parameters. The seeding
             * order fixes the first positions in the built map, and the ExhibitMode value placed
             * after ExhibitModeSpecial decides the final "fba" value.
             */
            public final Builder create() {
                List<InventorySearchDetailQueryEnum> addParams = new ArrayList<>();
                addParams.add(new TransactionStatusNumber("222"));
                addParams.add(ExhibitModeSpecial.AMAZON_JP);
                addParams.add(FbaShipment.YES);
                addParams.add(Shipment.YES);
                addParams.add(ExhibitMode.AMAZON);
                return new Builder(addParams);
            }
        }
    }


    /**
     * Its constructor is private, so outside code gets instances only from
     * Companion.fromEasyTraceMode. It always sends under the key "pricetrace".
     */
    public static final class PriceTrace implements InventorySearchDetailQueryEnum {

        public static final Companion Companion = new Companion();

        public static final class Companion {

            private Companion() {
            }

            // Easy trace modes are sent as pricetrace=1; the plain on/off modes pass their own value.
            public final PriceTrace fromEasyTraceMode(EasyTraceMode easyTraceMode) {
                // ALL is rejected with IllegalStateException, and a null argument throws
                // NullPointerException at isEasyTraceMode(). PRICE_TRACE_ON gives "1",
                // PRICE_TRACE_OFF gives "0", and any of the six easy modes also gives "1".
                if (easyTraceMode == EasyTraceMode.ALL) {
                    throw new IllegalStateException("cannot set pricetrace flag when easyTraceMode==ALL");
                }

                if (easyTraceMode.isEasyTraceMode()) {
                    return new PriceTrace("1");
                } else {
                    return new PriceTrace(easyTraceMode.renameForApi());
                }
            }
        }

        /**
         * The field is mutable. A builder holds the object itself, so calling setValue after add()
         * changes what build() emits.
         */
        private String value;

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        @Override
        public String queryKey() {
            return "pricetrace";
        }

        public String renameForApi() {
            return this.value;
        }

        public String toTitle() {
            return "";
        }

        private PriceTrace(String value) {
            this.value = value;
        }
    }

    /**
     * Holds an immutable number string that is sent under the key n_transactionStatusNumber. Its
     * title is empty.
     */
    public static final class TransactionStatusNumber implements InventorySearchDetailQueryEnum {

        public TransactionStatusNumber(String number) {
            this.number = number;
        }

        public String queryKey() {
            return "n_transactionStatusNumber";
        }

        public String renameForApi() {
            return this.number;
        }

        public String toTitle() {
            return "";
        }

        private final String number;

        public final String getNumber() {
            return this.number;
        }
    }

    /**
     * Holds an immutable search keyword that is sent under the key searchWord. Its title is empty.
     */
    public static final class SearchWord implements InventorySearchDetailQueryEnum {

        public SearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        public String queryKey() {
            return "searchWord";
        }

        public String renameForApi() {
            return this.searchWord;
        }

        public String toTitle() {
            return "";
        }

        private final String searchWord;

        public final String getSearchWord() {
            return this.searchWord;
        }
    }

}
