/*
 * Address entry screen of the checkout flow: it shows the shared address form reduced to postcode,
 * prefecture, address lines, one full-name field and phone, and hands the typed address to an
 * AddressValidationPresenter. attachCoordinator gives the presenter its candidate source
 * addresses, and a switch picks which one the presenter uses. Submit sends the form for
 * validation, and onAddressVerified stores the accepted address on the coordinator and changes
 * screen. attachCoordinator must run before any callback uses getCoordinator().
 */
package app.checkout2;

import app.checkout.AddressEntryView;

import app.checkout.UnverifiedAddress;

import app.order.AddressValidationPresenter;

import presenter.AddressPresenter;

import app.service.ShippingService;

import app.util2.FragmentRetrofitKt;

import app.resources2.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.data.yamato.AddressSet;
import net.dalsafen.pricetarandroid.view.include.IncludeFormRowSelect;
import net.dalsafen.pricetarandroid.view.include.IncludeFormRowText;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment responsible for entering/validating the user's address.
 */
public final class AddressEntryFragment extends AddressFormFragment implements AddressEntryView {
   /**
    * Per-instance view cache keyed by id; because getCachedView is overridden here, base class
    * calls such as fillAddress also read and fill this map, not the base one.
    */
   private final Map<Integer, View> viewCache8 = new LinkedHashMap<>();
   private final AddressValidationPresenter presenter;
   public AddressEntryFragment() {
      // Created once per fragment instance, at construction, with this fragment as its view; it is
      // released in onDestroy, not onDestroyView, so it outlives view recreation.
      presenter = new AddressValidationPresenter(this, (ShippingService)FragmentRetrofitKt.getService(this, ShippingService.class), getUserProvider());
   }

   @Override
   public View getCachedView(int viewId) {
      // On a miss the id is looked up in the current root view and only found views are cached, so
      // before the view exists or for an unknown id this returns null and a later call tries
      // again.
      View view = viewCache8.get(viewId);
      if (view == null) {
         view = getView();
         if (view != null) {
            view = view.findViewById(viewId);
            if (view != null) {
               viewCache8.put(viewId, view);
            }
         }
      }
      return view;
   }

   @Override
   public void clearViews() {
      // Runs from onDestroyView, so no view of a destroyed hierarchy is handed out after the view
      // is recreated.
      viewCache8.clear();
   }

   @Nullable
   @Override
   public View onCreateView(
        @NotNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
   ) {
      return inflater.inflate(R.layout.fragment_address_form_01, container, false);
   }

   @Override
   public void attachCoordinator(@NonNull Object coordinator) {
      // Throws ClassCastException unless the object implements AddressFormFragment.Coordinator; it
      // is stored first so getCoordinator() works in later callbacks.
      AddressFormFragment.Coordinator coord = (AddressFormFragment.Coordinator)coordinator;
      setCoordinator(coord);
      AddressSet sourceAddress = coord.getAddressSet();
      // Without an address set (the flow was recreated), the presenter gets an empty source, so
      // the form stays blank, and the user goes back to service selection.
      if (sourceAddress == null) {
         presenter.setAddressSource(new AddressPresenter.AddressSource(null, null));
         coord.pushScreen(RegisterServiceSelectionFragment.class);
      } else {
         // The presenter gets both the default and the previous address of the set; the switch set
         // up in onViewCreated chooses between them.
         presenter.setAddressSource(new AddressPresenter.AddressSource(sourceAddress.getSrcAddressDefault(), sourceAddress.getSrcAddressPrevious()));
      }
   }
   @Override
   public void submit() {
      // Reads the form as it stands at submit time and leaves all checking to the presenter.
      presenter.validateAddress(buildAddressFromForm());
   }
   private UnverifiedAddress buildAddressFromForm() {
      // Must run while the view exists; each row is read through the cache, and a null value
      // becomes an empty string below.
      String zipCode = ((IncludeFormRowText)getCachedView(ResourceIds.zipCode)).getValue();
      String address1 = ((IncludeFormRowSelect)getCachedView(ResourceIds.address1)).getValue();
      String address2 = ((IncludeFormRowText)getCachedView(ResourceIds.address2)).getValue();
      String address3 = ((IncludeFormRowText)getCachedView(ResourceIds.address3)).getValue();
      String address4 = ((IncludeFormRowText)getCachedView(ResourceIds.address4)).getValue();
      String lastName = ((IncludeFormRowText)getCachedView(ResourceIds.lastName)).getValue();
      String tel = ((IncludeFormRowText)getCachedView(ResourceIds.tel)).getValue();
      // Only the seven values read above come from the form, with lastName holding the full name
      // because its label is changed to full name; every other argument is an empty string.
      return new UnverifiedAddress(
           zipCode != null ? zipCode : "",
           address1 != null ? address1 : "",
           address2 != null ? address2 : "",
           address3 != null ? address3 : "",
           address4 != null ? address4 : "",
           lastName != null ? lastName : "",
           "",
           "",
           "",
           tel != null ? tel : "",
           "",
           "",
           "",
           "",
           ""
      );
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The presenter starts on the second address, the same source the switch's checked state
      // selects below.
      this.presenter.useSecondAddress();
      
      // 不要な入力フィールドを非表示にする
      ((IncludeFormRowText)getCachedView(ResourceIds.firstName)).setVisibility(View.GONE);
      ((IncludeFormRowText)getCachedView(ResourceIds.firstKana)).setVisibility(View.GONE);
      ((IncludeFormRowText)getCachedView(ResourceIds.lastKana)).setVisibility(View.GONE);
      ((TextView)getCachedView(ResourceIds.extraTitle)).setVisibility(View.GONE);
      ((LinearLayout)getCachedView(ResourceIds.extraPanel)).setVisibility(View.GONE);
      
      // 苗字入力フィールドのラベルを「氏名」に変更
      IncludeFormRowText lastNameField = (IncludeFormRowText)getCachedView(ResourceIds.lastName);
      FormRowUtils.setLabelResource(lastNameField, R.string.full_name_label);
      
      // ヘッダーを「氏名」に変更
      ((TextView)getCachedView(ResourceIds.nameTitle)).setText(R.string.full_name_label);

      // スイッチで住所の取得元を切り替える
      ((SwitchMaterial)getCachedView(ResourceIds.addressSourceSwitch)).setOnCheckedChangeListener((buttonView, isChecked) -> {
         // Checked selects the second address, unchecked the default one; only the presenter's
         // source changes here, the form is not read.
         if (isChecked) {
            this.presenter.useSecondAddress();
         } else {
            this.presenter.useDefaultAddress();
         }
      });
   }

   @Override
   public void onAddressVerified(@NonNull UserAddress verifiedAddress) {
      // Old error messages are cleared, then the verified address is saved on the coordinator
      // before the screen change, so it is already stored when navigation runs.
      clearInputErrors();
      getCoordinator().saveAddress(verifiedAddress);
      getCoordinator().replaceScreen(AddressEntryFragment.class);
   }
   
   @Override
   public void onDestroy(){
      super.onDestroy();
      // Matches the presenter's creation in the constructor, so both follow the fragment's
      // lifetime rather than its view's.
      presenter.onDestroy();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      clearViews();
   }
}
