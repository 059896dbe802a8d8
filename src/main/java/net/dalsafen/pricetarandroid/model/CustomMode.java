/*
 * Models one set of automatic price-tracking settings: which rival offers count (item condition,
 * fulfilment channel, Amazon, points), which rival price to follow, which direction prices may
 * move, an optional markup and a daily brake. Raw string flags arrive through the constructor and
 * stay final; setUpEnum turns them into the mutable enum fields and their value strings, so it
 * must run before those enums are read after raw data is loaded. The nested enums pair a Gson code
 * with a renameForApi key and a Japanese display label. The replace...Title methods combine an
 * enum with its value string for display, and the Companion builds the fixed presets that
 * BasicState hands out.
 */
package net.dalsafen.pricetarandroid.model;

import kotlin.NoWhenBranchMatchedException;

import app.util2.StringKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CustomMode {
    /**
     * Single shared holder of the preset factories that the BasicState constants call into.
     */
    public static final Companion Companion = new Companion(null);

    private PriceMove priceMove;

    public final PriceMove getPriceMove() {
        return this.priceMove;
    }

    public final void setPriceMove(PriceMove priceMove) {
        // Every setter in this class rejects null through this check, so enum and value fields
        // written through setters or the constructors stay non-null. The switch statements below
        // rely on that, since switching on a null enum throws NullPointerException.
        Intrinsics.checkNotNullParameter(priceMove, "<set-?>");
        this.priceMove = priceMove;
    }

    /**
     * Read and written under the JSON key tracebrake. Unlike the other enum settings, setUpEnum
     * never derives it from raw flags; it only reads it to choose brakeValue.
     */
    @SerializedName("tracebrake")
    private Brake brake;

    public final Brake getBrake() {
        return this.brake;
    }

    public final void setBrake(Brake brake) {
        Intrinsics.checkNotNullParameter(brake, "<set-?>");
        this.brake = brake;
    }

    private Rival rival;

    public final Rival getRival() {
        return this.rival;
    }

    public final void setRival(Rival rival) {
        Intrinsics.checkNotNullParameter(rival, "<set-?>");
        this.rival = rival;
    }

    /**
     * Which item conditions of rival offers count; setUpEnum overwrites it from the four condition
     * flags.
     */
    private Condition condition;

    public final Condition getCondition() {
        return this.condition;
    }

    public final void setCondition(Condition condition) {
        Intrinsics.checkNotNullParameter(condition, "<set-?>");
        this.condition = condition;
    }

    /**
     * Amount that goes with Brake.BRAKE. setUpEnum sets it to an empty string for NONE and to
     * tracebrake_absolute_value for BRAKE, and replaceBreakTitle prints it.
     */
    private String brakeValue;

    public final String getBrakeValue() {
        return this.brakeValue;
    }

    public final void setBrakeValue(String brakeValue) {
        Intrinsics.checkNotNullParameter(brakeValue, "<set-?>");
        this.brakeValue = brakeValue;
    }

    /**
     * Raw brake amount from input. It is final, so only a constructor sets it, and setUpEnum
     * copies it into brakeValue only when brake is BRAKE.
     */
    private final String tracebrake_absolute_value;

    /**
     * Returns the markup string that goes with isAmazon, not a boolean, despite the name.
     */
    public final String isAmazonValue() {
        return this.isAmazonValue;
    }

    public final void setAmazonValue(String isAmazonValue) {
        Intrinsics.checkNotNullParameter(isAmazonValue, "<set-?>");
        this.isAmazonValue = isAmazonValue;
    }

    private IsAmazon isAmazon;

    /**
     * Returns the IsAmazon choice itself; its accompanying amount comes from isAmazonValue().
     */
    public final IsAmazon isAmazon() {
        return this.isAmazon;
    }

    public final void setAmazon(IsAmazon isAmazon) {
        Intrinsics.checkNotNullParameter(isAmazon, "<set-?>");
        this.isAmazon = isAmazon;
    }

    /**
     * Markup for the isAmazon choice: a percentage for POINT_UP, an absolute amount for PRICE_UP,
     * and an empty string after setUpEnum when the choice is RIVAL.
     */
    private String isAmazonValue;

    /**
     * Returns the markup string for the isDefault choice, not a boolean.
     */
    public final String isDefaultValue() {
        return this.isDefaultValue;
    }

    public final void setDefaultValue(String isDefaultValue) {
        Intrinsics.checkNotNullParameter(isDefaultValue, "<set-?>");
        this.isDefaultValue = isDefaultValue;
    }

    private IsDefault isDefault;

    public final IsDefault isDefault() {
        return this.isDefault;
    }

    public final void setDefault(IsDefault isDefault) {
        Intrinsics.checkNotNullParameter(isDefault, "<set-?>");
        this.isDefault = isDefault;
    }

    /**
     * Counterpart of isAmazonValue for the isDefault choice; setUpEnum fills it from
     * traceplus_default_percentage_value or traceplus_default_absolute_value.
     */
    private String isDefaultValue;

    public final Point getPoint() {
        return this.point;
    }

    public final void setPoint(Point point) {
        Intrinsics.checkNotNullParameter(point, "<set-?>");
        this.point = point;
    }

    /**
     * Serialized under the key traceWithPoint; chooses whether only the listing price, or price
     * and points, follow the rival.
     */
    @SerializedName("traceWithPoint")
    private Point point;

    public final IgnoreAmazon getIgnoreAmazon() {
        return this.ignoreAmazon;
    }

    public final void setIgnoreAmazon(IgnoreAmazon ignoreAmazon) {
        Intrinsics.checkNotNullParameter(ignoreAmazon, "<set-?>");
        this.ignoreAmazon = ignoreAmazon;
    }

    /**
     * Serialized under the key ignore_amazon; chooses whether Amazon's own offer counts as a
     * rival.
     */
    @SerializedName("ignore_amazon")
    private IgnoreAmazon ignoreAmazon;

    public final ExhibitMode getExhibitMode() {
        return this.exhibitMode;
    }

    public final void setExhibitMode(ExhibitMode exhibitMode) {
        Intrinsics.checkNotNullParameter(exhibitMode, "<set-?>");
        this.exhibitMode = exhibitMode;
    }

    /**
     * Which fulfilment channels count as rivals; setUpEnum overwrites it from the four channel
     * flags.
     */
    private ExhibitMode exhibitMode;

    /**
     * Raw string flags, one per enum constant; each field name equals renameForApi of the matching
     * constant. setUpEnum picks, in a fixed order, the first one that StringKt.isTrue accepts.
     * They are final, so later changes to the enums never write back into them.
     */
    private final String allcondition;
    private final String samecondition;
    private final String wellercondition;
    private final String ignoreusedaccceptable;
    private final String samefulfilmentchannel;
    private final String allfulfilmentchannel;
    private final String onlydefault;
    private final String onlyfba;
    private final String traceleader;
    private final String cart;
    private final String traceupanddown;
    private final String traceonlyup;
    private final String traceonlydown;
    /**
     * Expected to hold absolute or percentage. Any other non-null text, including the constructor
     * default 0, makes setUpEnum choose IsDefault.RIVAL; traceplus_fba plays the same role for
     * IsAmazon.
     */
    private final String traceplus_default;
    private final String traceplus_default_absolute_value;
    private final String traceplus_default_percentage_value;
    private final String traceplus_fba;
    private final String traceplus_fba_absolute_value;
    private final String traceplus_fba_percentage_value;

    /**
     * Passes a mask of -1, whose 32 set bits make the mask constructor replace every null argument
     * with its default. The enums become ALL, SAME, MAX_CEAP, INCLUDE, ONLY_PRICE, BOTH, RIVAL,
     * RIVAL and NONE, and every string becomes 0, so no null check fails.
     */
    public CustomMode() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1, null);
    }

    /**
     * True when the isDefault choice needs a value entered alongside it. Only RIVAL follows the
     * rival price unchanged and needs none; PRICE_UP, for example, gives true.
     */
    public final boolean isValueNeedIsDefault() {
        return (this.isDefault != IsDefault.RIVAL);
    }

    /**
     * Same test as isValueNeedIsDefault, applied to the isAmazon choice.
     */
    public final boolean isValueNeedIsAmazon() {
        return (this.isAmazon != IsAmazon.RIVAL);
    }

    /**
     * True for Brake.BRAKE, the only brake choice that uses brakeValue.
     */
    public final boolean isValueNeedBrake() {
        return (this.brake != Brake.NONE);
    }

    /**
     * Builds the display label for the brake. NONE gives fixed text and BRAKE puts brakeValue in
     * front of the threshold wording, so a brakeValue of 500 yields 500 followed by that wording.
     * A null brake makes the switch throw NullPointerException.
     */
    public final String replaceBreakTitle() {
        switch (this.brake) {
            case NONE:
                return "ブレーキをかけない";
            case BRAKE:
                return this.brakeValue + "以上の値動きでブレーキ";
            default:
                throw new NoWhenBranchMatchedException();
        }

    }

    /**
     * Label for the isDefault choice. RIVAL gives fixed text, POINT_UP appends a percent suffix to
     * isDefaultValue and PRICE_UP a yen suffix, so PRICE_UP with value 30 yields 30円up followed by
     * the rest of the label. setUpEnum leaves the value empty only with RIVAL, which never prints
     * it.
     */
    public final String replaceIsDefaultTitle() {
        switch (this.isDefault) {
            case RIVAL:
                return "ライバル価格で追従する";
            case POINT_UP:
                return this.isDefaultValue + "%upで追従する";
            case PRICE_UP:
                return this.isDefaultValue + "円upで追従する";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Mirrors replaceIsDefaultTitle, using isAmazon and isAmazonValue.
     */
    public final String replaceIsAmazonTitle() {
        switch (this.isAmazon) {
            case RIVAL:
                return "ライバル価格で追従する";
            case POINT_UP:
                return this.isAmazonValue + "%upで追従する";
            case PRICE_UP:
                return this.isAmazonValue + "円upで追従する";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Named presets. Each constant has a Gson code from 0 to 5, toWord gives its label, and
     * getCustomMode builds the matching Companion preset.
     */
    public enum BasicState {
        @SerializedName("0")
        NONE {
            @Override
            public String toWord() {
                return "なし";
            }

            @Override
            public CustomMode getCustomMode() {
                return CustomMode.Companion.getDefault();
            }
        },
        @SerializedName("1")
        PREMIUM {
            @Override
            public String toWord() {
                return "FBA状態合わせ";
            }

            @Override
            public CustomMode getCustomMode() {
                return CustomMode.Companion.getPremium();
            }
        },
        @SerializedName("2")
        FBA_CONDITION {
            @Override
            public String toWord() {
                return "状態合わせ";
            }

            @Override
            public CustomMode getCustomMode() {
                return CustomMode.Companion.getFbaCondition();
            }
        },
        @SerializedName("3")
        FBA {
            @Override
            public String toWord() {
                return "FBA最安値";
            }

            @Override
            public CustomMode getCustomMode() {
                return CustomMode.Companion.getFba();
            }
        },
        @SerializedName("4")
        MAX_CHEAP {
            @Override
            public String toWord() {
                return "最安値";
            }

            @Override
            public CustomMode getCustomMode() {
                return CustomMode.Companion.getMaxCheap();
            }
        },
        @SerializedName("5")
        CART {
            @Override
            public String toWord() {
                return "カート価格";
            }

            @Override
            public CustomMode getCustomMode() {
                return CustomMode.Companion.getCart();
            }
        };

        /**
         * Each call returns a new instance from a Companion factory, so callers may change the
         * result without affecting later calls or other presets.
         */
        public abstract CustomMode getCustomMode();

        public abstract String toWord();
    }

    // Derives the enum settings and their values from the raw API strings.
    public final void setUpEnum() {
        // Flags are tested in this order and the first accepted one wins, so if both samecondition
        // and wellercondition pass isTrue the result is SAME. When none passes, ALL is the
        // fallback, the same result as if allcondition alone were set.
        condition = StringKt.isTrue(allcondition) ? Condition.ALL :
                StringKt.isTrue(samecondition) ? Condition.SAME:
                        StringKt.isTrue(wellercondition) ?Condition.BETTER:
                                StringKt.isTrue(ignoreusedaccceptable) ?Condition.IGNORE_ACCEPTABLE:
                                        Condition.ALL;
        // Same first-match rule for the fulfilment channel: SAME is tested first and is also the
        // fallback.
        exhibitMode =  StringKt.isTrue(samefulfilmentchannel) ? ExhibitMode.SAME :
                StringKt.isTrue(allfulfilmentchannel) ? ExhibitMode.ALL :
                        StringKt.isTrue(onlydefault) ?  ExhibitMode.ONLY_DEFAULT :
                                StringKt.isTrue(onlyfba) ? ExhibitMode.ONLY_AMAZON :
                                        ExhibitMode.SAME;
        // traceleader is tested before cart, and MAX_CEAP is also the fallback, so cart only
        // matters when traceleader fails the test.
        rival =          StringKt.isTrue(traceleader) ? Rival.MAX_CEAP:
                StringKt.isTrue(cart) ? Rival.CART :
                        Rival.MAX_CEAP;
        // BOTH wins over the one-way flags and is the fallback when none is set.
        priceMove =  StringKt.isTrue(traceupanddown) ? PriceMove.BOTH :
                StringKt.isTrue(traceonlyup) ? PriceMove.ONLY_INCREASE :
                        StringKt.isTrue(traceonlydown) ? PriceMove.ONLY_DECREASE :
                                PriceMove.BOTH;
        // A switch on a String calls its hashCode, so a null traceplus_default would throw
        // NullPointerException; the constructors reject null for it.
        switch (traceplus_default) {
            case "absolute":
                isDefault = IsDefault.PRICE_UP;
                break;
            case "percentage":
                isDefault = IsDefault.POINT_UP;
                break;
            default:
                isDefault = IsDefault.RIVAL;
                break;
        }
        // Must follow the switch above, because it reads the isDefault just assigned. For RIVAL it
        // clears the value to an empty string, replacing any earlier value such as the constructor
        // default 0.
        switch (isDefault) {
            case RIVAL:
                isDefaultValue = "";
                break;
            case POINT_UP:
                isDefaultValue = traceplus_default_percentage_value;
                break;
            case PRICE_UP:
                isDefaultValue = traceplus_default_absolute_value;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Same mapping as traceplus_default, applied to the Amazon markup: absolute gives
        // PRICE_UP, percentage gives POINT_UP and anything else gives RIVAL.
        switch (traceplus_fba) {
            case "absolute":
                isAmazon = IsAmazon.PRICE_UP;
                break;
            case "percentage":
                isAmazon = IsAmazon.POINT_UP;
                break;
            default:
                isAmazon = IsAmazon.RIVAL;
                break;
        }
        // Picks the Amazon markup after isAmazon is set, mirroring the isDefaultValue step:
        // POINT_UP takes the percentage value and PRICE_UP the absolute one.
        switch (isAmazon) {
            case RIVAL:
                isAmazonValue = "";
                break;
            case POINT_UP:
                isAmazonValue = traceplus_fba_percentage_value;
                break;
            case PRICE_UP:
                isAmazonValue = traceplus_fba_absolute_value;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // brake is not derived here; it keeps whatever a constructor, a setter or Gson set under
        // tracebrake. It only decides whether brakeValue is cleared or copied from
        // tracebrake_absolute_value.
        switch (brake) {
            case NONE:
                brakeValue = "";
                break;
            case BRAKE:
                brakeValue = tracebrake_absolute_value;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Preset factories. Each call allocates a new instance through the mask constructor, spelling
     * out the enum choices and leaving every string to its default.
     */
    public static final class Companion {
        public final CustomMode getDefault() {
            // The mask -1408 is the complement of 1407, whose bits 0 to 6, 8 and 10 are the nine
            // enum arguments, so those are kept as passed. Bits 7, 9, 11 and 12 to 31 are set, so
            // the null value and raw-flag arguments all become 0 and pass the null checks. Every
            // preset below uses the same mask.
            return new CustomMode(Condition.ALL, ExhibitMode.SAME, Rival.MAX_CEAP, IgnoreAmazon.INCLUDE, Point.ONLY_PRICE, PriceMove.BOTH, IsDefault.RIVAL, null, IsAmazon.RIVAL, null, Brake.NONE, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1408, null);
        }

        public final CustomMode getFbaCondition() {
            return new CustomMode(Condition.BETTER, ExhibitMode.ALL, Rival.MAX_CEAP, IgnoreAmazon.INCLUDE, Point.PRICE_AND_POINT, PriceMove.BOTH, IsDefault.RIVAL, null, IsAmazon.RIVAL, null, Brake.NONE, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1408, null);
        }

        public final CustomMode getFba() {
            return new CustomMode(Condition.BETTER, ExhibitMode.ONLY_AMAZON, Rival.MAX_CEAP, IgnoreAmazon.INCLUDE, Point.PRICE_AND_POINT, PriceMove.BOTH, IsDefault.RIVAL, null, IsAmazon.RIVAL, null, Brake.NONE, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1408, null);
        }

        public final CustomMode getMaxCheap() {
            return new CustomMode(Condition.BETTER, ExhibitMode.ONLY_AMAZON, Rival.MAX_CEAP, IgnoreAmazon.INCLUDE, Point.PRICE_AND_POINT, PriceMove.BOTH, IsDefault.RIVAL, null, IsAmazon.RIVAL, null, Brake.NONE, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1408, null);
        }

        public final CustomMode getCart() {
            // The only preset here that follows Rival.CART rather than the lowest price.
            return new CustomMode(Condition.ALL, ExhibitMode.SAME, Rival.CART, IgnoreAmazon.INCLUDE, Point.PRICE_AND_POINT, PriceMove.BOTH, IsDefault.RIVAL, null, IsAmazon.RIVAL, null, Brake.NONE, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1408, null);
        }

        public final CustomMode getPremium() {
            return new CustomMode(Condition.BETTER, ExhibitMode.ONLY_AMAZON, Rival.MAX_CEAP, IgnoreAmazon.INCLUDE, Point.PRICE_AND_POINT, PriceMove.BOTH, IsDefault.RIVAL, null, IsAmazon.RIVAL, null, Brake.NONE, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, -1408, null);
        }

        private Companion() {
        }

        /**
         * Takes only the marker argument, passed as null, and delegates to the private
         * constructor; the static Companion field is built this way.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Direction of price changes. renameForApi returns the raw flag that setUpEnum checks for each
     * constant, so BOTH maps to traceupanddown and back, while Gson reads and writes the
     * SerializedName codes 0 to 2 instead.
     */
    public enum PriceMove {
        @SerializedName("0")
        BOTH {
            @Override
            public String renameForApi() {
                return "traceupanddown";
            }

            @Override
            public String toWord() {
                return "値上げ&値下げする";
            }
        },
        @SerializedName("1")
        ONLY_INCREASE {
            @Override
            public String renameForApi() {
                return "traceonlyup";
            }

            @Override
            public String toWord() {
                return "値上げのみする";
            }
        },
        @SerializedName("2")
        ONLY_DECREASE {
            @Override
            public String renameForApi() {
                return "traceonlydown";
            }

            @Override
            public String toWord() {
                return "値下げのみする";
            }
        };

        public abstract String renameForApi();

        public abstract String toWord();
    }

    /**
     * Gson reads an empty string as NONE and absolute as BRAKE, the same text renameForApi
     * returns; absolute is also the text traceplus_default uses for a fixed amount.
     */
    public enum Brake {
        @SerializedName("")
        NONE {
            @Override
            public String renameForApi() {
                return "";
            }

            @Override
            public String toWord() {
                return "ブレーキをかけない";
            }
        },
        @SerializedName("absolute")
        BRAKE {
            @Override
            public String renameForApi() {
                return "absolute";
            }

            @Override
            public String toWord() {
                return "一日の値動きを制限する";
            }
        };

        public abstract String renameForApi();

        public abstract String toWord();
    }

    /**
     * Which rival price to follow; renameForApi gives traceleader or cart, the two raw flags
     * setUpEnum checks for this choice.
     */
    public enum Rival {
        @SerializedName("0")
        MAX_CEAP {
            @Override
            public String renameForApi() {
                return "traceleader";
            }

            @Override
            public String toWord() {
                return "最安値";
            }
        },
        @SerializedName("1")
        CART {
            @Override
            public String renameForApi() {
                return "cart";
            }

            @Override
            public String toWord() {
                return "カート価格";
            }
        };

        public abstract String renameForApi();

        public abstract String toWord();
    }

    /**
     * Accepted item conditions; renameForApi returns the same spelling as the raw field setUpEnum
     * reads for each constant, including wellercondition and ignoreusedaccceptable.
     */
    public enum Condition {
        @SerializedName("0")
        ALL {
            @Override
            public String renameForApi() {
                return "allcondition";
            }

            @Override
            public String toWord() {
                return "全ての状態";
            }
        },
        @SerializedName("1")
        SAME {
            @Override
            public String renameForApi() {
                return "samecondition";
            }

            @Override
            public String toWord() {
                return "自分と同じ状態";
            }
        },
        @SerializedName("2")
        BETTER {
            @Override
            public String renameForApi() {
                return "wellercondition";
            }

            @Override
            public String toWord() {
                return "自分と同じ or より良い状態";
            }
        },
        @SerializedName("3")
        IGNORE_ACCEPTABLE {
            @Override
            public String renameForApi() {
                return "ignoreusedaccceptable";
            }

            @Override
            public String toWord() {
                return "可を無視した状態";
            }
        };

        public abstract String renameForApi();

        public abstract String toWord();
    }

    /**
     * Which fulfilment channels count as rivals; renameForApi gives the raw flag name, for example
     * onlyfba for ONLY_AMAZON.
     */
    public enum ExhibitMode {
        @SerializedName("0")
        SAME {
            @Override
            public String renameForApi() {
                return "samefulfilmentchannel";
            }

            @Override
            public String toWord() {
                return "自分の商品と同じ配送区分";
            }
        },
        @SerializedName("1")
        ALL {
            @Override
            public String renameForApi() {
                return "allfulfilmentchannel";
            }

            @Override
            public String toWord() {
                return "全て";
            }
        },
        @SerializedName("2")
        ONLY_DEFAULT {
            @Override
            public String renameForApi() {
                return "onlydefault";
            }

            @Override
            public String toWord() {
                return "自己発送のみ";
            }
        },
        @SerializedName("3")
        ONLY_AMAZON {
            @Override
            public String renameForApi() {
                return "onlyfba";
            }

            @Override
            public String toWord() {
                return "FBAのみ";
            }
        };

        public abstract String renameForApi();

        public abstract String toWord();
    }

    /**
     * Whether Amazon's own offer is followed; renameForApi returns the same 0 or 1 digit as the
     * Gson code.
     */
    public enum IgnoreAmazon {
        @SerializedName("0")
        INCLUDE {
            @Override
            public String renameForApi() {
                return "0";
            }

            @Override
            public String toWord() {
                return "Amazonを追従対象に含める";
            }
        },
        @SerializedName("1")
        IGNORE {
            @Override
            public String renameForApi() {
                return "1";
            }

            @Override
            public String toWord() {
                return "Amazonを無視する";
            }
        };

        public abstract String renameForApi();

        public abstract String toWord();
    }

    /**
     * Whether points follow the rival along with price. The default constructor and getDefault
     * pick ONLY_PRICE, while every other Companion preset picks PRICE_AND_POINT.
     */
    public enum Point {
        @SerializedName("0")
        ONLY_PRICE {
            @Override
            public String renameForApi() {
                return "0";
            }

            @Override
            public String toWord() {
                return "出品価格のみをライバルに合わせる";
            }
        },
        @SerializedName("1")
        PRICE_AND_POINT {
            @Override
            public String renameForApi() {
                return "1";
            }

            @Override
            public String toWord() {
                return "出品価格とポイントをライバルに合わせる";
            }
        };

        public abstract String renameForApi();

        public abstract String toWord();
    }

    /**
     * Markup mode for the isDefault choice. Gson codes run 0, 1, 2 in the order RIVAL, PRICE_UP,
     * POINT_UP, while renameForApi gives the empty string, absolute or percentage, the texts
     * setUpEnum maps back from traceplus_default.
     */
    public enum IsDefault {
        @SerializedName("0")
        RIVAL {
            @Override
            public String renameForApi() {
                return "";
            }

            @Override
            public String toWord() {
                return "ライバル価格で追従する";
            }
        },
        @SerializedName("1")
        PRICE_UP {
            @Override
            public String renameForApi() {
                return "absolute";
            }

            @Override
            public String toWord() {
                return "価格upで追従する";
            }
        },
        @SerializedName("2")
        POINT_UP {
            @Override
            public String renameForApi() {
                return "percentage";
            }

            @Override
            public String toWord() {
                return "ポイントupで追従する";
            }
        };

        public abstract String renameForApi();

        public abstract String toWord();
    }
    /**
     * Same constants and texts as IsDefault, but a separate type for the Amazon markup, which
     * setUpEnum maps back from traceplus_fba.
     */
    public enum IsAmazon {
        @SerializedName("0")
        RIVAL {
            @Override
            public String renameForApi() {
                return "";
            }

            @Override
            public String toWord() {
                return "ライバル価格で追従する";
            }
        },
        @SerializedName("1")
        PRICE_UP {
            @Override
            public String renameForApi() {
                return "absolute";
            }

            @Override
            public String toWord() {
                return "価格upで追従する";
            }
        },
        @SerializedName("2")
        POINT_UP {
            @Override
            public String renameForApi() {
                return "percentage";
            }

            @Override
            public String toWord() {
                return "ポイントupで追従する";
            }
        };

        public abstract String renameForApi();

        public abstract String toWord();
    }

    /**
     * Primary constructor: it rejects null for all 32 arguments before assigning any field, so a
     * failed check throws before an object is returned. Callers that want defaults go through the
     * mask constructor instead.
     */
    public CustomMode(Condition condition, ExhibitMode exhibitMode, Rival rival, IgnoreAmazon ignoreAmazon, Point point, PriceMove priceMove, IsDefault isDefault, String isDefaultValue, IsAmazon isAmazon, String isAmazonValue, Brake brake, String brakeValue, String allcondition, String samecondition, String wellercondition, String ignoreusedaccceptable, String samefulfilmentchannel, String allfulfilmentchannel, String onlydefault, String onlyfba, String traceleader, String cart, String traceupanddown, String traceonlyup, String traceonlydown, String traceplus_default, String traceplus_default_absolute_value, String traceplus_default_percentage_value, String traceplus_fba, String traceplus_fba_absolute_value, String traceplus_fba_percentage_value, String tracebrake_absolute_value) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(exhibitMode, "exhibitMode");
        Intrinsics.checkNotNullParameter(rival, "rival");
        Intrinsics.checkNotNullParameter(ignoreAmazon, "ignoreAmazon");
        Intrinsics.checkNotNullParameter(point, "point");
        Intrinsics.checkNotNullParameter(priceMove, "priceMove");
        Intrinsics.checkNotNullParameter(isDefault, "isDefault");
        Intrinsics.checkNotNullParameter(isDefaultValue, "isDefaultValue");
        Intrinsics.checkNotNullParameter(isAmazon, "isAmazon");
        Intrinsics.checkNotNullParameter(isAmazonValue, "isAmazonValue");
        Intrinsics.checkNotNullParameter(brake, "brake");
        Intrinsics.checkNotNullParameter(brakeValue, "brakeValue");
        Intrinsics.checkNotNullParameter(allcondition, "allcondition");
        Intrinsics.checkNotNullParameter(samecondition, "samecondition");
        Intrinsics.checkNotNullParameter(wellercondition, "wellercondition");
        Intrinsics.checkNotNullParameter(ignoreusedaccceptable, "ignoreusedaccceptable");
        Intrinsics.checkNotNullParameter(samefulfilmentchannel, "samefulfilmentchannel");
        Intrinsics.checkNotNullParameter(allfulfilmentchannel, "allfulfilmentchannel");
        Intrinsics.checkNotNullParameter(onlydefault, "onlydefault");
        Intrinsics.checkNotNullParameter(onlyfba, "onlyfba");
        Intrinsics.checkNotNullParameter(traceleader, "traceleader");
        Intrinsics.checkNotNullParameter(cart, "cart");
        Intrinsics.checkNotNullParameter(traceupanddown, "traceupanddown");
        Intrinsics.checkNotNullParameter(traceonlyup, "traceonlyup");
        Intrinsics.checkNotNullParameter(traceonlydown, "traceonlydown");
        Intrinsics.checkNotNullParameter(traceplus_default, "traceplus_default");
        Intrinsics.checkNotNullParameter(traceplus_default_absolute_value, "traceplus_default_absolute_value");
        Intrinsics.checkNotNullParameter(traceplus_default_percentage_value, "traceplus_default_percentage_value");
        Intrinsics.checkNotNullParameter(traceplus_fba, "traceplus_fba");
        Intrinsics.checkNotNullParameter(traceplus_fba_absolute_value, "traceplus_fba_absolute_value");
        Intrinsics.checkNotNullParameter(traceplus_fba_percentage_value, "traceplus_fba_percentage_value");
        Intrinsics.checkNotNullParameter(tracebrake_absolute_value, "tracebrake_absolute_value");
        // setUpEnum is not run here, so the enums keep the values passed in rather than those
        // implied by the raw flags until a caller invokes it.
        this.condition = condition;
        this.exhibitMode = exhibitMode;
        this.rival = rival;
        this.ignoreAmazon = ignoreAmazon;
        this.point = point;
        this.priceMove = priceMove;
        this.isDefault = isDefault;
        this.isDefaultValue = isDefaultValue;
        this.isAmazon = isAmazon;
        this.isAmazonValue = isAmazonValue;
        this.brake = brake;
        this.brakeValue = brakeValue;
        this.allcondition = allcondition;
        this.samecondition = samecondition;
        this.wellercondition = wellercondition;
        this.ignoreusedaccceptable = ignoreusedaccceptable;
        this.samefulfilmentchannel = samefulfilmentchannel;
        this.allfulfilmentchannel = allfulfilmentchannel;
        this.onlydefault = onlydefault;
        this.onlyfba = onlyfba;
        this.traceleader = traceleader;
        this.cart = cart;
        this.traceupanddown = traceupanddown;
        this.traceonlyup = traceonlyup;
        this.traceonlydown = traceonlydown;
        this.traceplus_default = traceplus_default;
        this.traceplus_default_absolute_value = traceplus_default_absolute_value;
        this.traceplus_default_percentage_value = traceplus_default_percentage_value;
        this.traceplus_fba = traceplus_fba;
        this.traceplus_fba_absolute_value = traceplus_fba_absolute_value;
        this.traceplus_fba_percentage_value = traceplus_fba_percentage_value;
        this.tracebrake_absolute_value = tracebrake_absolute_value;
    }

    // Each set bit of the mask replaces the matching argument with its default.
    public CustomMode(Condition condition, ExhibitMode exhibitMode, Rival rival, IgnoreAmazon ignoreAmazon, Point point, PriceMove priceMove, IsDefault isDefault, String isDefaultValue, IsAmazon isAmazon, String isAmazonValue, Brake brake, String brakeValue, String allcondition, String samecondition, String wellercondition, String ignoreusedaccceptable, String samefulfilmentchannel, String allfulfilmentchannel, String onlydefault, String onlyfba, String traceleader, String cart, String traceupanddown, String traceonlyup, String traceonlydown, String traceplus_default, String traceplus_default_absolute_value, String traceplus_default_percentage_value, String traceplus_fba, String traceplus_fba_absolute_value, String traceplus_fba_percentage_value, String tracebrake_absolute_value, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit k of i selects argument k + 1, from bit 0 for condition up to Integer.MIN_VALUE, bit
        // 31, for tracebrake_absolute_value. Example: i = 2048 alone replaces only brakeValue with
        // 0; every other argument passes through unchanged and must then be non-null.
        this((i & 1) != 0 ? Condition.ALL : condition, (i & 2) != 0 ? ExhibitMode.SAME : exhibitMode, (i & 4) != 0 ? Rival.MAX_CEAP : rival, (i & 8) != 0 ? IgnoreAmazon.INCLUDE : ignoreAmazon, (i & 16) != 0 ? Point.ONLY_PRICE : point, (i & 32) != 0 ? PriceMove.BOTH : priceMove, (i & 64) != 0 ? IsDefault.RIVAL : isDefault, (i & 128) != 0 ? "0" : isDefaultValue, (i & 256) != 0 ? IsAmazon.RIVAL : isAmazon, (i & 512) != 0 ? "0" : isAmazonValue, (i & 1024) != 0 ? Brake.NONE : brake, (i & 2048) != 0 ? "0" : brakeValue, (i & 4096) != 0 ? "0" : allcondition, (i & 8192) != 0 ? "0" : samecondition, (i & 16384) != 0 ? "0" : wellercondition, (i & 32768) != 0 ? "0" : ignoreusedaccceptable, (i & 65536) != 0 ? "0" : samefulfilmentchannel, (i & 131072) != 0 ? "0" : allfulfilmentchannel, (i & 262144) != 0 ? "0" : onlydefault, (i & 524288) != 0 ? "0" : onlyfba, (i & 1048576) != 0 ? "0" : traceleader, (i & 2097152) != 0 ? "0" : cart, (i & 4194304) != 0 ? "0" : traceupanddown, (i & 8388608) != 0 ? "0" : traceonlyup, (i & 16777216) != 0 ? "0" : traceonlydown, (i & 33554432) != 0 ? "0" : traceplus_default, (i & 67108864) != 0 ? "0" : traceplus_default_absolute_value, (i & 134217728) != 0 ? "0" : traceplus_default_percentage_value, (i & 268435456) != 0 ? "0" : traceplus_fba, (i & 536870912) != 0 ? "0" : traceplus_fba_absolute_value, (i & 1073741824) != 0 ? "0" : traceplus_fba_percentage_value, (i & Integer.MIN_VALUE) != 0 ? "0" : tracebrake_absolute_value);
    }
}
