/*
 * Supplies the shared request identity for presenters: the current user, a debug log, the user id
 * as text and a time-stamped signature built from the user's token. Every default method of the
 * interface and every static method in DefaultImpls forwards to BasePresenterHelper, under several
 * names that return either the signature or the id. BasePresenterHelper reaches the user and the
 * log back through the presenter's findUser and debugLog, so an implementer that overrides those
 * changes what every signature and id getter returns.
 */
package presenter;

import app.checkout.BaseView;
import app.norvatia.AppConfig;
import app.norvatia.LogSink;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;

public interface BasePresenter2<V> {
    default User findUser() {
        return BasePresenterHelper.getCurrentUser((BasePresenter2) this);
    }

    default void debugLog(String str) {
        BasePresenterHelper.logDebug((BasePresenter2) this, str);
    }

    /**
     * The only method without a body, so every implementer must supply it.
     */
    void onDestroy();

    /** The request signature (see BasePresenterHelper.buildAuthHeader), as Kotlin implementers call it. */
    default String buildSignature() {
        return BasePresenterHelper.buildAuthHeader((BasePresenter2) this);
    }

    /**
     * Returns the signature from buildAuthHeader, the same value as buildSignature and
     * getEndpoint.
     */
    default String getScreenName() {
        return BasePresenterHelper.buildAuthHeader((BasePresenter2) this);
    }

    /** The user_id parameter (see BasePresenterHelper.getUserId). */
    default String userId() {
        return BasePresenterHelper.getUserId((BasePresenter2) this);
    }

    /**
     * Returns the user id text, the same value as userId and getUserId.
     */
    default String getTag() {
        return BasePresenterHelper.getUserId((BasePresenter2) this);
    }

    default String getUserId() {
        return BasePresenterHelper.getUserId((BasePresenter2) this);
    }

    default String getEndpoint() {
        return BasePresenterHelper.buildAuthHeader((BasePresenter2) this);
    }

    /**
     * The helpers under the name Kotlin gives an interface's default bodies. The signature getters
     * (getAccessToken, getBaseUrl, getEndpoint, getAppSecret) return
     * BasePresenterHelper.buildAuthHeader; the id getters (getUserId, getRequestTag, getAppKey,
     * getApiKey) return BasePresenterHelper.getUserId.
     */
    final class DefaultImpls {
        /**
         * Private so this holder of static forwarders is never instantiated.
         */
        private DefaultImpls() {
        }

        public static User findUser(BasePresenter2 basePresenter) {
            return BasePresenterHelper.getCurrentUser(basePresenter);
        }

        public static void debugLog(BasePresenter2 basePresenter, String str) {
            BasePresenterHelper.logDebug(basePresenter, str);
        }

        public static String getAccessToken(BasePresenter2 basePresenter) {
            return BasePresenterHelper.buildAuthHeader(basePresenter);
        }

        public static String getBaseUrl(BasePresenter2 basePresenter) {
            return BasePresenterHelper.buildAuthHeader(basePresenter);
        }

        public static String getEndpoint(BasePresenter2 basePresenter) {
            return BasePresenterHelper.buildAuthHeader(basePresenter);
        }

        public static String getAppSecret(BasePresenter2 basePresenter) {
            return BasePresenterHelper.buildAuthHeader(basePresenter);
        }

        public static String getUserId(BasePresenter2 basePresenter) {
            return BasePresenterHelper.getUserId(basePresenter);
        }

        public static String getRequestTag(BasePresenter2 basePresenter) {
            return BasePresenterHelper.getUserId(basePresenter);
        }

        public static String getAppKey(BasePresenter2 basePresenter) {
            return BasePresenterHelper.getUserId(basePresenter);
        }

        public static String getApiKey(BasePresenter2 basePresenter) {
            return BasePresenterHelper.getUserId(basePresenter);
        }

    }

    final class BasePresenterHelper {
        public static <V extends BaseView> String buildAuthHeader(BasePresenter2<V> basePresenter) {
            // Goes through the presenter's findUser, so an overriding implementer decides whose
            // token signs the request.
            String token = basePresenter.findUser().getToken();
            Date nowDate = new Date();
            // Formatters are created on each call, so no formatter instance is shared between
            // calls.
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            // Only this formatter is pinned to Asia/Tokyo; the debug-log formatter below uses the
            // device's default zone, so the logged time can differ from the time placed in the
            // signature.
            df.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            // Whole seconds since the epoch: a getTime() of 12,345,678 ms gives "12345", the 678
            // ms dropped by integer division.
            String now_str_time = String.valueOf(nowDate.getTime() / 1000);
            String format = df.format(nowDate);
            basePresenter.debugLog("now time:" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(nowDate));
            // The token is joined to the seconds text before hashing, e.g. token "abc" and "12345"
            // hash "abc12345"; a null token would enter the input as "null".
            String digest = md5Hex(basePresenter, token + now_str_time);
            // 32 hex characters of digest followed by the 14-character local time, 46 characters
            // in all.
            String authText = digest + format;
            // Without the flag only the bare digest is returned
            if (AppConfig.flags.isBase64Enabled()) {
                // The 46 ASCII bytes encode to 64 Base64 characters: 16 groups of three bytes, the
                // last holding one byte and padded with "==".
                digest = Base64.getEncoder().encodeToString(authText.getBytes(Charsets.UTF_8));
            }
            return digest;
        }

        public static <V extends BaseView> void logDebug(BasePresenter2<V> basePresenter, String str) {
            LogSink.INSTANCE.log(str);
        }

        public static <V extends BaseView> User getCurrentUser(BasePresenter2<V> basePresenter) {
            // Ignores the presenter argument and returns the first stored user.
            return UserWrapper.INSTANCE.first();
        }

        private static <V extends BaseView> String md5Hex(BasePresenter2<V> basePresenter, String str) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] digested = md5.digest(str.getBytes(Charsets.UTF_8));
                // Joins each byte's two-digit hex form with no separator, prefix or suffix; a
                // limit of -1 means no truncation, so the "..." marker never appears. MD5's 16
                // bytes give 32 characters.
                return ArraysKt.joinToString(digested, "", "", "", -1, "...", HexFormatter.INSTANCE);
            } catch (Throwable thrown) {
                // sneakyThrow never returns normally; the throw keyword only marks that this path
                // cannot fall through without a return value.
                throw sneakyThrow(thrown);
            }
        }

        public static <V extends BaseView> String getUserId(BasePresenter2<V> basePresenter) {
            // Reads the id through findUser on each call rather than keeping it.
            return String.valueOf(basePresenter.findUser().getId());
        }

        // Rethrows any exception unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
