/*
 * Models one per-product notification rule as the raw strings carried in JSON (type, operator,
 * condition, status, value and rule index) and turns them into choices for display. Typed views
 * come from parsing those strings again on each call through the ProductNoticeEnum lookups, so a
 * setter's change is seen at once. The nested ProductNoticeType enum joins a notice type and a
 * comparison operator into one of seven choices. select maps a rule onto one of them, and
 * replaceTypeString, selectSpinner and isTypeWithValue build on that result.
 * setOperatorGreaterOrEqual writes the operator for a chosen choice back into the rule.
 */
package net.dalsafen.pricetarandroid.model;

import com.google.gson.annotations.SerializedName;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.dalsafen.pricetarandroid.model.enum_.ProductNoticeEnum;

public final class ProductNoticeRule {

    public static final Companion companion = new Companion(null);
    public static final int MAX_RULE_LIMIT = 5;
    private final String code;
    private String condition;
    private final String id;
    private String operator;
    /**
     * Read from and written to the JSON key rule_index; setRuleId and convertDefaultRuleId both
     * change it after construction.
     */
    @SerializedName("rule_index")
    private String ruleId;
    private final String sku;
    private String status;
    /**
     * Kept as the API string; getEnumNoticeType parses it on each call, and select chooses a
     * ProductNoticeType from it together with operator.
     */
    private String type;
    private String value;

    /**
     * Seven choices, each fixing the notice type and operator it stands for plus a Japanese title;
     * the ids 0 to 6 are what fromId and selectSpinner work with. Each OVER and UNDER pair shares
     * a notice type and differs only in operator, GREATER_OR_EQUAL versus LESS_OR_EQUAL.
     */
    public enum ProductNoticeType {
        /**
         * Returned by select for any notice type it does not handle, and used by selectSpinner for
         * an inactive rule.
         */
        NONE(0) {
            @Override
            public ProductNoticeEnum.OperatorValue getOperator() {
                return ProductNoticeEnum.OperatorValue.EQUAL;
            }

            @Override
            public ProductNoticeEnum.NoticeType getType() {
                return ProductNoticeEnum.NoticeType.NONE;
            }

            @Override
            public String toTitle() {
                return "なし";
            }
        },
        STOPPER(1) {
            @Override
            public ProductNoticeEnum.OperatorValue getOperator() {
                return ProductNoticeEnum.OperatorValue.EQUAL;
            }

            @Override
            public ProductNoticeEnum.NoticeType getType() {
                return ProductNoticeEnum.NoticeType.IS_LIMITED_STATIC;
            }

            @Override
            public String toTitle() {
                return "価格がストッパーにかかったら通知";
            }
        },
        BRAKE(2) {
            @Override
            public ProductNoticeEnum.OperatorValue getOperator() {
                return ProductNoticeEnum.OperatorValue.EQUAL;
            }

            @Override
            public ProductNoticeEnum.NoticeType getType() {
                return ProductNoticeEnum.NoticeType.IS_BRAKE;
            }

            @Override
            public String toTitle() {
                return "１日の値動きがブレーキ額に達したら通知";
            }
        },
        NUMBER_OF_RIVAL_OVER(3) {
            @Override
            public ProductNoticeEnum.OperatorValue getOperator() {
                return ProductNoticeEnum.OperatorValue.GREATER_OR_EQUAL;
            }

            @Override
            public ProductNoticeEnum.NoticeType getType() {
                return ProductNoticeEnum.NoticeType.NUMBER_OF_EXHIBIT;
            }

            @Override
            public String toTitle() {
                return "出品者数が設定した人数以上になったら通知";
            }
        },
        NUMBER_OF_RIVAL_UNDER(4) {
            @Override
            public ProductNoticeEnum.OperatorValue getOperator() {
                return ProductNoticeEnum.OperatorValue.LESS_OR_EQUAL;
            }

            @Override
            public ProductNoticeEnum.NoticeType getType() {
                return ProductNoticeEnum.NoticeType.NUMBER_OF_EXHIBIT;
            }

            @Override
            public String toTitle() {
                return "出品者数が設定した人数以下になったら通知";
            }
        },
        LOWEST_PRICE_OVER(5) {
            @Override
            public ProductNoticeEnum.OperatorValue getOperator() {
                return ProductNoticeEnum.OperatorValue.GREATER_OR_EQUAL;
            }

            @Override
            public ProductNoticeEnum.NoticeType getType() {
                return ProductNoticeEnum.NoticeType.LOWEST_PRICE;
            }

            @Override
            public String toTitle() {
                return "最低価格が設定値以上になったら通知";
            }
        },
        LOWEST_PRICE_UNDER(6) {
            @Override
            public ProductNoticeEnum.OperatorValue getOperator() {
                return ProductNoticeEnum.OperatorValue.LESS_OR_EQUAL;
            }

            @Override
            public ProductNoticeEnum.NoticeType getType() {
                return ProductNoticeEnum.NoticeType.LOWEST_PRICE;
            }

            @Override
            public String toTitle() {
                return "最低価格が設定値以下になったら通知";
            }
        };

        public static final Companion companion = new Companion(null);
        /** Static form of companion.fromId, for Kotlin callers. */
        public static ProductNoticeType fromId(int id) {
            return companion.fromId(id);
        }

        /**
         * The number given to the constructor, not the ordinal; fromId searches on it, so if two
         * constants shared an id, fromId would return the one declared first.
         */
        private final int id;

        public abstract ProductNoticeEnum.OperatorValue getOperator();

        public abstract ProductNoticeEnum.NoticeType getType();

        public abstract String toTitle();

        ProductNoticeType(int id) {
            this.id = id;
        }

        public final int getId() {
            return this.id;
        }

        public static final class Companion {

            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Linear scan of values(); an id outside 0 to 6, say 7, matches nothing and throws
             * NoSuchElementException rather than returning null.
             */
            public final ProductNoticeType fromId(int id) {
                for (ProductNoticeType productNoticeType : ProductNoticeType.values()) {
                    if (productNoticeType.getId() == id) {
                        return productNoticeType;
                    }
                }
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }

            /**
             * Only GREATER_OR_EQUAL picks the OVER variant; any other operator, EQUAL included,
             * falls to UNDER. For example, type LOWEST_PRICE with LESS_OR_EQUAL gives
             * LOWEST_PRICE_UNDER, id 6. STOPPER and BRAKE ignore the operator, and every other
             * notice type gives NONE.
             */
            public final ProductNoticeType select(ProductNoticeRule rule) {
                Intrinsics.checkNotNullParameter(rule, "rule");
                boolean greaterOrEqual = rule.getEnumOperator() == ProductNoticeEnum.OperatorValue.GREATER_OR_EQUAL;
                switch (rule.getEnumNoticeType()) {
                    case NUMBER_OF_EXHIBIT:
                        return greaterOrEqual ? ProductNoticeType.NUMBER_OF_RIVAL_OVER : ProductNoticeType.NUMBER_OF_RIVAL_UNDER;
                    case LOWEST_PRICE:
                        return greaterOrEqual ? ProductNoticeType.LOWEST_PRICE_OVER : ProductNoticeType.LOWEST_PRICE_UNDER;
                    case IS_LIMITED_STATIC:
                        return ProductNoticeType.STOPPER;
                    case IS_BRAKE:
                        return ProductNoticeType.BRAKE;
                    default:
                        return ProductNoticeType.NONE;
                }
            }
        }
    }

    /**
     * Mask 511 is bits 1 through 256 all set, so all nine arguments take their defaults: empty id,
     * code, sku, ruleId and value, and the API strings of NoticeType.NONE, Condition.NEW,
     * OperatorValue.EQUAL and Status.NONE.
     */
    public ProductNoticeRule() {
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    /**
     * Runs select again on every call, so the result follows the current type and operator
     * strings.
     */
    private final ProductNoticeType getEnumProductType() {
        return ProductNoticeType.companion.select(this);
    }

    // Swaps a default rule id between its "1"-"5" and "81"-"85" forms.
    public final void convertDefaultRuleId() {
        // Dispatches on String.hashCode and then confirms with equals, because different strings
        // can share a hash; "81", for example, hashes to 56*31+49 = 1785. The mapping is its own
        // inverse, so a second call restores the value, and any other value, such as "6" or "", is
        // left as it is.
        String ruleId = this.ruleId;
        switch (ruleId.hashCode()) {
            case 49:
                if (ruleId.equals("1")) {
                    this.ruleId = "81";
                    return;
                }
                return;
            case 50:
                if (ruleId.equals("2")) {
                    this.ruleId = "82";
                    return;
                }
                return;
            case 51:
                if (ruleId.equals("3")) {
                    this.ruleId = "83";
                    return;
                }
                return;
            case 52:
                if (ruleId.equals("4")) {
                    this.ruleId = "84";
                    return;
                }
                return;
            case 53:
                if (ruleId.equals("5")) {
                    this.ruleId = "85";
                    return;
                }
                return;
            case 1785:
                if (ruleId.equals("81")) {
                    this.ruleId = "1";
                    return;
                }
                return;
            case 1786:
                if (ruleId.equals("82")) {
                    this.ruleId = "2";
                    return;
                }
                return;
            case 1787:
                if (ruleId.equals("83")) {
                    this.ruleId = "3";
                    return;
                }
                return;
            case 1788:
                if (ruleId.equals("84")) {
                    this.ruleId = "4";
                    return;
                }
                return;
            case 1789:
                if (ruleId.equals("85")) {
                    this.ruleId = "5";
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final String getCode() {
        return this.code;
    }

    public final String getCondition() {
        return this.condition;
    }

    /**
     * Each getEnum method parses its string afresh through the matching ProductNoticeEnum lookup;
     * nothing is cached.
     */
    public final ProductNoticeEnum.Condition getEnumCondition() {
        return ProductNoticeEnum.Condition.Companion.targetJsonValue(this.condition);
    }

    public final ProductNoticeEnum.NoticeType getEnumNoticeType() {
        return ProductNoticeEnum.NoticeType.Companion.targetJsonValue(this.type);
    }

    public final ProductNoticeEnum.OperatorValue getEnumOperator() {
        return ProductNoticeEnum.OperatorValue.Companion.targetJsonValue(this.operator);
    }

    public final ProductNoticeEnum.Status getEnumStatus() {
        return ProductNoticeEnum.Status.Companion.targetJsonValue(this.status);
    }

    public final String getId() {
        return this.id;
    }

    public final String getOperator() {
        return this.operator;
    }

    public final String getRuleId() {
        return this.ruleId;
    }

    public final String getSku() {
        return this.sku;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Only Status.ACTIVE counts; replaceTypeString and selectSpinner treat a rule with any other
     * status as NONE, whatever its type.
     */
    public final boolean isActive() {
        return getEnumStatus() == ProductNoticeEnum.Status.ACTIVE;
    }

    public final boolean isTypeNone() {
        return getEnumNoticeType() == ProductNoticeEnum.NoticeType.NONE;
    }

    /**
     * True for the four choices that carry a user value, the two rival-count and the two
     * lowest-price variants. The non-short-circuit | runs select four times but gives the same
     * result as ||.
     */
    public final boolean isTypeWithValue() {
        return (getEnumProductType() == ProductNoticeType.NUMBER_OF_RIVAL_UNDER) | (getEnumProductType() == ProductNoticeType.NUMBER_OF_RIVAL_OVER) | (getEnumProductType() == ProductNoticeType.LOWEST_PRICE_OVER) | (getEnumProductType() == ProductNoticeType.LOWEST_PRICE_UNDER);
    }

    /**
     * Builds the display text from the notice type's word. For the rival-count and lowest-price
     * types, it fills {value} with the stored value and {operator} with the word of the operator
     * fixed by the chosen ProductNoticeType, not the stored operator string.
     */
    public final String replaceTypeString() {
        if (!isActive()) {
            return ProductNoticeEnum.NoticeType.NONE.toWord();
        }
        String word = getEnumNoticeType().toWord();
        ProductNoticeEnum.NoticeType noticeType = getEnumNoticeType();
        if (noticeType == ProductNoticeEnum.NoticeType.NUMBER_OF_EXHIBIT | noticeType == ProductNoticeEnum.NoticeType.LOWEST_PRICE) {
            // select turns every operator other than GREATER_OR_EQUAL into an UNDER choice, so a
            // stored EQUAL is shown here with the LESS_OR_EQUAL word.
            String operatorWord = getEnumProductType().getOperator().toWord();
            word = StringsKt.replace(StringsKt.replace(word, "{value}", this.value, false), "{operator}", operatorWord, false);
        }
        return word;
    }

    /**
     * Returns a ProductNoticeType id from 0 to 6: 0 for an inactive rule, otherwise the id of
     * select's result, such as 3 for an active NUMBER_OF_EXHIBIT rule with GREATER_OR_EQUAL.
     */
    public final int selectSpinner() {
        return !isActive() ? ProductNoticeType.NONE.getId() : ProductNoticeType.companion.select(this).getId();
    }

    public final void setCondition(String condition) {
        Intrinsics.checkNotNullParameter(condition, "<set-?>");
        this.condition = condition;
    }

    public final void setOperator(String operator) {
        Intrinsics.checkNotNullParameter(operator, "<set-?>");
        this.operator = operator;
    }

    /**
     * Stores the API string of the operator the chosen type stands for. NONE, STOPPER and BRAKE
     * pass neither test and leave the operator as it was; the two tests can never both hold, so
     * their order does not matter.
     */
    public final void setOperatorGreaterOrEqual(ProductNoticeType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        if ((type == ProductNoticeType.NUMBER_OF_RIVAL_OVER) | (type == ProductNoticeType.LOWEST_PRICE_OVER)) {
            this.operator = ProductNoticeEnum.OperatorValue.GREATER_OR_EQUAL.renameForApi();
        }
        if ((type == ProductNoticeType.NUMBER_OF_RIVAL_UNDER) | (type == ProductNoticeType.LOWEST_PRICE_UNDER)) {
            this.operator = ProductNoticeEnum.OperatorValue.LESS_OR_EQUAL.renameForApi();
        }
    }

    public final void setRuleId(String ruleId) {
        Intrinsics.checkNotNullParameter(ruleId, "<set-?>");
        this.ruleId = ruleId;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }

    /**
     * Has no members; the DefaultConstructorMarker constructor ignores its argument.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Rejects null for every argument before assigning anything, so a rule built here starts with
     * all nine strings non-null, and the setters keep that true for the mutable fields.
     */
    public ProductNoticeRule(String id, String code, String sku, String ruleId, String type, String condition, String operator, String value, String status) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(ruleId, "ruleId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(operator, "operator");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(status, "status");
        this.id = id;
        this.code = code;
        this.sku = sku;
        this.ruleId = ruleId;
        this.type = type;
        this.condition = condition;
        this.operator = operator;
        this.value = value;
        this.status = status;
    }

    // Each set bit in mask makes the matching argument take its default value.
    public ProductNoticeRule(String id, String code, String sku, String ruleId, String type, String condition, String operator, String value, String status, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is id, 2 code, 4 sku, 8 ruleId, 16 type, 32 condition, 64 operator, 128 value and
        // 256 status. The value test is written the other way round, with == 0 keeping the
        // argument, but bit 128 set still gives "".
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : code, (mask & 4) != 0 ? "" : sku, (mask & 8) != 0 ? "" : ruleId, (mask & 16) != 0 ? ProductNoticeEnum.NoticeType.NONE.renameForApi() : type, (mask & 32) != 0 ? ProductNoticeEnum.Condition.NEW.renameForApi() : condition, (mask & 64) != 0 ? ProductNoticeEnum.OperatorValue.EQUAL.renameForApi() : operator, (mask & 128) == 0 ? value : "", (mask & 256) != 0 ? ProductNoticeEnum.Status.NONE.renameForApi() : status);
    }
}
