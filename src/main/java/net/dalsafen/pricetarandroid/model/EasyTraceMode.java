/*
 * Describes a price-trace mode as ten string fields, all starting as empty strings. create copies
 * each field from a DataEasyTraceMode, and the createX methods build fixed presets. All of these
 * are instance methods that ignore the receiver's own fields and return a new object. Flags such
 * as isCart and isDefault are kept as the strings "0" and "1" rather than as booleans. isCustom is
 * the only derived value, true when the name is "custom".
 */
package net.dalsafen.pricetarandroid.model;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.DataEasyTraceMode;

public final class EasyTraceMode {
   private String tracemodeName = "";
   private String buttonColorClass = "";
   private String displayValue = "";
   private String displayOrder = "";
   private String tracemodeNameJp = "";
   private String pricetraceValueIncsv = "";
   private String displayButtonColorClass = "";
   private String isCart = "";
   private String traceModeType = "";
   private String isDefault = "";

   /**
    * All ten fields are copied, so a new field needs a line here as well as in each preset.
    */
   public final EasyTraceMode create(DataEasyTraceMode data) {
      Intrinsics.checkNotNullParameter(data, "data");
      EasyTraceMode mode = new EasyTraceMode();
      mode.tracemodeName = data.getTraceModeName();
      mode.buttonColorClass = data.getButtonColorClass();
      mode.displayValue = data.getDisplayValue();
      mode.displayOrder = data.getDisplayOrder();
      mode.tracemodeNameJp = data.getTraceModeNameJp();
      mode.pricetraceValueIncsv = data.getPriceTraceValueInCsv();
      mode.displayButtonColorClass = data.getDisplayButtonColorClass();
      mode.isCart = data.isCart();
      mode.traceModeType = data.getTraceModeType();
      mode.isDefault = data.isDefault();
      return mode;
   }

   /**
    * Preset modes. Their displayOrder values are noTrace "0", maxCheap "1", premium "2",
    * fbaCondition "3", fba "4" and cart "5". This is the only preset with isCart "1".
    */
   public final EasyTraceMode createCart() {
      // The presets set buttonColorClass, pricetraceValueIncsv, displayButtonColorClass and
      // traceModeType to empty strings.
      EasyTraceMode mode = new EasyTraceMode();
      mode.tracemodeName = "cart";
      mode.buttonColorClass = "";
      mode.displayValue = "1";
      mode.displayOrder = "5";
      mode.tracemodeNameJp = "カート価格";
      mode.pricetraceValueIncsv = "";
      mode.displayButtonColorClass = "";
      mode.isCart = "1";
      mode.traceModeType = "";
      mode.isDefault = "0";
      return mode;
   }

   /**
    * FBA cheapest price (PriceTrackMode.FBA, name "fba").
    */
   public final EasyTraceMode createFba() {
      EasyTraceMode mode = new EasyTraceMode();
      mode.tracemodeName = "fba";
      mode.buttonColorClass = "";
      mode.displayValue = "1";
      mode.displayOrder = "4";
      mode.tracemodeNameJp = "FBA最安値";
      mode.pricetraceValueIncsv = "";
      mode.displayButtonColorClass = "";
      mode.isCart = "0";
      mode.traceModeType = "";
      mode.isDefault = "0";
      return mode;
   }

   public final EasyTraceMode createFbaCondition() {
      EasyTraceMode mode = new EasyTraceMode();
      mode.tracemodeName = "fbaCondition";
      mode.buttonColorClass = "";
      // This is the only preset whose displayValue is "11"; every other preset uses "1".
      mode.displayValue = "11";
      mode.displayOrder = "3";
      mode.tracemodeNameJp = "状態合わせ";
      mode.pricetraceValueIncsv = "";
      mode.displayButtonColorClass = "";
      mode.isCart = "0";
      mode.traceModeType = "";
      mode.isDefault = "0";
      return mode;
   }

   /**
    * Like every preset, this one has isDefault "0", so no preset is marked as the default.
    */
   public final EasyTraceMode createMaxCheap() {
      EasyTraceMode mode = new EasyTraceMode();
      mode.tracemodeName = "maxCheap";
      mode.buttonColorClass = "";
      mode.displayValue = "1";
      mode.displayOrder = "1";
      mode.tracemodeNameJp = "最安値";
      mode.pricetraceValueIncsv = "";
      mode.displayButtonColorClass = "";
      mode.isCart = "0";
      mode.traceModeType = "";
      mode.isDefault = "0";
      return mode;
   }

   public final EasyTraceMode createNoTrace() {
      EasyTraceMode mode = new EasyTraceMode();
      mode.tracemodeName = "noTrace";
      mode.buttonColorClass = "";
      mode.displayValue = "1";
      mode.displayOrder = "0";
      mode.tracemodeNameJp = "しない";
      mode.pricetraceValueIncsv = "";
      mode.displayButtonColorClass = "";
      mode.isCart = "0";
      mode.traceModeType = "";
      mode.isDefault = "0";
      return mode;
   }

   /**
    * Its Japanese label is createFbaCondition's label with "FBA " in front, but its displayValue
    * is "1" rather than "11".
    */
   public final EasyTraceMode createPremium() {
      EasyTraceMode mode = new EasyTraceMode();
      mode.tracemodeName = "premium";
      mode.buttonColorClass = "";
      mode.displayValue = "1";
      mode.displayOrder = "2";
      mode.tracemodeNameJp = "FBA 状態合わせ";
      mode.pricetraceValueIncsv = "";
      mode.displayButtonColorClass = "";
      mode.isCart = "0";
      mode.traceModeType = "";
      mode.isDefault = "0";
      return mode;
   }

   public final String getButtonColorClass() {
      return this.buttonColorClass;
   }

   public final String getDisplayButtonColorClass() {
      return this.displayButtonColorClass;
   }

   public final String getDisplayOrder() {
      return this.displayOrder;
   }

   public final String getDisplayValue() {
      return this.displayValue;
   }

   public final String getPricetraceValueIncsv() {
      return this.pricetraceValueIncsv;
   }

   public final String getTraceModeType() {
      return this.traceModeType;
   }

   public final String getTracemodeName() {
      return this.tracemodeName;
   }

   public final String getTracemodeNameJp() {
      return this.tracemodeNameJp;
   }

   /**
    * Returns the raw string; presets use "1" for the cart mode and "0" otherwise, so callers
    * compare strings rather than test a boolean.
    */
   public final String isCart() {
      return this.isCart;
   }

   /**
    * No preset uses the name "custom", so this is true only after create or setTracemodeName
    * supplies it.
    */
   public final boolean isCustom() {
      return Intrinsics.areEqual(this.tracemodeName, "custom");
   }

   /**
    * Every preset returns "0" here; only create or setDefault can set another value.
    */
   public final String isDefault() {
      return this.isDefault;
   }

   /**
    * Each setter rejects null through checkNotNullParameter, which throws, so a field can become
    * null only through create.
    */
   public final void setButtonColorClass(String buttonColorClass) {
      Intrinsics.checkNotNullParameter(buttonColorClass, "<set-?>");
      this.buttonColorClass = buttonColorClass;
   }

   /**
    * Sets the field read by isCart; Kotlin's naming for an "is" property drops that prefix in the
    * setter.
    */
   public final void setCart(String isCart) {
      Intrinsics.checkNotNullParameter(isCart, "<set-?>");
      this.isCart = isCart;
   }

   public final void setDefault(String isDefault) {
      Intrinsics.checkNotNullParameter(isDefault, "<set-?>");
      this.isDefault = isDefault;
   }

   public final void setDisplayButtonColorClass(String displayButtonColorClass) {
      Intrinsics.checkNotNullParameter(displayButtonColorClass, "<set-?>");
      this.displayButtonColorClass = displayButtonColorClass;
   }

   public final void setDisplayOrder(String displayOrder) {
      Intrinsics.checkNotNullParameter(displayOrder, "<set-?>");
      this.displayOrder = displayOrder;
   }

   public final void setDisplayValue(String displayValue) {
      Intrinsics.checkNotNullParameter(displayValue, "<set-?>");
      this.displayValue = displayValue;
   }

   public final void setPricetraceValueIncsv(String pricetraceValueIncsv) {
      Intrinsics.checkNotNullParameter(pricetraceValueIncsv, "<set-?>");
      this.pricetraceValueIncsv = pricetraceValueIncsv;
   }

   public final void setTraceModeType(String traceModeType) {
      Intrinsics.checkNotNullParameter(traceModeType, "<set-?>");
      this.traceModeType = traceModeType;
   }

   /**
    * Setting "custom" here makes isCustom return true.
    */
   public final void setTracemodeName(String tracemodeName) {
      Intrinsics.checkNotNullParameter(tracemodeName, "<set-?>");
      this.tracemodeName = tracemodeName;
   }

   public final void setTracemodeNameJp(String tracemodeNameJp) {
      Intrinsics.checkNotNullParameter(tracemodeNameJp, "<set-?>");
      this.tracemodeNameJp = tracemodeNameJp;
   }
}
