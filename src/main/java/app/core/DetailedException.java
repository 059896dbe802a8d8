/*
 * Checked exception whose public constructor runs the detail message through
 * Preconditions.checkNotEmpty, so an empty message fails before the exception is built.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

import androidx.annotation.RecentlyNonNull;

public class DetailedException extends Exception {
    @Deprecated
    protected DetailedException() {
    }

    public DetailedException(@RecentlyNonNull String str) {
        super(Preconditions.checkNotEmpty(str, "Detail message must not be empty"));
    }
}
