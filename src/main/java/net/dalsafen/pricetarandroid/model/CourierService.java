/*
 * Enumerates three shipping services and lets callers convert between the ways of naming them.
 * Each service carries a service id, a Japanese display name, a carrier API code and three
 * capability flags. Each constant overrides the abstract getters with its own fields, which are
 * set in an instance initializer. The Companion finds a constant by display name, API code or
 * service id with a linear scan over values(), and throws IllegalArgumentException when nothing
 * matches, so it never returns null. getAvailableSizes returns every TakkyubinSize, but only for a
 * service whose hasSizedRate is true.
 */
package net.dalsafen.pricetarandroid.model;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

public enum CourierService {
   /**
    * All three flags are true here, so this is the only constant whose getAvailableSizes returns a
    * list.
    */
   Takkyubin {
      private final String serviceId;
      private final String toDisplayName;
      private final String toYamatoApiCode;
      private final boolean isPickupAvailable = true;
      private final boolean canChooseDeliveryTime = true;
      private final boolean hasSizedRate = true;

      @Override
      public String getServiceId() {
         return this.serviceId;
      }

      @Override
      public String getToDisplayName() {
         return this.toDisplayName;
      }

      @Override
      public String getToYamatoApiCode() {
         return this.toYamatoApiCode;
      }

      @Override
      public boolean isPickupAvailable() {
         return this.isPickupAvailable;
      }

      public void isPickupAvailable$annotations() {
      }

      @Override
      public boolean getCanChooseDeliveryTime() {
         return this.canChooseDeliveryTime;
      }

      public void getCanChooseDeliveryTime$annotations() {
      }

      @Override
      public boolean getHasSizedRate() {
         return this.hasSizedRate;
      }

      {
         // These three strings are what the Companion lookups compare against, and each lookup
         // returns the first match, so they must stay distinct across constants.
         this.serviceId = "YAMATO_GROUND";
         this.toDisplayName = "宅急便";
         this.toYamatoApiCode = "01";
      }
   },
   TakkyubinCompact {
      private final String serviceId;
      private final String toDisplayName;
      private final String toYamatoApiCode;
      private final boolean isPickupAvailable = true;
      private final boolean canChooseDeliveryTime = true;
      // Left at its default of false, so getAvailableSizes returns null for this service even
      // though pickup and delivery-time choice are allowed.
      private boolean hasSizedRate;

      @Override
      public String getServiceId() {
         return this.serviceId;
      }

      @Override
      public String getToDisplayName() {
         return this.toDisplayName;
      }

      @Override
      public String getToYamatoApiCode() {
         return this.toYamatoApiCode;
      }

      @Override
      public boolean isPickupAvailable() {
         return this.isPickupAvailable;
      }

      public void isPickupAvailable$annotations() {
      }

      @Override
      public boolean getCanChooseDeliveryTime() {
         return this.canChooseDeliveryTime;
      }

      public void getCanChooseDeliveryTime$annotations() {
      }

      @Override
      public boolean getHasSizedRate() {
         return this.hasSizedRate;
      }

      {
         this.serviceId = "YAMATO_GROUND_COMPACT";
         this.toDisplayName = "宅急便コンパクト";
         this.toYamatoApiCode = "12";
      }
   },
   Nekoposu {
      private final String serviceId;
      private final String toDisplayName;
      private final String toYamatoApiCode;
      // None of the three flags is assigned, so all stay false: no pickup, no delivery-time choice
      // and no sized rates.
      private boolean isPickupAvailable;
      private boolean canChooseDeliveryTime;
      private boolean hasSizedRate;

      @Override
      public String getServiceId() {
         return this.serviceId;
      }

      @Override
      public String getToDisplayName() {
         return this.toDisplayName;
      }

      @Override
      public String getToYamatoApiCode() {
         return this.toYamatoApiCode;
      }

      @Override
      public boolean isPickupAvailable() {
         return this.isPickupAvailable;
      }

      public void isPickupAvailable$annotations() {
      }

      @Override
      public boolean getCanChooseDeliveryTime() {
         return this.canChooseDeliveryTime;
      }

      public void getCanChooseDeliveryTime$annotations() {
      }

      @Override
      public boolean getHasSizedRate() {
         return this.hasSizedRate;
      }

      {
         this.serviceId = "YAMATO_MAIL";
         this.toDisplayName = "ネコポス";
         this.toYamatoApiCode = "13";
      }
   };

   /**
    * The single shared instance that holds the lookup methods.
    */
   public static final net.dalsafen.pricetarandroid.model.CourierService.Companion Companion = new net.dalsafen.pricetarandroid.model.CourierService.Companion((DefaultConstructorMarker)null);

   private CourierService() {
   }

   public void getCanChooseDeliveryTime$annotations() {
   }

   public void isPickupAvailable$annotations() {
   }

   /**
    * Each constant overrides these getters; the Companion lookups and getAvailableSizes read them.
    */
   public abstract String getServiceId();

   public abstract String getToDisplayName();

   public abstract String getToYamatoApiCode();

   public abstract boolean isPickupAvailable();

   public abstract boolean getCanChooseDeliveryTime();

   public abstract boolean getHasSizedRate();

   /**
    * Returns null rather than an empty list when sizes do not apply, so callers must check for
    * null; the list wraps the array from values(), which is a fresh copy on each call.
    */
   public final List<TakkyubinSize> getAvailableSizes() {
      return !this.getHasSizedRate() ? null : ArraysKt.asList(TakkyubinSize.values());
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The comparison is exact and case-sensitive: "ネコポス" returns Nekoposu, while an unknown name
       * throws with that name in the message.
       */
      public final CourierService fromDisplayName(String displayName) {
         Intrinsics.checkNotNullParameter(displayName, "displayName");
         for (CourierService service : CourierService.values()) {
            if (Intrinsics.areEqual(service.getToDisplayName(), displayName)) {
               return service;
            }
         }

         throw new IllegalArgumentException("service of " + displayName + " cannot be applied.");
      }

      /**
       * Example: "12" returns TakkyubinCompact, while "99" throws.
       */
      public final CourierService fromYamatoApiCode(String yamatoApiCode) {
         Intrinsics.checkNotNullParameter(yamatoApiCode, "yamatoApiCode");
         for (CourierService service : CourierService.values()) {
            if (Intrinsics.areEqual(service.getToYamatoApiCode(), yamatoApiCode)) {
               return service;
            }
         }

         throw new IllegalArgumentException("service of " + yamatoApiCode + " cannot be applied.");
      }

      /**
       * Example: "YAMATO_MAIL" returns Nekoposu.
       */
      public final CourierService fromServiceId(String serviceId) {
         Intrinsics.checkNotNullParameter(serviceId, "serviceId");
         for (CourierService service : CourierService.values()) {
            if (Intrinsics.areEqual(service.getServiceId(), serviceId)) {
               return service;
            }
         }

         throw new IllegalArgumentException("service of " + serviceId + " cannot be applied.");
      }
   }
}
