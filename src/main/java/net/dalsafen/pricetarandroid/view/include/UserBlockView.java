/*
 * An overlay that, while blocking is set, swallows key, touch and trackball input so the views
 * beneath cannot react, and can show a message. setBlocking changes the background colour, focus
 * and message visibility together with the flag. showMessage and showMessageResource turn blocking
 * on before setting any text, and every input override checks the flag.
 */
package net.dalsafen.pricetarandroid.view.include;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class UserBlockView extends LinearLayout {
   private boolean blocking;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public UserBlockView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public final void showMessageResource(int resourceId) {
      String message = this.getContext().getString(resourceId);
      this.showMessage(message);
   }

   /**
    * Blocking is turned on even for null or blank text; only non-blank text is written and made
    * visible, so otherwise the message view keeps whatever state it had.
    */
   public final void showMessage(String text) {
      this.setBlocking(true);
      if (text != null && !StringsKt.isBlank(text)) {
         // Message text view inside the blocking overlay.
         TextView messageView = (TextView)this.findViewById(2131362331);
         if (messageView != null) {
            messageView.setText(text);
         }

         messageView.setVisibility(View.VISIBLE);
      }
   }

   public final boolean getBlocking() {
      return this.blocking;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // blocking ^ true is !blocking: while blocking, the event is reported as handled and never
      // reaches super.
      return this.blocking ^ true ? super.onKeyDown(keyCode, event) : true;
   }

   @Override
   public boolean onKeyLongPress(int keyCode, KeyEvent event) {
      return this.blocking ^ true ? super.onKeyLongPress(keyCode, event) : true;
   }

   @Override
   public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
      return this.blocking ^ true ? super.onKeyMultiple(keyCode, repeatCount, event) : true;
   }

   @Override
   public boolean onKeyPreIme(int keyCode, KeyEvent event) {
      // Returning true here claims the key before the input method sees it.
      return this.blocking ^ true ? super.onKeyPreIme(keyCode, event) : true;
   }

   @Override
   public boolean onKeyShortcut(int keyCode, KeyEvent event) {
      return this.blocking ^ true ? super.onKeyShortcut(keyCode, event) : true;
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      return this.blocking ^ true ? super.onKeyUp(keyCode, event) : true;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return this.blocking ^ true ? super.onTouchEvent(event) : true;
   }

   @Override
   public boolean onTrackballEvent(MotionEvent event) {
      return this.blocking ^ true ? super.onTrackballEvent(event) : true;
   }

   /**
    * Focus is taken when blocking so that key events reach this view's overrides. Unblocking sets
    * a transparent background, drops focusability and hides the message view with GONE.
    */
   public final void setBlocking(boolean blocking) {
      if (blocking) {
         this.setBackgroundColor(this.getContext().getColor(2131099710));
         this.setFocusable(true);
         this.requestFocus();
      } else {
         this.setBackgroundColor(0);
         this.setFocusable(false);
         ((TextView)this.findViewById(2131362331)).setVisibility(View.GONE);
      }

      this.blocking = blocking;
   }
}
