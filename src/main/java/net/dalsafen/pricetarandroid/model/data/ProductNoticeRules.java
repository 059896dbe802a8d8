/*
 * Wraps a list of ProductNoticeRule, and its companion offers a builder of filler rules. The
 * static createNilRules forwards to the single Companion instance, so both entry points give the
 * same result.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import net.dalsafen.pricetarandroid.model.ProductNoticeRule;

public final class ProductNoticeRules {
    public static final Companion Companion = new Companion(null);
    /** Static form of Companion.createNilRules, for Kotlin callers. */
    public static List<ProductNoticeRule> createNilRules() {
        return Companion.createNilRules();
    }

    private final List<ProductNoticeRule> rules;

    public final List<ProductNoticeRule> getRules() {
        return this.rules;
    }

    public ProductNoticeRules(List<ProductNoticeRule> rules) {
        super();
        this.rules = rules;
    }

    public static final class Companion {
        /**
         * Public constructor that ignores its marker argument and forwards to the private one; the
         * static field passes null for it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Five placeholder rules numbered "1" to "5".
        public final List<ProductNoticeRule> createNilRules() {
            // A fresh list is built on each call, so a caller can change it without affecting
            // other callers.
            List<ProductNoticeRule> list = new ArrayList<>();
            int i = 0;
            while (i < 5) {
                // The pre-increment runs before valueOf, so the first pass adds "1" and the fifth
                // adds "5", leaving i at 5 and ending the loop. Only that string and 503 are
                // non-null.
                list.add(new ProductNoticeRule(null, null, null, String.valueOf(++i), null, null, null, null, null, 503,
                        null));
            }
            return list;
        }
    }
}
