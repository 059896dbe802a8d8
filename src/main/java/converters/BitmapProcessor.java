/*
 * Contract for a bitmap-to-bitmap step that can also describe itself.
 */
package converters;

import android.graphics.Bitmap;

public interface BitmapProcessor {
    Bitmap process(Bitmap input);
    String describe();
}
