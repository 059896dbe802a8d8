/*
 * Groups the value sets for product notice rules. The outer enum's four constants have names
 * matching the four nested enums, and they carry no behaviour of their own. NoticeType,
 * OperatorValue and Status give each option Japanese display text through toWord, and all four
 * nested enums give an API string through renameForApi. Each nested enum has a singleton Companion
 * whose targetJsonValue maps an API string back to a constant. A string it does not recognise goes
 * to one fixed fallback constant rather than throwing.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import kotlin.jvm.internal.Intrinsics;

public enum ProductNoticeEnum {
    NOTICE_TYPE, OPERATOR_VALUE, CONDITION, STATUS;

    /**
     * NUMBER_OF_EXHIBIT and LOWEST_PRICE return templates containing {value} and {operator}
     * placeholders, which toWord leaves unfilled. The other four constants return finished text
     * with no placeholders.
     */
    public enum NoticeType {
        NUMBER_OF_EXHIBIT {
            @Override
            public String toWord() {
                return "出品者数が{value}人{operator}";
            }

            @Override
            public String renameForApi() {
                return "number_of_exhibit";
            }
        },
        LOWEST_PRICE {
            @Override
            public String toWord() {
                return "最低価格が{value}円{operator}";
            }

            @Override
            public String renameForApi() {
                return "lowest_price";
            }
        },
        IS_LIMITED_STATIC {
            @Override
            public String toWord() {
                return "価格がストッパーにかかったら通知";
            }

            @Override
            public String renameForApi() {
                return "isLimitedStatic";
            }
        },
        IS_BRAKE {
            @Override
            public String toWord() {
                return "１日の値動きがブレーキ額に達したら通知";
            }

            @Override
            public String renameForApi() {
                return "isBrake";
            }
        },
        GET_CART {
            @Override
            public String toWord() {
                return "カートを取得したら通知";
            }

            @Override
            public String renameForApi() {
                return "getCart";
            }
        },
        NONE {
            @Override
            public String toWord() {
                return "なし";
            }

            @Override
            public String renameForApi() {
                return "none";
            }
        };

        public abstract String toWord();

        public abstract String renameForApi();

        public static final Companion Companion = new Companion();

        public final static class Companion {
            private Companion() {
            }

            /**
             * Every API string from renameForApi maps back to its constant. "none" has no case, so
             * it shares the default branch with unknown strings and gives NONE. Null makes the
             * String switch throw NullPointerException.
             */
            public final NoticeType targetJsonValue(String value) {
                switch (value) {
                    case "number_of_exhibit":
                        return valueOf(NUMBER_OF_EXHIBIT.toString());
                    case "lowest_price":
                        return valueOf(LOWEST_PRICE.toString());
                    case "isLimitedStatic":
                        return valueOf(IS_LIMITED_STATIC.toString());
                    case "isBrake":
                        return valueOf(IS_BRAKE.toString());
                    case "getCart":
                        return valueOf(GET_CART.toString());
                    default:
                        return valueOf(NONE.toString());
                }
            }
        }
    }

    /**
     * Comparison operators. Two of the API strings contain a space: "greater or equal" and "less
     * or equal".
     */
    public enum OperatorValue {
        EQUAL {
            @Override
            public String toWord() {
                return "で通知";
            }

            @Override
            public String renameForApi() {
                return "equal";
            }
        },
        GREATER {
            @Override
            public String toWord() {
                return "を超えたら通知";
            }

            @Override
            public String renameForApi() {
                return "greater";
            }
        },
        GREATER_OR_EQUAL {
            @Override
            public String toWord() {
                return "以上で通知";
            }

            @Override
            public String renameForApi() {
                return "greater or equal";
            }
        },
        LESS {
            @Override
            public String toWord() {
                return "未満で通知";
            }

            @Override
            public String renameForApi() {
                return "less";
            }
        },
        LESS_OR_EQUAL {
            @Override
            public String toWord() {
                return "以下で通知";
            }

            @Override
            public String renameForApi() {
                return "less or equal";
            }
        };

        public abstract String toWord();

        public abstract String renameForApi();

        public static final Companion Companion = new Companion();

        public final static class Companion {
            private Companion() {

            }

            /**
             * Only four strings are tested. "less or equal" has no case and reaches LESS_OR_EQUAL
             * through the default, as does any unknown operator such as "greater_or_equal". Null
             * is rejected by the parameter check before the switch.
             */
            public final OperatorValue targetJsonValue(String value) {
                Intrinsics.checkNotNullParameter(value, "value");
                switch (value) {
                    case "greater":
                        return valueOf(GREATER.toString());
                    case "less":
                        return valueOf(LESS.toString());
                    case "equal":
                        return valueOf(EQUAL.toString());
                    case "greater or equal":
                        return valueOf(GREATER_OR_EQUAL.toString());
                    default:
                        return valueOf(LESS_OR_EQUAL.toString());
                }
            }
        }
    }

    /**
     * Monitoring state of a rule, with Japanese toWord text and lowercase API strings.
     */
    public enum Status {
        ACTIVE {
            @Override
            public String toWord() {
                return "監視中";
            }

            @Override
            public String renameForApi() {
                return "active";
            }
        },
        STOP {
            @Override
            public String toWord() {
                return "停止中";
            }

            @Override
            public String renameForApi() {
                return "stop";
            }
        },
        DELETE {
            @Override
            public String toWord() {
                return "削除";
            }

            @Override
            public String renameForApi() {
                return "delete";
            }
        },
        NONE {
            @Override
            public String toWord() {
                return "未設定";
            }

            @Override
            public String renameForApi() {
                return "none";
            }
        };

        public abstract String toWord();

        public abstract String renameForApi();

        public static final Companion Companion = new Companion();

        public final static class Companion {
            private Companion() {

            }

            /**
             * "active" has no case, so it gives ACTIVE through the default, as do unknown strings;
             * the fallback is therefore ACTIVE rather than NONE. Null throws NullPointerException
             * from the String switch.
             */
            public final Status targetJsonValue(String value) {
                switch (value) {
                    case "stop":
                        return valueOf(STOP.toString());
                    case "delete":
                        return valueOf(DELETE.toString());
                    case "none":
                        return valueOf(NONE.toString());
                    default:
                        return valueOf(ACTIVE.toString());
                }
            }
        }
    }

    /**
     * Item condition options. Unlike the other nested enums, this one has only renameForApi and no
     * toWord display text.
     */
    public enum Condition {
        NEW {
            @Override
            public String renameForApi() {
                return "new";
            }
        },
        USED {
            @Override
            public String renameForApi() {
                return "used";
            }
        },
        COLLECTIBLE {
            @Override
            public String renameForApi() {
                return "collectible";
            }
        };

        public abstract String renameForApi();

        public static final Companion Companion = new Companion();

        public final static class Companion {
            private Companion() {

            }

            /**
             * "new" gives NEW and "collectible" gives COLLECTIBLE; every other value, null
             * included, gives USED.
             */
            public final Condition targetJsonValue(String value) {
                return Intrinsics.areEqual(value, "new") ? valueOf(NEW.toString())
                        : (Intrinsics.areEqual(value, "collectible") ? valueOf(COLLECTIBLE.toString()) : valueOf(USED.toString()));
            }
        }
    }
}
