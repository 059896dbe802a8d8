/*
 * Keeps a scrollable child inside a ViewPager2 from losing gestures to the pager. On each
 * intercepted touch, handleParentIntercept finds the nearest ViewPager2 ancestor. If the pager's
 * orientation matches the orientation read from the layout attribute, it asks ancestors not to
 * intercept on touch-down. On each move it then decides again from the distance travelled since
 * touch-down. The down position kept in lastX and lastY is the state shared between those two
 * steps.
 */
package net.dalsafen.pricetarandroid.view.include;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.R;

public final class NestedScrollHost extends FrameLayout {
   /**
    * Stays 0, while verticalOrientation is 1, matching ViewPager2's horizontal and vertical
    * orientation constants that canScrollInOrientation compares against.
    */
   private int horizontalOrientation;
   private final int scrollOrientation;
   private int touchSlop;
   private final int verticalOrientation;
   public Map<Integer, View> viewCache;
   private float lastX;
   private float lastY;

   public NestedScrollHost(Context context, AttributeSet attr) {
      super(context, attr);
      this.viewCache = new LinkedHashMap<>();
      this.verticalOrientation = 1;
      TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attr, R.styleable.NestedScrollHost, 0, 0);
      // Any value other than "vertical", including a missing attribute, selects horizontal.
      this.scrollOrientation = Intrinsics.areEqual(styledAttributes.getString(0), "vertical") ? this.verticalOrientation : this.horizontalOrientation;
      styledAttributes.recycle();
      this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
   }

   /**
    * The direction argument is not used. The result is true only when the pager's orientation
    * equals this host's configured orientation, and an orientation other than 0 or 1 throws.
    */
   private final boolean canScrollInOrientation(int userOrientation, float direction) {
      if (userOrientation == 0) {
         return this.scrollOrientation == this.horizontalOrientation;
      }
      if (userOrientation != 1) {
         throw new IllegalArgumentException();
      }
      return this.scrollOrientation == this.verticalOrientation;
   }

   private final void handleParentIntercept(MotionEvent event) {
      ViewPager2 pager = this.getParentViewPager();
      if (pager != null) {
         int orientation = pager.getOrientation();
         if (!this.canScrollInOrientation(orientation, -1.0F) && !this.canScrollInOrientation(orientation, 1.0F)) {
            return;
         }

         // 0 is ACTION_DOWN: the start point is recorded and ancestors are asked not to intercept,
         // which claims the gesture for now.
         if (event.getAction() == 0) {
            this.lastX = event.getX();
            this.lastY = event.getY();
            this.getParent().requestDisallowInterceptTouchEvent(true);
         } else if (event.getAction() == 2) {
            float currentX = event.getX();
            float currentY = event.getY();
            // Deltas are measured from the down position, which moves do not update.
            float dx = currentX - this.lastX;
            float dy = currentY - this.lastY;
            boolean isHorizontal = true;
            if ((orientation == 0 ? 1 : 0) == 0) {
               isHorizontal = false;
            }

            // Movement along the pager's own axis counts for half.
            float scaledDx = Math.abs(dx) * (isHorizontal ? 0.5F : 1.0F);
            float scaledDy = Math.abs(dy) * (isHorizontal ? 1.0F : 0.5F);
            if (scaledDx > (float)this.touchSlop || scaledDy > (float)this.touchSlop) {
               // A gesture mostly across the pager's axis is released to the parents, and one
               // mostly along it is kept. Example with a horizontal pager and slop 8: dx 20 and dy
               // 6 scale to 10 and 6, so the host keeps the gesture. dx 4 and dy 30 scale to 2 and
               // 30, so the parents may intercept.
               if (isHorizontal == scaledDy > scaledDx) {
                  this.getParent().requestDisallowInterceptTouchEvent(false);
               } else if (this.canScrollInOrientation(orientation, isHorizontal ? dx : dy)) {
                  this.getParent().requestDisallowInterceptTouchEvent(true);
               } else {
                  this.getParent().requestDisallowInterceptTouchEvent(false);
               }
            }
         }
      }

   }

   /**
    * Walks up through View ancestors until it finds a ViewPager2. A parent that is not a View,
    * such as the view root, ends the walk with null.
    */
   private final ViewPager2 getParentViewPager() {
      ViewParent parent = this.getParent();
      View view;
      if (parent instanceof View) {
         view = (View)parent;
      } else {
         view = null;
      }

      while(view != null && !(view instanceof ViewPager2)) {
         ViewParent next = view.getParent();
         if (next instanceof View) {
            view = (View)next;
         } else {
            view = null;
         }
      }

      if (view instanceof ViewPager2) {
         return (ViewPager2)view;
      } else {
         return null;
      }
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      // Runs before the default decision, so the disallow request is already in place, while the
      // return value still comes from FrameLayout.
      this.handleParentIntercept(event);
      return super.onInterceptTouchEvent(event);
   }
}
