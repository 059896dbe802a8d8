/*
 * Drives the pickup-address step of a coordinated form. It shows the address rows and, on submit,
 * hands their values to a ShipmentAddressPresenter, which answers through the AddressConfirmView
 * methods. On success it clears row messages and passes the validated and destination addresses to
 * the coordinator. On failure it puts the first message of each field error on the matching row
 * and reports a PickupAddress error. Rows are found through a per-id cache that is emptied when
 * the view is destroyed, and the presenter is built in onViewCreated, so submitForm and the switch
 * listener rely on that having run.
 */
package app.barcodescan;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.checkout.AddressConfirmView;
import app.checkout.AddressFormView;
import app.checkout.UnverifiedAddress;
import app.resources2.ResourceIds;
import form.FormRow;
import form.FormRowSelect;
import presenter.ShipmentAddressPresenter;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.FbaCenterAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.view.include.IncludeFormRowSelect;
import net.dalsafen.pricetarandroid.view.include.IncludeFormRowText;

public final class AddressFormFragment extends CoordinatedFragment implements AddressConfirmView {
   /**
    * Created in onViewCreated; submitForm, the switch handler and onDestroy call it and assume the
    * view was created first.
    */
   private AddressFormView presenter;
   /**
    * Kept from onCreateView so error clearing and error display can reach the rows; both do
    * nothing while it is null.
    */
   private View rootView;
   private final Shipment shipment;
   public Map<Integer, View> viewCache;

   public AddressFormFragment(Shipment shipment) {
      super();
      this.viewCache = new LinkedHashMap<>();
      this.shipment = shipment;
   }

   @Override
   public void showAddresses(UserAddress validAddress, FbaCenterAddress addressDestination) {
      this.clearFieldErrors();
      this.getCoordinator().onAddressValidated(validAddress, addressDestination);
   }

   @Override
   public void showErrors(Map<String, ? extends List<String>> errors) {
      this.clearFieldErrors();
      errors.forEach((field, messages) -> AddressFormFragment.applyFieldError(this, field, messages));
      this.getCoordinator().showError(ErrorListener.ErrorReason.PickupAddress);
   }

   @Override
   public void showUnverifiedAddress(UnverifiedAddress _default) {
      ((IncludeFormRowText)this.getViewById(ResourceIds.zip_code)).setDefaultValue(_default.getZipCode());
      ((IncludeFormRowSelect)this.getViewById(ResourceIds.address1)).setDefaultValue(_default.getAddress1());
      ((IncludeFormRowText)this.getViewById(ResourceIds.address2)).setDefaultValue(_default.getAddress2());
      ((IncludeFormRowText)this.getViewById(ResourceIds.address3)).setDefaultValue(_default.getAddress3());
      ((IncludeFormRowText)this.getViewById(ResourceIds.address4)).setDefaultValue(_default.getAddress4());
      ((IncludeFormRowText)this.getViewById(ResourceIds.last_name)).setDefaultValue(_default.getLastName());
      ((IncludeFormRowText)this.getViewById(ResourceIds.first_name)).setDefaultValue(_default.getFirstName());
      IncludeFormRowText row = (IncludeFormRowText)this.getViewById(ResourceIds.last_kana);
      String value = _default.getLastKana();
      row.setDefaultValue(value != null ? value : "");
      row = (IncludeFormRowText)this.getViewById(ResourceIds.first_kana);
      value = _default.getFirstKana();
      row.setDefaultValue(value != null ? value : "");
      ((IncludeFormRowText)this.getViewById(ResourceIds.tel)).setDefaultValue(_default.getTel());
      ((IncludeFormRowText)this.getViewById(ResourceIds.company_name)).setDefaultValue(_default.getCompanyName());
      row = (IncludeFormRowText)this.getViewById(ResourceIds.company_kana);
      value = _default.getCompanyKana();
      row.setDefaultValue(value != null ? value : "");
      ((IncludeFormRowText)this.getViewById(ResourceIds.division_name)).setDefaultValue(_default.getDivisionName());
      row = (IncludeFormRowText)this.getViewById(ResourceIds.division_kana);
      value = _default.getDivisionKana();
      row.setDefaultValue(value != null ? value : "");
      row = (IncludeFormRowText)this.getViewById(ResourceIds.email_address);
      value = _default.getEmailAddress();
      row.setDefaultValue(value != null ? value : "");
   }

   @Override
   public void submitForm() {
      this.presenter.fillAddress(this.collectFormData());
   }

   private void clearFieldErrors() {
      // Uses rootView rather than getView(), so nothing is cleared before onCreateView has run.
      View root = this.rootView;
      if (root != null) {
         // Default-arguments entry point; mask 8 leaves the fourth argument at its default.
         List<FormRow> inputs = (List<FormRow>)BaseFragment.findViewsByTag(this, root, FormRow.class, "user_input", 0, 8, null);
         for (FormRow input : inputs) {
            input.clearMessage();
         }
      }

   }

   /**
    * Reads all fifteen rows and turns each null value into "", so the built address holds no null
    * fields; an untouched division row, for example, yields "".
    */
   private UnverifiedAddress collectFormData() {
      String zipCode = ((IncludeFormRowText)this.getViewById(ResourceIds.zip_code)).getValue();
      String address1 = ((IncludeFormRowSelect)this.getViewById(ResourceIds.address1)).getValue();
      String address2 = ((IncludeFormRowText)this.getViewById(ResourceIds.address2)).getValue();
      String address3 = ((IncludeFormRowText)this.getViewById(ResourceIds.address3)).getValue();
      String address4 = ((IncludeFormRowText)this.getViewById(ResourceIds.address4)).getValue();
      String lastName = ((IncludeFormRowText)this.getViewById(ResourceIds.last_name)).getValue();
      String firstName = ((IncludeFormRowText)this.getViewById(ResourceIds.first_name)).getValue();
      String lastKana = ((IncludeFormRowText)this.getViewById(ResourceIds.last_kana)).getValue();
      String firstKana = ((IncludeFormRowText)this.getViewById(ResourceIds.first_kana)).getValue();
      String tel = ((IncludeFormRowText)this.getViewById(ResourceIds.tel)).getValue();
      String companyName = ((IncludeFormRowText)this.getViewById(ResourceIds.company_name)).getValue();
      String companyKana = ((IncludeFormRowText)this.getViewById(ResourceIds.company_kana)).getValue();
      String divisionName = ((IncludeFormRowText)this.getViewById(ResourceIds.division_name)).getValue();
      String divisionKana = ((IncludeFormRowText)this.getViewById(ResourceIds.division_kana)).getValue();
      String emailAddress = ((IncludeFormRowText)this.getViewById(ResourceIds.email_address)).getValue();
      return new UnverifiedAddress(
            zipCode != null ? zipCode : "",
            address1 != null ? address1 : "",
            address2 != null ? address2 : "",
            address3 != null ? address3 : "",
            address4 != null ? address4 : "",
            lastName != null ? lastName : "",
            firstName != null ? firstName : "",
            lastKana != null ? lastKana : "",
            firstKana != null ? firstKana : "",
            tel != null ? tel : "",
            companyName != null ? companyName : "",
            companyKana != null ? companyKana : "",
            divisionName != null ? divisionName : "",
            divisionKana != null ? divisionKana : "",
            emailAddress != null ? emailAddress : "");
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The root is stored before being returned because the error helpers read rootView instead
      // of getView().
      this.rootView = inflater.inflate(2131558501, container, false);
      return this.rootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.presenter = new ShipmentAddressPresenter(this, this.shipment);
      // This initial sync runs only on a fresh start and is skipped when restoring from saved
      // state; later toggles go through handleSwitchChecked with the same mapping.
      if (savedInstanceState == null) {
         if (((SwitchMaterial)this.getViewById(ResourceIds.address_switch)).isChecked()) {
            this.presenter.clearErrors();
         } else {
            this.presenter.showLoading();
         }
      }

      // The address1 row is a select whose choices come from a string-array resource, converted to
      // a List for setList.
      FormRowSelect select = (IncludeFormRowSelect)this.getViewById(ResourceIds.address1);
      String[] prefectures = this.getResources().getStringArray(2130903042);
      select.setList(kotlin.collections.ArraysKt.toList(prefectures));
      ((SwitchMaterial)this.getViewById(ResourceIds.address_switch)).setOnCheckedChangeListener(this::handleSwitchChecked);
   }

   private void handleSwitchChecked(CompoundButton button, boolean isChecked) {
      if (isChecked) {
         this.presenter.clearErrors();
      } else {
         this.presenter.showLoading();
      }

   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      this.presenter.onDestroy();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }

   /**
    * Returns the cached view for an id, otherwise searches the current view. Only successful
    * lookups are cached, so an id asked for before the view exists, or one not in the layout,
    * returns null and is searched again on the next call.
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

   // Shows the first message of a field error on the view whose id name matches the field key.
   private static void applyFieldError(AddressFormFragment fragment, String key, List<String> messages) {
      Resources resources = fragment.getResources();
      Context context = fragment.getContext();
      // getIdentifier returns 0 for an unknown name, so the check below skips error keys with no
      // matching view id; a key "tel", for example, reaches the row whose id name is tel.
      int resId = resources.getIdentifier(key, "id", context.getPackageName());
      if (resId >= 1) {
         View root = fragment.rootView;
         if (root != null) {
            FormRow row = (FormRow)root.findViewById(resId);
            if (row != null) {
               // Only the first message is shown, so each field's list must hold at least one
               // entry.
               row.setMessage(messages.get(0));
            }
         }
      }

   }

   /**
    * Implemented by the coordinator, which receives the accepted origin address together with the
    * destination passed to showAddresses.
    */
   public interface AddressValidationListener {
      void onAddressValidated(UserAddress validAddress, FbaCenterAddress addressDestination);
   }
}
