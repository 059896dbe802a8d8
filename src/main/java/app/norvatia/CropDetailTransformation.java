/*
 * Picasso transformation that crops each image to a 500 by 180 pixel band starting 20 pixels below
 * the top edge; key names it in Picasso's cache.
 */
package app.norvatia;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class CropDetailTransformation implements com.squareup.picasso.Transformation {

   @Override
   public Bitmap transform(Bitmap source) {
      Matrix matrix = new Matrix();
      matrix.postScale(1.0F, 1.0F);
      Bitmap cropped = Bitmap.createBitmap(source, 0, 20, 500, 180, matrix, true);
      // createBitmap can return the source itself, which must stay alive; only a new bitmap lets
      // the source be recycled.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(cropped, source)) {
         source.recycle();
      }
      return cropped;
   }

   @Override
   public String key() {
      return "cropDetail()";
   }
}
