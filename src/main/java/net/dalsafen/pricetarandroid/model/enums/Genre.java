/*
 * Lists product genres, each returning two fixed int values through icon() and localizedNameKey(),
 * with a Companion that maps a Japanese genre name to a constant. Within each method the sixteen
 * constants return sixteen distinct values. fromJpName reaches fifteen constants by exact name and
 * sends every other input to OTHER, which no case names.
 */
package net.dalsafen.pricetarandroid.model.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Genre {
    TOTAL {
        public int localizedNameKey() {
            return 2131820828;
        }

        public int icon() {
            return 2131230901;
        }
    },
    CD {
        public int localizedNameKey() {
            return 2131820817;
        }

        public int icon() {
            return 2131230904;
        }
    },
    DVD {
        public int localizedNameKey() {
            return 2131820819;
        }

        public int icon() {
            return 2131230906;
        }
    },
    BOOK {
        public int localizedNameKey() {
            return 2131820815;
        }

        public int icon() {
            return 2131230896;
        }
    },
    HOBBY {
        public int localizedNameKey() {
            return 2131820823;
        }

        public int icon() {
            return 2131230909;
        }
    },
    GAME {
        public int localizedNameKey() {
            return 2131820821;
        }

        public int icon() {
            return 2131230902;
        }
    },
    BABY {
        public int localizedNameKey() {
            return 2131820813;
        }

        public int icon() {
            return 2131230897;
        }
    },
    BEAUTY {
        public int localizedNameKey() {
            return 2131820814;
        }

        public int icon() {
            return 2131230899;
        }
    },
    CAMERA {
        public int localizedNameKey() {
            return 2131820816;
        }

        public int icon() {
            return 2131230900;
        }
    },
    CLOTHING {
        public int localizedNameKey() {
            return 2131820818;
        }

        public int icon() {
            return 2131230910;
        }
    },
    ELECTRONICS {
        public int localizedNameKey() {
            return 2131820820;
        }

        public int icon() {
            return 2131230907;
        }
    },
    GROCERY {
        public int localizedNameKey() {
            return 2131820822;
        }

        public int icon() {
            return 2131230898;
        }
    },
    HOME {
        public int localizedNameKey() {
            return 2131820824;
        }

        public int icon() {
            return 2131230905;
        }
    },
    MUSICALINSTRUMENTS {
        public int localizedNameKey() {
            return 2131820825;
        }

        public int icon() {
            return 2131230903;
        }
    },
    SPORTS {
        public int localizedNameKey() {
            return 2131820827;
        }

        public int icon() {
            return 2131230895;
        }
    },
    OTHER {
        public int localizedNameKey() {
            return 2131820826;
        }

        public int icon() {
            return 2131230908;
        }
    };

    /**
     * Returns a fixed int per constant; the enum passes it to callers unchanged and does not
     * interpret it.
     */
    public abstract int icon();

    /**
     * Returns a fixed int per constant that differs from every other constant's value.
     */
    public abstract int localizedNameKey();

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects null before the switch; the switch then compares with String.equals, so matching
         * is exact and case-sensitive.
         */
        public final Genre fromJpName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            switch (name) {
                // The two names with an ampersand use half-width katakana, so the same words
                // written in full-width katakana do not match and fall through to OTHER.
                case "ﾍﾙｽ&ﾋﾞｭｰﾃｨ":
                    return Genre.BEAUTY;
                case "ﾎｰﾑ&ｷｯﾁﾝ":
                    return Genre.HOME;
                // The Latin names are upper case, so "cd" or "Book" ends in OTHER.
                case "CD":
                    return Genre.CD;
                case "DVD":
                    return Genre.DVD;
                case "全体":
                    return Genre.TOTAL;
                case "家電":
                    return Genre.ELECTRONICS;
                case "楽器":
                    return Genre.MUSICALINSTRUMENTS;
                case "食品":
                    return Genre.GROCERY;
                case "BOOK":
                    return Genre.BOOK;
                case "GAME":
                    return Genre.GAME;
                case "カメラ":
                    return Genre.CAMERA;
                case "ベビー":
                    return Genre.BABY;
                case "ホビー":
                    return Genre.HOBBY;
                case "スポーツ":
                    return Genre.SPORTS;
                case "ファッション":
                    return Genre.CLOTHING;
                // Unknown names, including an empty string, leave the switch here and reach the
                // OTHER fallback below.
                default:
                    break;
            }

            // No case selects OTHER; only this fallback returns it.
            return Genre.OTHER;
        }
    }

    /**
     * Single shared instance that callers use to reach fromJpName.
     */
    public static final Genre.Companion Companion = new Genre.Companion((DefaultConstructorMarker)null);
}
