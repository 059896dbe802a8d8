/*
 * Login screen: the login button passes the typed ID and password to the presenter, which reports
 * back through onLoginSucceeded, and the reminder button opens a web page in an external viewer.
 * After a login the app is marked as logged in, the device token is refreshed, and the user goes
 * either to account opening or to the intro screen.
 */
package net.dalsafen.pricetarandroid.activities;

import presenter.LoginPresenter;

import app.checkout.LoginView;
import app.resources2.ResourceIds;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.util.ApplicationContext;

public final class LoginActivity extends BaseActivity implements LoginView {
   private final LoginPresenter presenter = new LoginPresenter(this);
   public Map<Integer, View> viewCache;

   public LoginActivity() {
      this.viewCache = new LinkedHashMap<>();
   }

   private static final void onLoginButtonClick(LoginActivity activity, View view) {
      LoginPresenter presenter = activity.presenter;
      // Both fields are read at click time, so the presenter gets whatever is typed at that
      // moment.
      String loginId = ((EditText)activity.getCachedView(ResourceIds.loginIdInput)).getText().toString();
      presenter.attemptLogin(loginId, ((EditText)activity.getCachedView(ResourceIds.passwordInput)).getText().toString());
   }

   private static final void onReminderButtonClick(LoginActivity activity, View view) {
      // Uses ACTION_VIEW, so the page opens in whichever app handles the link, outside this
      // activity.
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://service.example/entry/reminder"));
      activity.startActivity(intent);
   }

   // Finds a view by id and caches it for later lookups.
   @Override
   public View getCachedView(int resId) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(resId);
      if (view == null) {
         view = this.findViewById(resId);
         if (view != null) {
            cache.put(resId, view);
         }
      }

      return view;
   }

   @Override
   public void onLoginSucceeded(User user) {
      ApplicationContext.Companion.onUserLoggedIn();
      (new SettingService()).updateDeviceToken();
      // Only an accessCheck of exactly 1 leads to IntroActivity; any other value, such as 0 or 2,
      // goes to account opening through the presenter.
      if (user.getAccessCheck() != 1) {
         this.presenter.openAccount();
      } else {
         this.startActivity(new Intent(this, IntroActivity.class));
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558441);
      final LoginActivity activity = this;
      ((Button)this.getCachedView(ResourceIds.loginButton)).setOnClickListener(view -> onLoginButtonClick(activity, view));
      ((Button)this.getCachedView(ResourceIds.reminderButton)).setOnClickListener(view -> onReminderButtonClick(activity, view));
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Tells the presenter the view is going away, after the activity's own teardown has run.
      this.presenter.onDestroy();
   }
}
