/*
 * Collects key/value pairs in the order they are added and flattens them into a map of form
 * parameters. Ordinary keys are nested under paramKey, while RootQuery keys stay at the top level.
 * Callers add queries and then call build, which reads the list without changing it and so can be
 * called any number of times.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public class CommonQuery {
    private final String paramKey;
    private final List<Query> list;

    public CommonQuery() {
        this(null, 1, null);
    }

    public interface Query {
        String getKey();
        String getValue();
    }

    public static class SimpleKV implements Query {
        private String key;
        private String value;

        public SimpleKV(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            this.key = key;
            this.value = value;
        }

        @Override
        public String getKey() {
            return this.key;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    public static final class RootQuery extends SimpleKV {
        public RootQuery(String k, String v) {
            super(k, v);
            Intrinsics.checkNotNullParameter(k, "k");
            Intrinsics.checkNotNullParameter(v, "v");
        }
    }

    public final void add(Query query) {
        Intrinsics.checkNotNullParameter(query, "query");
        list.add(query);
    }

    /**
     * Returns a LinkedHashMap, so entries keep the order they were added; a key added twice keeps
     * its first position but takes the later value. The dot replacement is a literal text replace,
     * and a key with no dot such as "name" becomes "params[name]".
     */
    public final Map<String, String> build() {
        Map<String, String> build = new LinkedHashMap<>();
        for (Query query : list) {
            if (query instanceof RootQuery) {
                build.put(query.getKey(), query.getValue());
            } else {
                // "a.b" becomes "paramKey[a][b]"
                String nestedKey = StringsKt.replace(query.getKey(), ".", "][", false);
                build.put(paramKey + '[' + nestedKey + ']', query.getValue());
            }
        }
        return build;
    }

    public final List<Query> getList() {
        return list;
    }

    public final String getParamKey() {
        return paramKey;
    }

    public final boolean isEmpty() {
        return list.isEmpty();
    }

    public CommonQuery(String paramKey) {
        Intrinsics.checkNotNullParameter(paramKey, "paramKey");
        this.paramKey = paramKey;
        this.list = new ArrayList();
    }

    /**
     * Bit 1 of marker selects the default: the no-argument constructor passes 1, giving paramKey
     * "params". With the bit clear, str must be non-null or the main constructor throws.
     */
    public CommonQuery(String str, int marker, DefaultConstructorMarker defaultConstructorMarker) {
        this((marker & 1) != 0 ? "params" : str);
    }

}
