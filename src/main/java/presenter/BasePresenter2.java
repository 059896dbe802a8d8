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

public interface BasePresenter2<V extends BaseView> {
    User findUser();

    void debugLog(String str);

    void onDestroy();

    final class BasePresenterHelper {
        public static <V extends BaseView> String buildAuthHeader(BasePresenter2<V> basePresenter) {
            String token = basePresenter.findUser().getToken();
            Date nowDate = new Date();
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            df.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            String now_str_time = String.valueOf(nowDate.getTime() / 1000);
            String format = df.format(nowDate);
            basePresenter.debugLog("now time:" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(nowDate));
            String digest = md5Hex(basePresenter, token + now_str_time);
            String authText = digest + format;
            // Without the flag only the bare digest is returned
            if (AppConfig.flags.isBase64Enabled()) {
                digest = Base64.getEncoder().encodeToString(authText.getBytes(Charsets.UTF_8));
            }
            return digest;
        }

        public static <V extends BaseView> void logDebug(BasePresenter2<V> basePresenter, String str) {
            LogSink.INSTANCE.log(str);
        }

        public static <V extends BaseView> User getCurrentUser(BasePresenter2<V> basePresenter) {
            return UserWrapper.INSTANCE.first();
        }

        private static <V extends BaseView> String md5Hex(BasePresenter2<V> basePresenter, String str) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] digested = md5.digest(str.getBytes(Charsets.UTF_8));
                return ArraysKt.joinToString$default(digested, "", null, null, 0, null, HexFormatter.INSTANCE, 30, null);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static <V extends BaseView> String getUserId(BasePresenter2<V> basePresenter) {
            return String.valueOf(basePresenter.findUser().getId());
        }

        // Rethrows any exception unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
