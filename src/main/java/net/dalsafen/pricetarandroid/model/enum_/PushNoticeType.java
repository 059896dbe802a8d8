/*
 * Defines four push-notification categories, each with a numeric id, a label text and an API
 * string from renameForApi. The label is looked up in ItemTypeLabels.labels.label, using a
 * Japanese phrase as the key. The singleton Companion finds a category either by its API string or
 * by its position in declaration order, and throws NoSuchElementException when nothing matches.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import app.norvatia.ItemTypeLabels;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public enum PushNoticeType {
    ORDER(0) {
        @Override
        public String toStringForLabel() {
            return ItemTypeLabels.labels.label("売れたもの通知を行う");
        }

        @Override
        public String renameForApi() {
            return "order";
        }
    },
    INVENTORY(1) {
        @Override
        public String toStringForLabel() {
            return ItemTypeLabels.labels.label("在庫に対する通知を行う");
        }

        @Override
        public String renameForApi() {
            return "inventory";
        }
    },
    SHIPMENT(2) {
        @Override
        public String toStringForLabel() {
            return ItemTypeLabels.labels.label("FBA倉庫への荷物到着通知を行う");
        }

        @Override
        public String renameForApi() {
            return "shipment";
        }
    },
    CANCE_REQUEST(3) {
        @Override
        public String toStringForLabel() {
            return ItemTypeLabels.labels.label("キャンセルリクエストの通知を行う");
        }

        @Override
        public String renameForApi() {
            return "cancelRequest";
        }
    };

    private final int id;

    public final int getId() {
        return this.id;
    }


    PushNoticeType(int id) {
        this.id = id;
    }

    public abstract String toStringForLabel();

    public abstract String renameForApi();

    public static final Companion Companion = new Companion();

    public final static class Companion {
        private Companion() {

        }

        public final PushNoticeType fromType(String type) {
            Intrinsics.checkNotNullParameter(type, "type");
            for (PushNoticeType value : values()) {
                // Compares against renameForApi rather than the constant name, so "cancelRequest"
                // gives CANCE_REQUEST while "CANCE_REQUEST" throws.
                if (Intrinsics.areEqual(value.renameForApi(), type)) {
                    return value;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        public final PushNoticeType fromOrdinal(int id) {
            for (PushNoticeType value : values()) {
                // Matches ordinal(), not the id field. The two agree (0 to 3) only because the ids
                // follow declaration order, so reordering the constants would change this lookup
                // but not getId.
                if (value.ordinal() == id) {
                    return value;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

    }
}
