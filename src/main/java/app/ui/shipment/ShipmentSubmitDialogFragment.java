/*
 * Shows a bottom sheet that lists the packing groups of a preflight result, lets the user edit box
 * sizes and ship dates, and submits them. onCreate builds the presenter and the adapter, with this
 * fragment as the adapter's item listener. onCreateView then binds the list and the two buttons,
 * and onViewCreated parses the JSON argument, fills the list and initializes the presenter. Row
 * edits reach the presenter through onShipDateChanged and onBoxSizeChanged. Submit calls
 * presenter.submit, and onSubmitted dismisses the sheet and forwards the result to the parent
 * fragment's Callback. The lifecycle order matters, because createView and onViewCreated read the
 * adapter and the presenter that onCreate sets.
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
import app.shipment2.ShipmentBoxPresenter;
import app.util2.FragmentRetrofitKt;

import com.google.gson.Gson;

import contract.ShipmentPresenter;
import contract.ShipmentSubmitView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTest;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

public final class ShipmentSubmitDialogFragment extends BaseBottomSheet implements ShipmentSubmitView, ShipmentItemListAdapter.ItemActionListener {
   public static final ShipmentSubmitDialogFragment.Factory Companion = new ShipmentSubmitDialogFragment.Factory((DefaultConstructorMarker)null);
   /**
    * The same list object is passed to the adapter constructor in onCreate and to
    * presenter.initialize in onViewCreated. onViewCreated fills it directly with addAll.
    */
   private List<ShipmentItemListAdapter.ListEntry> items;
   public Map<Integer, View> viewCache;
   private ShipmentItemListAdapter adapter;
   /**
    * Assigned only when the parent fragment implements Callback. Otherwise onSubmitted throws once
    * it has dismissed.
    */
   private Callback callback;
   /**
    * Assigned in createView. getSubmitButton throws if it is read earlier.
    */
   public View submitButton;
   public ShipmentPresenter presenter;

   public static ShipmentSubmitDialogFragment newInstance(ShipmentPreflightTest submissionResult) {
      return Companion.newInstance(submissionResult);
   }

   public ShipmentSubmitDialogFragment() {
      this.items = new ArrayList<>();
      this.viewCache = new LinkedHashMap<>();
   }

   /**
    * Relies on onCreate having created the adapter already; otherwise the adapter check below
    * throws.
    */
   private final View createView(LayoutInflater inflater, ViewGroup container) {
      // layout resource id
      View view = inflater.inflate(2131558490, container, false);
      ShipmentSubmitDialogFragment fragment = this;
      ((Button)view.findViewById(ResourceIds.buttonCancel)).setOnClickListener(clicked -> onCancelClick(fragment, clicked));
      // Kept in a local because the register button is looked up twice: once for its listener and
      // once to store it as the submit button.
      int registerId = ResourceIds.buttonRegister;
      ((Button)view.findViewById(registerId)).setOnClickListener(clicked -> onSubmitClick(fragment, clicked));
      ListView listView = (ListView)view.findViewById(ResourceIds.listItems);
      ShipmentItemListAdapter listAdapter = this.adapter;
      if (listAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         listAdapter = null;
      }

      listView.setAdapter(listAdapter);
      // The same button is stored so that onViewCreated can make it visible.
      Button registerButton = (Button)view.findViewById(registerId);
      Intrinsics.checkNotNullExpressionValue(registerButton, "it.buttonRegister");
      this.setSubmitButton(registerButton);
      return view;
   }

   private static final void onCancelClick(ShipmentSubmitDialogFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.dismiss();
   }

   /**
    * Only calls presenter.submit. The sheet closes later, through close or onSubmitted.
    */
   private static final void onSubmitClick(ShipmentSubmitDialogFragment this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getPresenter().submit();
   }

   /**
    * Throws UninitializedPropertyAccessException if called before onCreate has set the presenter.
    */
   public final ShipmentPresenter getPresenter() {
      ShipmentPresenter current = this.presenter;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         return null;
      }
   }

   public final void setPresenter(ShipmentPresenter presenter) {
      Intrinsics.checkNotNullParameter(presenter, "<set-?>");
      this.presenter = presenter;
   }

   /**
    * The error it throws names "buttonSubmit", not the field name.
    */
   public final View getSubmitButton() {
      View current = this.submitButton;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("buttonSubmit");
         return null;
      }
   }

   public final void setSubmitButton(View submitButton) {
      Intrinsics.checkNotNullParameter(submitButton, "<set-?>");
      this.submitButton = submitButton;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The shipment service uses the LONGER_TIMEOUT client mode.
      ShipmentService shipmentService = FragmentRetrofitKt.getService(this, ShipmentService.class, RetrofitClients.ClientMode.LONGER_TIMEOUT);
      this.setPresenter(new ShipmentBoxPresenter(this, shipmentService));
      Context context = this.requireContext();
      List<ShipmentItemListAdapter.ListEntry> list = this.items;
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // Passes this fragment as the ItemActionListener, so row edits come back to the handlers
      // below. The list handed over is the items field.
      this.adapter = new ShipmentItemListAdapter(context, list, true, this, false);
      // Only the parent fragment is checked, not the hosting activity.
      Fragment parentFragment = this.getParentFragment();
      if (parentFragment instanceof Callback) {
         this.callback = (Callback)parentFragment;
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return this.createView(inflater, container);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.getPresenter().onDestroy();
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
      // Reads the JSON that Factory.newInstance stored under "submissionResult". If the argument
      // is missing, Gson returns null and the not-null check below throws.
      ShipmentPreflightTest preflightTest = new Gson().fromJson(this.requireArguments().getString("submissionResult"), ShipmentPreflightTest.class);
      ShipmentItemListAdapter.ListBuilder builder = new ShipmentItemListAdapter.ListBuilder();
      Intrinsics.checkNotNullExpressionValue(preflightTest, "submissionResult");
      // Turns the packing groups in the preflight result into list entries.
      List<ShipmentItemListAdapter.ListEntry> list = builder.addPreflightPackingGroups(preflightTest).build();
      // The submit button is set visible each time the view is created.
      this.getSubmitButton().setVisibility(View.VISIBLE);
      this.items.addAll(list);
      BaseAdapter listAdapter = this.adapter;
      if (listAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         listAdapter = null;
      }

      // The entries were added to the list directly, so the adapter has to be told to redraw.
      listAdapter.notifyDataSetChanged();
      // The plan id and packing option id come from the parsed result, and the presenter receives
      // the same items list that backs the adapter.
      this.getPresenter().initialize(preflightTest.getInboundPlanId(), preflightTest.getPackingOptionId(), this.items);
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   @Override
   public void close() {
      // Closing at the view's request just dismisses; the parent Callback is not called.
      this.dismiss();
   }

   @Override
   public void onSubmitted(String inboundPlanId, Map<String, LocalDate> shipDates, ShipmentPreflightTest submissionResult) {
      Intrinsics.checkNotNullParameter(inboundPlanId, "inboundPlanId");
      Intrinsics.checkNotNullParameter(shipDates, "shipDates");
      Intrinsics.checkNotNullParameter(submissionResult, "submissionResult");
      this.dismiss();
      Callback current = this.callback;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("callback");
         current = null;
      }

      current.onShipmentSubmitted(inboundPlanId, shipDates, submissionResult);
   }

   // Uses the listener's default implementation
   @Override
   public void onDateSelected(String id, LocalDate date) {
      ShipmentItemListAdapter.ItemActionListener.DefaultImpls.onDateSelected(this, id, date);
   }

   @Override
   public void onShipDateChanged(String packingId, LocalDate shipDate) {
      Intrinsics.checkNotNullParameter(packingId, "packingId");
      ShipmentPresenter shipmentPresenter = this.getPresenter();
      Intrinsics.checkNotNull(shipDate);
      shipmentPresenter.updateShipDate(packingId, shipDate);
   }

   @Override
   public void onBoxSizeChanged(String shipmentPlanItem, int packingId, TakkyubinSize size, Integer quantity) {
      Intrinsics.checkNotNullParameter(shipmentPlanItem, "shipmentPlanItem");
      this.getPresenter().updateBox(shipmentPlanItem, packingId, size, quantity);
   }

   @Override
   public void onItemSizeMissing(ShipmentPlanItem shipmentPlanItem) {
      Intrinsics.checkNotNullParameter(shipmentPlanItem, "shipmentPlanItem");
   }

   @Override
   public void onItemToggled(ShipmentPlanItem shipmentPlanItem) {
      Intrinsics.checkNotNullParameter(shipmentPlanItem, "shipmentPlanItem");
   }

   public static final class Factory {
      private Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Serializes the whole result into one "submissionResult" string, which onViewCreated parses
       * back.
       */
      public final ShipmentSubmitDialogFragment newInstance(ShipmentPreflightTest submissionResult) {
         Intrinsics.checkNotNullParameter(submissionResult, "submissionResult");
         Bundle args = new Bundle();
         args.putString("submissionResult", new Gson().toJson(submissionResult));
         ShipmentSubmitDialogFragment fragment = new ShipmentSubmitDialogFragment();
         fragment.setArguments(args);
         return fragment;
      }
   }

   /**
    * Implemented by the parent fragment to receive a successful submission.
    */
   public interface Callback {
      void onShipmentSubmitted(String inboundPlanId, Map<String, LocalDate> shipDates, ShipmentPreflightTest submissionResult);
   }
}
