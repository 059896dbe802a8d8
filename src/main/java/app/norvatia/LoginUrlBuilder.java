package app.norvatia;

import java.net.URL;

public final class LoginUrlBuilder {
   public static final LoginUrlBuilder INSTANCE = new LoginUrlBuilder();

   public final URL loginUrl(String userId, String signature) {
      okhttp3.HttpUrl baseUrl = okhttp3.HttpUrl.parse("https://app.example");
      kotlin.jvm.internal.Intrinsics.checkNotNull(baseUrl);
      // Only userId and signature vary; the path and the redirect parameters are fixed.
      URL url = new okhttp3.HttpUrl.Builder().u(baseUrl.E()).i(baseUrl.m()).b("entry/loginbysignatureandredirectseller").d("user_id", userId).d("signature", signature).d("redirect_controller", "user").d("redirect_action", "editminimum").e().G();
      return url;
   }

   private LoginUrlBuilder() {
   }
}
