/*
 * Wraps a scanned barcode string, upper-cased once at construction, and answers whether it is
 * usable and what lookup value it stands for. validate accepts only lengths 8, 12, 13, 16 and 17,
 * and validForInventorySearch also accepts codes that match FNSKU_PATTERN. getValue rewrites the
 * stored code into its search form.
 */
package net.dalsafen.pricetarandroid.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class BarcodeScanner {
   public static final net.dalsafen.pricetarandroid.model.BarcodeScanner.Companion Companion = new net.dalsafen.pricetarandroid.model.BarcodeScanner.Companion((DefaultConstructorMarker)null);
   /**
    * An "X" followed by nine letters or digits, ten characters in all; it is matched against the
    * upper-cased code.
    */
   private static final Regex FNSKU_PATTERN = new Regex("^X[0-9a-zA-Z]{9}$");
   private final String code;

   public BarcodeScanner(String code) {
      Intrinsics.checkNotNullParameter(code, "code");
      // Because the code is upper-cased here, every later check, such as the "C" prefix and the
      // pattern, sees upper-case letters.
      String upperCode = code.toUpperCase();
      Intrinsics.checkNotNullExpressionValue(upperCode, "this as java.lang.String).toUpperCase()");
      this.code = upperCode;
   }

   public final String getCode() {
      return this.code;
   }

   // 8- and 12-digit codes are padded to 13 digits; a 12-character code starting with "C" loses its first and last character.
   public final String getValue() {
      // Example: "49012345" becomes "0000049012345", "490123456789" becomes "0490123456789", and
      // "C1234567890X" becomes "1234567890"; any other length is returned unchanged.
      if (this.code.length() == 8) {
         return "00000" + this.code;
      } else if (this.code.length() != 12) {
         return this.code;
      } else {
         String firstChar = this.code.substring(0, 1);
         Intrinsics.checkNotNullExpressionValue(firstChar, "this as java.lang.String…ing(startIndex, endIndex)");
         if (Intrinsics.areEqual(firstChar, "C")) {
            String code = this.code;
            String inner = code.substring(1, code.length() - 1);
            Intrinsics.checkNotNullExpressionValue(inner, "this as java.lang.String…ing(startIndex, endIndex)");
            return inner;
         } else {
            return "0" + this.code;
         }
      }
   }

   public final boolean validForInventorySearch() {
      // Non-short-circuit OR, so both checks run; the pattern's length of ten is not among the
      // lengths validate accepts, so the two never overlap.
      return this.validate() | FNSKU_PATTERN.matches(this.code);
   }

   public final boolean validate() {
      int length = this.code.length();
      if (length != 8 && length != 12 && length != 13 && length != 16 && length != 17) {
         return false;
      }

      // Every accepted length is at least 8, so taking three characters stays in range.
      String codePrefix = this.code.substring(0, 3);
      Intrinsics.checkNotNullExpressionValue(codePrefix, "this as java.lang.String…ing(startIndex, endIndex)");
      // Only a 13-character code starting "192" is rejected: "1920000000000" gives false, while a
      // 12-character code starting "192" passes.
      return this.code.length() != 13 || !Intrinsics.areEqual(codePrefix, "192");
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final Regex getFNSKU_PATTERN() {
         return BarcodeScanner.FNSKU_PATTERN;
      }
   }
}
