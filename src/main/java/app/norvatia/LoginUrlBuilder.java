/*
 * Builds a sign-in URL on the base host, carrying the user id and signature as query parameters
 * plus a fixed redirect controller and action.
 */
package app.norvatia;

import java.net.URL;

public final class LoginUrlBuilder {
   public static final LoginUrlBuilder INSTANCE = new LoginUrlBuilder();

   public final URL loginUrl(String userId, String signature) {
      okhttp3.HttpUrl baseUrl = okhttp3.HttpUrl.parse("https://app.example");
      // parse returns null for an unparsable base, and this check then throws instead of failing
      // later.
      kotlin.jvm.internal.Intrinsics.checkNotNull(baseUrl);
      URL url = new okhttp3.HttpUrl.Builder().scheme(baseUrl.scheme()).host(baseUrl.host()).addPathSegments("entry/loginbysignatureandredirectseller").addQueryParameter("user_id", userId).addQueryParameter("signature", signature).addQueryParameter("redirect_controller", "user").addQueryParameter("redirect_action", "editminimum").build().url();
      return url;
   }

   private LoginUrlBuilder() {
   }
}
