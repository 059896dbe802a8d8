package app.norvatia;

import java.net.URL;

public final class LoginUrlBuilder {
   public static final LoginUrlBuilder INSTANCE = new LoginUrlBuilder();

   public final URL loginUrl(String userId, String signature) {
      c4.t_2 baseUrl = c4.t_2.r("https://app.example");
      c3.i_2.c(baseUrl);
      // Only userId and signature vary; the path and the redirect parameters are fixed.
      URL url = new c4.t_2.a_2().u(baseUrl.E()).i(baseUrl.m()).b("entry/loginbysignatureandredirectseller").d("user_id", userId).d("signature", signature).d("redirect_controller", "user").d("redirect_action", "editminimum").e().G();
      return url;
   }

   private LoginUrlBuilder() {
   }
}
