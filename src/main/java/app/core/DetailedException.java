package app.core;

import I0.m_2;

import androidx.annotation.RecentlyNonNull;

public class DetailedException extends Exception {
    @Deprecated
    protected DetailedException() {
    }

    /**
     * The detail message goes through m_2.f with the given text before reaching the superclass.
     */
    public DetailedException(@RecentlyNonNull String str) {
        super(m_2.f(str, "Detail message must not be empty"));
    }
}
