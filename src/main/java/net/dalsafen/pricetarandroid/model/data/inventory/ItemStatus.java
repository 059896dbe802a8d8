/*
 * Lists four item statuses, each with a display label and a flag for whether it counts as public.
 * It also maps lowercase code strings to these statuses. The static fromCode forwards to the
 * Companion instance.
 */
package net.dalsafen.pricetarandroid.model.data.inventory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ItemStatus {
    RESERVE("予約", false),
    EXHIBIT("出品", true),
    ADD("追加", true),
    SOLD("売却", true);
    
    public static final Companion Companion = new Companion(null);
    /** Static form of Companion.fromCode, for Kotlin callers. */
    public static ItemStatus fromCode(String code) {
        return Companion.fromCode(code);
    }

    private final String label;
    /**
     * False only for RESERVE; the other three statuses are public.
     */
    private final boolean isPublic;

    ItemStatus(String label, boolean isPublic) {
        this.label = label;
        this.isPublic = isPublic;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isPublic() {
        return this.isPublic;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final ItemStatus fromCode(String code) {
            Intrinsics.checkNotNullParameter(code, "code");
            // Matching is exact and case-sensitive: "sold" gives SOLD, while "SOLD" or "Sold" fall
            // through to the default branch.
            switch (code) {
                case "exhibit":
                    return ItemStatus.EXHIBIT;
                case "add":
                    return ItemStatus.ADD;
                case "sold":
                    return ItemStatus.SOLD;
                case "reserve":
                    return ItemStatus.RESERVE;
                default:
                    break;
            }
            // Any unknown code ends here, so a caller gets an IllegalStateException and never
            // null. A null code fails earlier, in checkNotNullParameter.
            throw new IllegalStateException("未知のコードのため処理できません: {" + code + "}");
        }
    }
}
