package ui;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Reports every page passed over when the selection jumps forward by more than one page.
 */
public abstract class PageSettleListener extends ViewPager2.OnPageChangeCallback {

  private int lastPosition;

  @Override
  public void onPageSelected(int position) {
    if (position > lastPosition) {

      // A jump from 2 to 5 reports 2, 3 and 4. Backward moves report nothing.
      for (int page = lastPosition; page <= (position - 1); page++) {
        // we just missed this one, and sounds like it is important!
        onPageSkipped(page);
      }

    }

    lastPosition = position;
  }

  public abstract void onPageSkipped(int page);
}
