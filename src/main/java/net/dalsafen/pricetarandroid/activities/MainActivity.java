/*
 * Entry screen that only routes: it applies a theme, then starts the logged-in flow when a stored
 * user exists and opens LoginActivity otherwise.
 */
package net.dalsafen.pricetarandroid.activities;

import app.norvatia.LogSink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.realm.UserWrapper;

public final class MainActivity extends BaseActivity {
   public Map<Integer, View> viewCache;

   public MainActivity() {
      this.viewCache = new LinkedHashMap<>();
   }

   private final void initialActivation() {
      LogSink.INSTANCE.log("call initialActivation");
      // The theme is set after super.onCreate and no layout is inflated, so this screen shows no
      // content of its own.
      this.setTheme(2131886095);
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
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initialActivation();
      // present() on the shared user holder picks the route; startLoggedInFlow comes from
      // BaseActivity.
      if (UserWrapper.INSTANCE.present()) {
         this.startLoggedInFlow();
      } else {
         Intent intent = new Intent(this, LoginActivity.class);
         this.startActivity(intent);
      }

   }
}
