/*
 * Shows a bottom sheet that lists the preflight destinations of an inbound plan and lets the user
 * confirm or cancel. The factory turns the plan id, the ship dates and the items into JSON strings
 * in the argument bundle, and onViewCreated parses them back, fills the adapter and hands the same
 * values to the presenter. onCreateView must run before onViewCreated, because it creates both the
 * adapter and the presenter that onViewCreated reads. Confirm goes to presenter.confirmShipment.
 * When onPreflightPassed is called, the dialog tells the parent fragment's DismissListener and
 * then dismisses itself.
 */
package app.ui.shipment;

import adapter.ShipmentItemListAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.resources2.ResourceIds;
import app.service.RetrofitClients;
import app.service.ShipmentService;
import app.shipment.dialog.BaseBottomSheet;
import app.shipment2.ShipmentConfirmPresenter;
import app.util2.FragmentRetrofitKt;

import com.google.gson.Gson;

import contract.PreflightPresenter;
import contract.PreflightView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTest;

import presenter.BasePresenter2;

public final class ShipmentPreflightDialog extends BaseBottomSheet implements PreflightView {
   /**
    * Single shared Factory; the static newInstance below simply forwards to it.
    */
   public static final ShipmentPreflightDialog.Factory Companion = new ShipmentPreflightDialog.Factory((DefaultConstructorMarker)null);
   /**
    * Emptied by clearViews whenever the view is destroyed.
    */
   public Map<Integer, View> viewCache;
   private ShipmentItemListAdapter adapter;
   /**
    * Assigned only when the parent fragment implements DismissListener. Otherwise it stays null,
    * and onPreflightPassed throws UninitializedPropertyAccessException.
    */
   private DismissListener callback;
   /**
    * Created in onCreateView. Until then, onConfirmClick, onViewCreated and onDestroy each throw
    * UninitializedPropertyAccessException when they read it.
    */
   private PreflightPresenter presenter;

   public static ShipmentPreflightDialog newInstance(String inboundPlanId, Map<String, LocalDate> shipDates, ShipmentPreflightTest shipmentItems) {
      return Companion.newInstance(inboundPlanId, shipDates, shipmentItems);
   }

   public ShipmentPreflightDialog() {
      this.viewCache = new LinkedHashMap<>();
   }

   /**
    * Binds an empty adapter to the list first. Its entries arrive later, in onViewCreated, once
    * the arguments have been parsed.
    */
   private final View createView(LayoutInflater inflater, ViewGroup container) {
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // Starts empty; onViewCreated fills the adapter with addAll.
      ArrayList<ShipmentItemListAdapter.ListEntry> list = new ArrayList<>();
      // The listener is left null.
      this.adapter = new ShipmentItemListAdapter(context, list, false, (ShipmentItemListAdapter.ItemActionListener)null, false);
      // layout resource id
      View view = inflater.inflate(2131558489, container, false);
      ListView listView = (ListView)view.findViewById(ResourceIds.listItems);
      ShipmentItemListAdapter listAdapter = this.adapter;
      // The adapter was assigned just above, so this check always passes here.
      if (listAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         listAdapter = null;
      }

      listView.setAdapter(listAdapter);
      // Captured so the click lambdas can reach this dialog through the static handlers.
      ShipmentPreflightDialog dialog = this;
      ((Button)view.findViewById(ResourceIds.buttonRegister)).setOnClickListener(clicked -> onConfirmClick(dialog, clicked));
      ((Button)view.findViewById(ResourceIds.buttonCancel)).setOnClickListener(clicked -> onCancelClick(dialog, clicked));
      return view;
   }

   /**
    * Only forwards to the presenter. The dialog stays open until onPreflightPassed is called.
    */
   private static final void onConfirmClick(ShipmentPreflightDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      PreflightPresenter current = this$0.presenter;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         current = null;
      }

      current.confirmShipment();
   }

   /**
    * Dismisses without calling the DismissListener, so the parent learns nothing about a cancel.
    */
   private static final void onCancelClick(ShipmentPreflightDialog this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.dismiss();
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // Only the parent fragment is checked, not the hosting activity.
      Fragment parentFragment = this.getParentFragment();
      if (parentFragment instanceof DismissListener) {
         this.callback = (DismissListener)parentFragment;
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = this.createView(inflater, container);
      // Built after the view exists. The service uses the LONGER_TIMEOUT client mode.
      this.presenter = new ShipmentConfirmPresenter(this, FragmentRetrofitKt.getService(this, ShipmentService.class, RetrofitClients.ClientMode.LONGER_TIMEOUT));
      return view;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Releases the presenter. If onCreateView never ran, this throws instead.
      BasePresenter2 current = this.presenter;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         current = null;
      }

      current.onDestroy();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // With no plan id the dialog dismisses at once and parses nothing else.
      String inboundPlanId = this.requireArguments().getString("inboundPlanId");
      if (inboundPlanId == null) {
         this.dismiss();
      } else {
         // Reads the JSON that Factory.newInstance wrote under "preloadedItems". Gson returns null
         // for a null string, so a missing argument fails the not-null check below.
         ShipmentPreflightTest preloadedItems = new Gson().fromJson(this.requireArguments().getString("preloadedItems"), ShipmentPreflightTest.class);
         // The type token gives Gson the map's key and value types; without it Gson would produce
         // an untyped map.
         Map shipDates = (Map)new Gson().fromJson(this.requireArguments().getString("shipDates"), new ShipDatesTypeToken().getType());
         ShipmentItemListAdapter.ListBuilder builder = new ShipmentItemListAdapter.ListBuilder();
         Intrinsics.checkNotNullExpressionValue(preloadedItems, "preloadedItems");
         // Turns the destinations in the preflight result into the list entries the adapter shows.
         List<ShipmentItemListAdapter.ListEntry> items = builder.addPreflightDestinations(preloadedItems).build();
         ShipmentItemListAdapter listAdapter = this.adapter;
         if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            listAdapter = null;
         }

         listAdapter.addAll((Collection)items);
         BaseAdapter baseAdapter = this.adapter;
         if (baseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            baseAdapter = null;
         }

         // Needed after addAll so the ListView redraws with the new rows.
         baseAdapter.notifyDataSetChanged();
         PreflightPresenter current = this.presenter;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            current = null;
         }

         Intrinsics.checkNotNullExpressionValue(shipDates, "shipDates");
         // The presenter gets the same id, items and dates that were passed to the factory.
         current.initialize(inboundPlanId, preloadedItems, shipDates);
      }
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   @Override
   public void onPreflightPassed() {
      DismissListener current = this.callback;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("callback");
         current = null;
      }

      current.onDismissed();
      this.dismiss();
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * The marker argument is ignored; it only lets Companion be created, and the work is passed
       * to the private constructor.
       */
      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * All three arguments must be non-null. Each one is stored as a JSON string under a key that
       * onViewCreated reads back, so the key names must stay the same in both places.
       */
      public final ShipmentPreflightDialog newInstance(String inboundPlanId, Map<String, LocalDate> shipDates, ShipmentPreflightTest shipmentItems) {
         Intrinsics.checkNotNullParameter(inboundPlanId, "inboundPlanId");
         Intrinsics.checkNotNullParameter(shipDates, "shipDates");
         Intrinsics.checkNotNullParameter(shipmentItems, "shipmentItems");
         Bundle args = new Bundle();
         args.putString("inboundPlanId", inboundPlanId);
         args.putString("shipDates", new Gson().toJson(shipDates));
         args.putString("preloadedItems", new Gson().toJson(shipmentItems));
         ShipmentPreflightDialog dialog = new ShipmentPreflightDialog();
         dialog.setArguments(args);
         dialog.setExpanded(true);
         return dialog;
      }
   }

   public interface PlanConfirmListener {
      void onPlanConfirmed();
   }

   /**
    * Implemented by the parent fragment to learn that preflight passed; a cancel never calls it.
    */
   public interface DismissListener {
      void onDismissed();
   }
}
