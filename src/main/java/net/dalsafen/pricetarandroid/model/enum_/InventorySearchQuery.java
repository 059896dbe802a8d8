/*
 * Four preset inventory searches, each supplying a color resource id, a localized title and a
 * fixed map of request parameters. Titles are looked up by key in ItemTypeLabels.labels. Every
 * title except ALL's starts with "×" and spaces. The parameter maps use the same "params[key]"
 * form that InventorySearchDetailQuery.Builder.build produces, so one request layer can consume
 * both.
 */
package net.dalsafen.pricetarandroid.model.enum_;

import app.norvatia.ItemTypeLabels;

import net.dalsafen.pricetarandroid.R;

import java.util.LinkedHashMap;
import java.util.Map;

public enum InventorySearchQuery {

    ALL {
        @Override
        public int toColor() {
            return R.color.main_text_color;
        }

        @Override
        public String toTitle() {
            return ItemTypeLabels.labels.getString("search_query_all");
        }

        // Each call returns a new LinkedHashMap, so a caller may change it without affecting later
        // calls. A stopsalesflag of "0" is the same value that Status.IN_EXIBITION sends.
        @Override
        public Map<String, String> toParams() {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("params[stopsalesflag]", "0");
            params.put("params[p_number]", "1");
            return params;
        }
    },
    SELF {
        @Override
        public int toColor() {
            return R.color.exhibit_mode_self;
        }

        @Override
        public String toTitle() {
            return "×    " + ItemTypeLabels.labels.getString("search_query_self");
        }

        // params[fba]=0 is the same value that ExhibitMode.SELF_SHIPMENT sends.
        @Override
        public Map<String, String> toParams() {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("params[stopsalesflag]", "0");
            params.put("params[fba]", "0");
            params.put("params[p_number]", "1");
            return params;
        }
    },
    FBA {
        @Override
        public int toColor() {
            return R.color.exhibit_mode_fba;
        }

        @Override
        public String toTitle() {
            return "×     " + ItemTypeLabels.labels.getString("search_query_fba");
        }

        // params[fba]=1 is the same value that ExhibitMode's "1" constant sends.
        @Override
        public Map<String, String> toParams() {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("params[stopsalesflag]", "0");
            params.put("params[fba]", "1");
            params.put("params[p_number]", "1");
            return params;
        }
    },
    NOTICE {
        @Override
        public int toColor() {
            return R.color.exhibit_mode_notice;
        }

        @Override
        public String toTitle() {
            return "×     " + ItemTypeLabels.labels.getString("search_query_notice");
        }

        // Unlike the other three presets, this one sends only the notice flag, with no
        // stopsalesflag or p_number.
        @Override
        public Map<String, String> toParams() {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("params[notice]", "1");
            return params;
        }
    };

    /**
     * Returns an Android color resource id, not a resolved color int, so the caller must resolve
     * it.
     */
    abstract public int toColor();

    abstract public String toTitle();

    abstract public Map<String, String> toParams();
}
