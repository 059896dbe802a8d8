/*
 * Detects when an AbsListView has scrolled to its last item and asks the subclass for the next
 * page through onLoadMore. onScroll alternates between two modes: while loading it waits for the
 * item count to grow, and after that it waits for the last item to come into view. saveState and
 * restoreState carry the page counter, the last item total and the loading flag through a Bundle
 * under matching keys. reset returns all three to their starting values.
 */
package ui;

import app.norvatia.LogSink;

import android.os.Bundle;
import android.widget.AbsListView;

import kotlin.jvm.internal.Intrinsics;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

  /**
   * Page 1 is taken as already loaded, so the first onLoadMore call receives 2.
   */
  private int currentPage = 1;
  private int previousTotal;
  /**
   * Starts true so that the first scroll with any items only records the count and requests no
   * page.
   */
  private boolean loading = true;

  public final Bundle saveState() {
    Bundle bundle = new Bundle();
    bundle.putInt("currentPage", this.currentPage);
    bundle.putInt("previousTotal", this.previousTotal);
    bundle.putBoolean("loading", this.loading);
    return bundle;
  }

  public final void reset() {
    this.currentPage = 1;
    this.previousTotal = 0;
    this.loading = true;
  }

  public final void restoreState(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    this.currentPage = bundle.getInt("currentPage");
    this.previousTotal = bundle.getInt("previousTotal");
    this.loading = bundle.getBoolean("loading");
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    Intrinsics.checkNotNullParameter(view, "view");

    if (this.loading) {
      // A larger total means the requested page has arrived; e.g. previousTotal 20 and
      // totalItemCount 40 ends loading and records 40.
      if (totalItemCount > this.previousTotal) {
        this.loading = false;
        this.previousTotal = totalItemCount;
        LogSink.INSTANCE.log("EndlessScroll currentPage: " + this.currentPage);
      }
    } else if (!this.loading && (totalItemCount != 0 || visibleItemCount != 0 || firstVisibleItem != 0)
        && (totalItemCount - visibleItemCount) == firstVisibleItem) {
      // the last item is visible: request the next page
      this.loading = true;
      // With 40 items and 8 visible, this branch runs once firstVisibleItem reaches 32. The
      // all-zero check keeps an empty list, where 0 - 0 == 0, from triggering it. The page number
      // advances before onLoadMore, so the callback gets the page to fetch.
      this.currentPage++;
      LogSink.INSTANCE.log("EndlessScroll currentPage: " + this.currentPage);
      onLoadMore(this.currentPage);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    Intrinsics.checkNotNullParameter(view, "view");
  }

  /**
   * Called with the next page number; the listener stays in loading mode until a later scroll
   * reports more items than before.
   */
  public abstract void onLoadMore(int page);
}
