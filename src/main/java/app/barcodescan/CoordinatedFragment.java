/*
 * Base for the steps of a multi-step flow. Each step fragment is handed a shared Coordinator
 * through setCoordinator, sends its results to it and implements submitForm for its own
 * submission. The Coordinator combines the step listener interfaces; its default methods turn each
 * step callback into a setter call and expose the stored values under the names later steps read.
 * getCoordinator returns null until setCoordinator has run, so steps must be wired before their
 * callbacks fire.
 */
package app.barcodescan;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.pricetarbin.FbaCenterAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;

public abstract class CoordinatedFragment extends BaseFragment {
   public Coordinator coordinator;
   public Map<Integer, View> viewCache;

   public CoordinatedFragment() {
      super();
      this.viewCache = new LinkedHashMap<>();
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   public final Coordinator getCoordinator() {
      return this.coordinator;
   }

   public void onCoordinatorSet() {
   }

   public final void setCoordinator(Coordinator coordinator) {
      this.coordinator = coordinator;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }

   /**
    * Each step starts its own submission here; the address step, for example, sends its form data
    * to its presenter.
    */
   public abstract void submitForm();

   public interface ErrorListener {
      void showError(ErrorReason reason);

      /**
       * getStep returns the code unchanged, so PickupAddress maps to 1, ShukaDate to 2 and
       * InsufficientPrivilege to -1.
       */
      enum ErrorReason {
         InsufficientPrivilege {
            @Override
            public int getCode() {
               return -1;
            }
         },
         PickupAddress {
            @Override
            public int getCode() {
               return 1;
            }
         },
         ShukaDate {
            @Override
            public int getCode() {
               return 2;
            }
         };

         public abstract int getCode();

         /** The wizard step that collects what this reason reports missing (the code). */
         public int getStep() {
            return getCode();
         }
      }
   }

   /** Reaches the error reasons as CoordinatedFragment.Companion.ErrorReason too. */
   public interface Companion extends ErrorListener {
   }

   /**
    * One implementation receives the address, count and date callbacks as well as error reports,
    * so all steps share one store of values.
    */
   public interface Coordinator extends AddressFormFragment.AddressValidationListener, ShipmentSummaryFragment.CountListener, ShukaDateFragment.OnDateSelectedListener, ErrorListener {
      FbaCenterAddress getDestinationAddress();

      String getShipmentId();

      String getPrefectureKey();

      UserAddress getOriginAddress();

      ShukaDate getShukaDate();

      int getStepIndex();

      void setAddresses(UserAddress addressOrigination, FbaCenterAddress addressDestination);

      void setShukaDate(ShukaDate shukaDate);

      /** Stores the box count chosen in the count step. */
      void setStepIndex(int stepIndex);

      // The step listeners' callbacks store the value through the setters above.
      @Override
      default void onAddressValidated(UserAddress validAddress, FbaCenterAddress addressDestination) {
         setAddresses(validAddress, addressDestination);
      }

      /**
       * For example, onCountSelected(3) calls setStepIndex(3), and getBoxCount then returns
       * whatever getStepIndex reports: 3 if the implementation keeps the stored value.
       */
      @Override
      default void onCountSelected(int count) {
         setStepIndex(count);
      }

      @Override
      default void onDateSelected(ShukaDate shukaDate) {
         setShukaDate(shukaDate);
      }

      // The collected values under the names the later steps read them by.
      default String getServiceFrom() {
         return getShipmentId();
      }

      default int getBoxCount() {
         return getStepIndex();
      }

      default UserAddress getUserAddress() {
         return getOriginAddress();
      }

      default FbaCenterAddress getFbaCenterAddress() {
         return getDestinationAddress();
      }

      /** Prefecture key of the pickup address; pickup dates and rates depend on it. */
      default String getPickupAddressCode() {
         return getPrefectureKey();
      }
   }
}
