/*
 * Extends a view's saved state with a map of named Bundles that travels through a Parcel after the
 * parent state. writeToParcel writes the parent state, the entry count, the keys and then the
 * Bundles. The private Parcel constructor reads them back in that same order to rebuild the map,
 * so both sides must change together. The public constructor starts with an empty map, which
 * callers fill before saving.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import androidx.collection.SimpleArrayMap;

/**
 * Saved state that carries additional named {@link Bundle}s next to the parent state.
 */
public class ExtendableSavedState extends AbsSavedState {
    /**
     * The loader-aware variant passes its class loader to the parent so the superstate can be
     * unparcelled; the plain variant passes null.
     */
    public static final Creator<ExtendableSavedState> CREATOR = new ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    public final SimpleArrayMap<String, Bundle> states;

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        final int N = states.size();

        dest.writeInt(N);
        final String[] keys = new String[N];
        final Bundle[] values = new Bundle[N];

        // Keys and values are copied by index into parallel arrays, so keys[i] stays paired with
        // values[i] on the reading side.
        for (int i = 0; i < N; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }

        dest.writeStringArray(keys);
        dest.writeTypedArray(values, 0);
    }

    public ExtendableSavedState(Parcelable source) {
        super(source);

        states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        // The count sizes both arrays; readStringArray also checks the length stored with the
        // string array and throws if it differs.
        final int N = source.readInt();
        String[] keys = new String[N];
        source.readStringArray(keys);
        Bundle[] values = new Bundle[N];
        source.readTypedArray(values, Bundle.CREATOR);

        // Keys came from a map, so they are unique and each put adds exactly one entry.
        states = new SimpleArrayMap<>(N);
        for (int i = 0; i < N; i++) {
            states.put(keys[i], values[i]);
        }
    }
}
