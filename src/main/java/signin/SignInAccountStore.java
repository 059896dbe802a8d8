/*
 * Keeps one lazily created store for the whole process, which reads a saved Google sign-in account
 * from shared preferences. getDefaultAccount reads the id stored under
 * "defaultGoogleSignInAccount", and readAccount then reads and parses the JSON stored under
 * "googleSignInAccount:<id>". A missing value at either step, or a parse failure, gives null. One
 * lock guards the creation of the singleton and another guards preference reads.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInAccountStore {
    private static SignInAccountStore instance;
    /**
     * Guards the check and assignment of instance, so concurrent callers get the same store.
     */
    private static final Lock instanceLock = new ReentrantLock();

    /**
     * Per-instance lock that serializes preference reads.
     */
    private final Lock prefsLock = new ReentrantLock();
    private final SharedPreferences prefs;

    private SignInAccountStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    @RecentlyNonNull
    public static SignInAccountStore getInstance(@RecentlyNonNull Context context) {
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new SignInAccountStore(context.getApplicationContext());
            }
            SignInAccountStore signInAccountStore = instance;
            instanceLock.unlock();
            return signInAccountStore;
        } catch (Throwable th) {
            instanceLock.unlock();
            throw th;
        }
    }

    private final GoogleSignInAccount readAccount(String str) {
        // An empty or null id returns null without touching preferences.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String readString = readString(buildKey("googleSignInAccount", str));
        if (readString == null) {
            return null;
        }
        try {
            // zab parses the stored JSON. A JSONException gives null rather than propagating.
            return GoogleSignInAccount.zab(readString);
        } catch (JSONException e) {
            return null;
        }
    }

    // Preference keys have the form "<prefix>:<id>"
    private static String buildKey(String str, String str2) {
        // Sizes the builder exactly; for example, the prefix "googleSignInAccount" has 19
        // characters, plus 1 for the colon, plus the id length.
        StringBuilder sb2 = new StringBuilder(String.valueOf(str).length() + 1 + String.valueOf(str2).length());
        sb2.append(str);
        sb2.append(":");
        sb2.append(str2);
        return sb2.toString();
    }


    private final String readString(String str) {
        // The read runs under prefsLock, which is released in finally even if getString throws.
        this.prefsLock.lock();
        try {
            return this.prefs.getString(str, null);
        } finally {
            this.prefsLock.unlock();
        }
    }

    @Nullable
    public GoogleSignInAccount getDefaultAccount() {
        // Two reads: first the default account id, then the account stored under that id.
        return readAccount(readString("defaultGoogleSignInAccount"));
    }

}
