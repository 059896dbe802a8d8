/*
 * Base for address form screens in the checkout flow. It caches views by id, loads the prefecture
 * list into the address1 selector once the view exists, copies an UnverifiedAddress into the form
 * rows, and clears or shows per-field error messages. The coordinator, set through setCoordinator,
 * supplies the source AddressSet, receives the saved UserAddress and navigates as a Navigator.
 */
package app.checkout2;

import app.checkout.UnverifiedAddress;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.data.yamato.AddressSet;
import net.dalsafen.pricetarandroid.view.include.IncludeFormRowSelect;
import net.dalsafen.pricetarandroid.view.include.IncludeFormRowText;

import org.jetbrains.annotations.NotNull;

import app.resources2.ResourceIds;

import form.FormRow;

/**
 * Shared base for address entry/editing screens.
 */
public abstract class AddressFormFragment extends CoordinatedFragment {
   /**
    * Filled only when this class's getCachedView is the one in use; a subclass that overrides it,
    * as AddressEntryFragment does, keeps its own map.
    */
   private final Map<Integer, View> viewCache6 = new LinkedHashMap<>();
   public interface Coordinator extends Navigator {
      /**
       * Nullable, so callers must handle a missing address set.
       */
      @Nullable
      AddressSet getAddressSet();
      void saveAddress(UserAddress address);
   }

   /**
    * Null until setCoordinator runs, so getCoordinator() returns null before then.
    */
   private Coordinator coordinator;

   /**
    * Returns null while no view exists or when the id is absent; only non-null results are cached,
    * so a miss is retried on the next call.
    */
   public View getCachedView(int viewId) {
      View view = viewCache6.get(viewId);
      if (view == null) {
         view = getView();
         if (view != null) {
            view = view.findViewById(viewId);
            if (view != null) {
               viewCache6.put(viewId, view);
            }
         }
      }
      return view;
   }

   @Override
   public void clearViews() {
      viewCache6.clear();
   }

   public Coordinator getCoordinator() {
      return coordinator;
   }

   public final void fillAddress(@NonNull UnverifiedAddress address) {
      // Errors are cleared first so messages from an earlier validation do not stay on the
      // refilled rows.
      clearInputErrors();
      ((IncludeFormRowText)getCachedView(ResourceIds.zipCode)).setValue(address.getZipCode());
      ((IncludeFormRowSelect)getCachedView(ResourceIds.address1)).setValue(address.getAddress1());
      ((IncludeFormRowText)getCachedView(ResourceIds.address2)).setValue(address.getAddress2());
      ((IncludeFormRowText)getCachedView(ResourceIds.address3)).setValue(address.getAddress3());
      ((IncludeFormRowText)getCachedView(ResourceIds.address4)).setValue(address.getAddress4());
      ((IncludeFormRowText)getCachedView(ResourceIds.lastName)).setValue(address.getLastName());
      ((IncludeFormRowText)getCachedView(ResourceIds.firstName)).setValue(address.getFirstName());
      // Kana and email values may be null and are shown as empty strings; the other fields go to
      // setValue as they are.
      IncludeFormRowText lastKanaRow = (IncludeFormRowText)getCachedView(ResourceIds.lastKana);
      String lastKana = address.getLastKana();
      lastKanaRow.setValue(lastKana != null ? lastKana : "");
      IncludeFormRowText firstKanaRow = (IncludeFormRowText)getCachedView(ResourceIds.firstKana);
      String firstKana = address.getFirstKana();
      firstKanaRow.setValue(firstKana != null ? firstKana : "");
      ((IncludeFormRowText)getCachedView(ResourceIds.tel)).setValue(address.getTel());
      ((IncludeFormRowText)getCachedView(ResourceIds.companyName)).setValue(address.getCompanyName());
      IncludeFormRowText companyKanaRow = (IncludeFormRowText)getCachedView(ResourceIds.companyKana);
      String companyKana = address.getCompanyKana();
      companyKanaRow.setValue(companyKana != null ? companyKana : "");
      ((IncludeFormRowText)getCachedView(ResourceIds.divisionName)).setValue(address.getDivisionName());
      IncludeFormRowText divisionKanaRow = (IncludeFormRowText)getCachedView(ResourceIds.divisionKana);
      String divisionKana = address.getDivisionKana();
      divisionKanaRow.setValue(divisionKana != null ? divisionKana : "");
      IncludeFormRowText emailRow = (IncludeFormRowText)getCachedView(ResourceIds.emailAddress);
      String email = address.getEmailAddress();
      emailRow.setValue(email != null ? email : "");
   }

   public final void clearInputErrors() {
      View view = getView();
      if (view != null) {
         // Only FormRow views tagged user_input are cleared; rows without that tag keep their
         // state.
         List<FormRow> rows = findViewsByTag(view, FormRow.class, "user_input");
         int index = 0;
         int size = rows.size();
         while (index < size) {
            rows.get(index).clear();
            index++;
         }
      }
   }

   /**
    * Displays validation errors on the corresponding form rows.
    */
   public final void showErrors(@NotNull Map<String, ? extends List<String>> fieldErrors) {
      clearInputErrors();
      fieldErrors.forEach((fieldName, messages) -> {
         // getIdentifier returns 0 when no id has that name in the app package, so a field name
         // must match a view id name exactly to be shown.
         int viewId = getResources().getIdentifier(fieldName, "id", requireContext().getPackageName());

         if (viewId < 1) return; // 見つからなければ何もしない

         View root = getView();
         if (root == null) return;

         FormRow row = root.findViewById(viewId);
         if (row != null) {
            // Each list must hold at least one message: only the first is shown, and get(0) on an
            // empty list throws.
            CharSequence message = messages.get(0);
            row.setMessage(message);
         }
      });
   }

   public final void setCoordinator(Coordinator coordinator) {
      this.coordinator = coordinator;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super so the view exists; the selector's choices come from the prefectures
      // string array resource.
      String[] prefectures = getResources().getStringArray(R.array.prefectures);
      ((IncludeFormRowSelect)getCachedView(ResourceIds.address1)).setList(ArraysKt.asList(prefectures));
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      clearViews();
   }
}
