/*
 * Defines the two chart sources, each with an id and a fixed display label. The Companion turns a
 * string or an int id back into a constant. The enum's static defaultValue and targetValue forward
 * to that single Companion instance.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public enum GraphType {
    NORVATIA_RESEARCH(0, null) {
        @Override
        public String toStringKey() {
            return "プライスターリサーチ";
        }
    },
    KEEPA(1, null) {
        @Override
        public String toStringKey() {
            return "Keepa";
        }
    };

    /**
     * Ids 0 and 1 follow declaration order, and targetValue's "0" matches id 0.
     */
    private final int id;
    public static final Companion Companion = new Companion(null);
    /** Static form of Companion.defaultValue, for Kotlin callers. */
    public static GraphType defaultValue() {
        return Companion.defaultValue();
    }

    /** Static form of Companion.targetValue, for Kotlin callers. */
    public static GraphType targetValue(String value) {
        return Companion.targetValue(value);
    }



    /**
     * Returns a fixed label literal for each constant, with no localization lookup.
     */
    public abstract String toStringKey();

    GraphType(int id) {
        this.id = id;
    }

    GraphType(int id, DefaultConstructorMarker $constructor_marker) {
        this(id);
    }

    public final int getId() {
        return this.id;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final GraphType targetValue(String value) {
            // A null value throws here, so neither constant is returned for null.
            Intrinsics.checkNotNullParameter(value, "value");
            // Only "0" selects NORVATIA_RESEARCH. Every other string, unknown ones included,
            // yields KEEPA, even though defaultValue is NORVATIA_RESEARCH.
            return Intrinsics.areEqual(value, "0") ? GraphType.valueOf(GraphType.NORVATIA_RESEARCH.toString()) : GraphType.valueOf(GraphType.KEEPA.toString());
        }

        public final GraphType defaultValue() {
            // Returns the id 0 constant: valueOf applied to its own name gives back that same
            // constant.
            return GraphType.valueOf(GraphType.NORVATIA_RESEARCH.toString());
        }

        public final GraphType fromId(int id) {
            // Linear scan; any id other than 0 or 1 throws NoSuchElementException rather than
            // returning the default.
            for (GraphType targetGraphType : GraphType.values()) {
                if (targetGraphType.getId() == id) {
                    return targetGraphType;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        private Companion() {
        }
    }


}
