/*
 * Maps a score string from "0" to "10" to a constant. Each constant supplies a drawable resource
 * id for a detail icon, one for a list icon, and a text color. Companion.targetValue converts the
 * string through two switches, and itemPowerImage, itemPowerImageForList and itemPowerTextColor
 * each pass through it. The static itemPowerImageForList just forwards to the Companion method.
 * RANK_WAIT is never returned by targetValue and is reachable only by direct reference.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import android.graphics.Color;

import net.dalsafen.pricetarandroid.R;

public enum ItemTurnoverRank {

    /**
     * id counts up as the rank number in the name goes down: RANK_10 has id 0, RANK_1 has id 9 and
     * RANK_NONE has id 10. So id is not the score string; for example, "7" gives RANK_7, whose id
     * is 3.
     */
    RANK_10(0) {
        public int getIconImage() {
            return R.drawable.power_ico_10;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_10;
        }

        public int getTextColor() {
            // Every constant parses the same color string, and the string is parsed again on each
            // call. getTextColor returns an already resolved color int, unlike the resource ids
            // returned by the icon methods.
            return Color.parseColor("#41464D");
        }
    },
    RANK_9(1) {
        public int getIconImage() {
            return R.drawable.power_ico_9;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_9;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },
    RANK_8(2) {
        public int getIconImage() {
            return R.drawable.power_ico_8;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_8;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },
    RANK_7(3) {
        public int getIconImage() {
            return R.drawable.power_ico_7;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_7;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },
    RANK_6(4) {
        public int getIconImage() {
            return R.drawable.power_ico_6;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_6;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },
    RANK_5(5) {
        public int getIconImage() {
            return R.drawable.power_ico_5;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_5;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },
    RANK_4(6) {
        public int getIconImage() {
            return R.drawable.power_ico_4;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_4;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },
    RANK_3(7) {
        public int getIconImage() {
            return R.drawable.power_ico_3;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_3;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },
    RANK_2(8) {
        public int getIconImage() {
            return R.drawable.power_ico_2;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_2;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },
    RANK_1(9) {
        public int getIconImage() {
            return R.drawable.power_ico_1;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_1;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },
    RANK_NONE(10) {
        public int getIconImage() {
            return R.drawable.power_ico_none;
        }

        public int getIconImageForList() {
            return R.drawable.power_list_ico_none;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },
    /**
     * Uses the same drawable for both icons. Its id of -1 sits outside the 0 to 10 range of the
     * other constants.
     */
    RANK_WAIT(-1) {
        public int getIconImage() {
            return R.drawable.ic_sycle;
        }

        public int getIconImageForList() {
            return R.drawable.ic_sycle;
        }

        public int getTextColor() {
            return Color.parseColor("#41464D");
        }
    },;

    public static final Companion Companion = new Companion();
    /** Static form of Companion.itemPowerImageForList, for Kotlin callers. */
    public static int itemPowerImageForList(String value) {
        return Companion.itemPowerImageForList(value);
    }


    /**
     * Fixed per constant by the enum constructor and exposed only through getId().
     */
    private final int id;

    ItemTurnoverRank(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Being abstract, this forces each constant to name its own drawables. A constant added
     * without the overrides will not compile.
     */
    abstract public int getIconImage();

    abstract public int getIconImageForList();

    abstract public int getTextColor();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Has no static wrapper, so callers reach it through Companion. An unknown score yields
         * the RANK_NONE icon.
         */
        public final int itemPowerImage(String value) {
            return targetValue(value).getIconImage();
        }

        public final int itemPowerImageForList(String value) {
            return targetValue(value).getIconImageForList();
        }

        // Maps "0".."10" to a rank; anything else falls back to RANK_NONE.
        public final ItemTurnoverRank targetValue(String value) {
            // th is an intermediate code: each recognized string gets a code from 2 to 12, and
            // anything else gets 1. The second switch then turns the code into a constant. For
            // example, "7" sets th to 5, which returns RANK_7.
            int th;
            // A switch on a String compares with equals, so matching is exact: " 7" or "07" fall
            // to the default. A null value throws NullPointerException.
            switch (value) {
                case "10": {
                    th = 2;
                    break;
                }
                case "9": {
                    th = 3;
                    break;
                }
                case "8": {
                    th = 4;
                    break;
                }
                case "7": {
                    th = 5;
                    break;
                }
                case "6": {
                    th = 6;
                    break;
                }
                case "5": {
                    th = 7;
                    break;
                }
                case "4": {
                    th = 8;
                    break;
                }
                case "3": {
                    th = 9;
                    break;
                }
                case "2": {
                    th = 10;
                    break;
                }
                case "1": {
                    th = 11;
                    break;
                }
                case "0": {
                    th = 12;
                    break;
                }
                default:
                    // Code 1 has no case in the second switch, so it reaches that switch's default
                    // and gives RANK_NONE.
                    th = 1;
            }

            switch (th) {
                case 2:
                    // valueOf(X.toString()) returns X itself, because no constant body overrides
                    // toString. Each case is therefore the same as returning the constant
                    // directly.
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_10.toString());
                case 3:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_9.toString());
                case 4:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_8.toString());
                case 5:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_7.toString());
                case 6:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_6.toString());
                case 7:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_5.toString());
                case 8:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_4.toString());
                case 9:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_3.toString());
                case 10:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_2.toString());
                case 11:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_1.toString());
                // Case 12 and the default both give RANK_NONE, so a caller cannot tell "0" apart
                // from an unrecognized string.
                case 12:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_NONE.toString());
                default:
                    return ItemTurnoverRank.valueOf(ItemTurnoverRank.RANK_NONE.toString());
            }
        }

        /**
         * Goes through targetValue like the icon lookups, so a null value throws here too, even
         * though every rank returns the same color.
         */
        public final int itemPowerTextColor(String value) {
            return targetValue(value).getTextColor();
        }
    }
}
