/*
 * Shows the notice rules of one inventory item and returns that item to the caller when the screen
 * closes. onCreate reads the item as JSON from the launching intent, stores it in the inventory
 * field and asks the loader for the rules of its SKU; the loader answers through showRules, which
 * hands the item, the rules and this activity to the included rule view. Back press and the home
 * button both end in finishWithInventory, which writes the current item as JSON into a result
 * intent that callers decode with parseInventory. onDestroy releases both the loader and the
 * updater.
 */
package net.dalsafen.pricetarandroid.activities;

import presenter.InventoryRuleUpdater;
import presenter.ProductNoticeRuleLoader;

import kotlin.Unit;

import com.google.gson.Gson;

import app.checkout.NoticeRuleView;
import app.resources2.ResourceIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Inventory;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.view.include.IncludeNoticeRuleView;

public final class InventoryNoticeRuleActivity extends BaseActivity implements NoticeRuleView {
   /**
    * Created with this activity as its view, so its results come back through showRules.
    */
   private final ProductNoticeRuleLoader presenter;
   private final InventoryRuleUpdater subscriber;
   /**
    * Holds the item parsed in onCreate; whatever it holds when the screen closes is what goes back
    * in the result.
    */
   public Inventory inventory;
   public Map<Integer, View> viewCache;
   public static final InventoryNoticeRuleActivity.InventoryNoticeRuleIntents intentHelper = new InventoryNoticeRuleActivity.InventoryNoticeRuleIntents();

   public InventoryNoticeRuleActivity() {
      this.presenter = new ProductNoticeRuleLoader(this);
      this.subscriber = new InventoryRuleUpdater(this);
      this.viewCache = new LinkedHashMap<>();
   }

   // Hands the inventory back to the caller and closes the screen.
   private final void finishWithInventory() {
      // The field is read at close time, so a value set later through setInventory is the one
      // returned.
      Intent intent = intentHelper.buildIntent(this.getInventory());
      // -1 is Activity.RESULT_OK; the caller gets the JSON under the result key, not the launch
      // key.
      this.setResult(-1, intent);
      this.finish();
   }

   private final void initViews() {
   }

   // Finds a view by id and caches it for later lookups.
   @Override
   public View getCachedView(int resId) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(resId);
      // Only found views are stored, so an id with no view is searched for again on every call.
      if (view == null) {
         view = this.findViewById(resId);
         if (view != null) {
            cache.put(resId, view);
         }
      }

      return view;
   }

   public final Inventory getInventory() {
      return this.inventory;
   }

   public final void setInventory(Inventory inventory) {
      this.inventory = inventory;
   }

   @Override
   public void showRules(List<ProductNoticeRule> rules) {
      ((IncludeNoticeRuleView)this.getCachedView(ResourceIds.noticeRuleView)).setup(this.getInventory(), rules, this, IncludeNoticeRuleView.CallActivity.INVENTORY);
      ((IncludeNoticeRuleView)this.getCachedView(ResourceIds.noticeRuleView)).initialize();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558439);
      // The launch key differs from the result key that buildIntent and readInventory use.
      String json = this.getIntent().getStringExtra("IntentExtraKeyInventoryNoticeRule");
      Inventory parsed = (Inventory)(new Gson()).fromJson(json, Inventory.class);
      this.setInventory(parsed);
      this.initViews();
      // Relies on the parsed inventory: its SKU and the filter value "all" are passed to the
      // loader.
      this.presenter.requestRules(this.getInventory().getSku(), "all");
      OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
      // Back press returns the inventory the same way the home button does.
      dispatcher.addCallback(new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            InventoryNoticeRuleActivity.this.finishWithInventory();
         }
      });
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      this.presenter.onDestroy();
      this.subscriber.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled = true;
      if (item.getItemId() == android.R.id.home) {
         this.finishWithInventory();
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   /** Reads the inventory a notice-rule edit returned (see intentHelper.readInventory). */
   public static Inventory parseInventory(Intent intent) {
      return intentHelper.readInventory(intent);
   }

   public static final class InventoryNoticeRuleIntents {
      private InventoryNoticeRuleIntents() {
      }

      private final Intent buildIntent(Inventory inventory) {
         Intent intent = new Intent();
         // A new Gson serializes the item on each call; readInventory reverses this under the same
         // key.
         intent.putExtra("IntentExtraKeyInventory", (new Gson()).toJson(inventory));
         return intent;
      }

      public final Inventory readInventory(Intent intent) {
         String json = intent.getStringExtra("IntentExtraKeyInventory");
         Inventory parsed = (Inventory)(new Gson()).fromJson(json, Inventory.class);
         return parsed;
      }
   }
}
