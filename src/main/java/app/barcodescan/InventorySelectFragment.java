/*
 * Lets the user pick inventory items for a scan. Scanned codes arrive through showMessage and go
 * to an InventoryPresenter, which answers through onInventoryLoaded, onItemFound or
 * showNoItemDialog. Loaded items fill a list in a panel, and tapping one hands it to the presenter
 * as pending and hides the panel. The presenter is given the selectedInventories list, which
 * buildResultIntent serializes to JSON for the host. Each answer ends with onApiFinished on the
 * host's ScanListener, either at once or after a one-second confirmation dialog hides.
 */
package app.barcodescan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import adapter.InventoryCaptureAdapter;
import app.checkout.InventorySelectView;
import app.resources2.ResourceIds;
import presenter.InventoryPresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Inventory;

public final class InventorySelectFragment extends BaseFragment implements InventorySelectView, MessageListener {
   private final List<Inventory> inventories;
   /**
    * Handed to the presenter in onCreate and read by buildResultIntent; no code in this class adds
    * to it.
    */
   private final List<Inventory> selectedInventories;
   /**
    * Set in onAttach from the host context; attaching to a host that does not implement
    * ScanListener throws.
    */
   private BarcodeScanFragment.ScanListener listener;
   private InventoryCaptureAdapter adapter;
   private final Handler handler;
   private AlertDialog itemFoundDialog;
   private AlertDialog noItemDialog;
   private InventoryPresenter presenter;
   public Map<Integer, View> viewCache;
   /**
    * Shared factory instance; each create call returns a new fragment.
    */
   public static final Factory factory = new Factory();

   public InventorySelectFragment() {
      super();
      this.viewCache = new LinkedHashMap<>();
      this.inventories = new ArrayList<>();
      this.selectedInventories = new ArrayList<>();
      this.handler = new Handler();
   }

   /**
    * The position indexes inventories, the same list the adapter shows, so the tapped row and the
    * item passed to the presenter match.
    */
   private void selectItem(int position) {
      this.presenter.addPendingInventory(this.inventories.get(position));
      ((RelativeLayout)this.getViewById(ResourceIds.inventory_panel)).setVisibility(View.GONE);
   }

   @Override
   public void showNoItemDialog() {
      // onApiFinished is called at once here, while the dialog is still showing; onItemFound waits
      // until its dialog hides.
      this.noItemDialog.show();
      // Hide the dialog again after one second on the main thread.
      this.handler.postDelayed(() -> InventorySelectFragment.this.hideNoItemDialog(), 1000L);
      this.listener.onApiFinished();
   }

   @Override
   public void onInventoryLoaded(List<Inventory> inventories) {
      // The list is final and was handed to the adapter in onViewCreated, so it is refilled in
      // place. Afterwards the panel is shown.
      this.inventories.clear();
      this.inventories.addAll(inventories);
      this.adapter.notifyDataSetChanged();
      ((RelativeLayout)this.getViewById(ResourceIds.inventory_panel)).setVisibility(View.VISIBLE);
      this.listener.onApiFinished();
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   /**
    * The selection is written as a JSON array under "inventory_list"; with nothing selected the
    * extra holds "[]".
    */
   public final Intent buildResultIntent() {
      Intent result = new Intent();
      result.putExtra("inventory_list", (new com.google.gson.Gson()).toJson(this.selectedInventories));
      return result;
   }

   /**
    * Only found views are cached; before the view exists, or for an id not in the layout, this
    * returns null and searches again next time.
    */
   public View getViewById(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         View root = this.getView();
         view = root != null ? root.findViewById(id) : null;
         if (view != null) {
            cache.put(id, view);
         }
      }

      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      if (context instanceof BarcodeScanFragment.ScanListener) {
         this.listener = (BarcodeScanFragment.ScanListener)context;
      } else {
         throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Built in onCreate, so it is not rebuilt when only the view is recreated and keeps the same
      // selection list.
      this.presenter = new InventoryPresenter(this, this.selectedInventories);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(2131558484, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }

   @Override
   public void onStop() {
      // Both dialogs are dismissed when the fragment stops; a pending hide for the found dialog
      // still calls onApiFinished afterwards.
      this.itemFoundDialog.dismiss();
      this.noItemDialog.dismiss();
      super.onStop();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Context context = this.getContext();
      this.adapter = new InventoryCaptureAdapter(context, this.inventories);
      ((ListView)this.getViewById(ResourceIds.inventory_list)).setAdapter(this.adapter);
      ((ListView)this.getViewById(ResourceIds.inventory_list)).setOnItemClickListener((parent, itemView, position, id) -> this.selectItem(position));
      FragmentActivity activity = this.getActivity();
      // Both dialogs are built once per view and reused; the hide helpers use hide() so the
      // dialogs can be shown again.
      this.itemFoundDialog = (new AlertDialog.Builder(activity)).setMessage(2131820608).create();
      activity = this.getActivity();
      this.noItemDialog = (new AlertDialog.Builder(activity)).setMessage(2131821010).create();
   }

   @Override
   public void showMessage(String code) {
      this.presenter.search(code);
   }

   @Override
   public void onItemFound() {
      this.adapter.notifyDataSetChanged();
      ((RelativeLayout)this.getViewById(ResourceIds.inventory_panel)).setVisibility(View.GONE);
      this.itemFoundDialog.show();
      // Hide the dialog again after one second on the main thread.
      this.handler.postDelayed(() -> InventorySelectFragment.this.hideItemFoundDialog(), 1000L);
   }

   private void hideNoItemDialog() {
      if (this.noItemDialog.isShowing()) {
         this.noItemDialog.hide();
      }
   }

   /**
    * Runs one second after onItemFound; onApiFinished is called even when onStop has already
    * dismissed the dialog.
    */
   private void hideItemFoundDialog() {
      if (this.itemFoundDialog.isShowing()) {
         this.itemFoundDialog.hide();
      }

      this.listener.onApiFinished();
   }

   /**
    * The private constructor means instances come only from the static factory field.
    */
   public static final class Factory {
      private Factory() {
      }

      public final InventorySelectFragment create() {
         return new InventorySelectFragment();
      }
   }
}
