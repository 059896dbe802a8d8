package ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView form of EndlessScrollListener: asks for the next page once the last item is
 * visible. The owner loads the first page itself, so the first onLoadMore reports page 1 (the
 * pages loaded through this listener, counted from 0).
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

  private final LinearLayoutManager layoutManager;
  private int currentPage;
  private int previousTotal;
  /** Starts true, so the first page must arrive before another is requested. */
  private boolean loading = true;

  public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
    Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
    this.layoutManager = layoutManager;
  }

  public final void reset() {
    this.currentPage = 0;
    this.previousTotal = 0;
    this.loading = true;
  }

  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    Intrinsics.checkNotNullParameter(view, "view");
    int totalItemCount = this.layoutManager.getItemCount();
    int lastVisible = this.layoutManager.findLastVisibleItemPosition();

    if (this.loading) {
      // Loading ends only when the item count grows past the recorded total.
      if (totalItemCount > this.previousTotal) {
        this.loading = false;
        this.previousTotal = totalItemCount;
      }
    } else if (totalItemCount != 0 && lastVisible == totalItemCount - 1) {
      // The last item is visible: request the next page, once, until the list grows.
      this.loading = true;
      this.currentPage++;
      onLoadMore(this.currentPage, totalItemCount, view);
    }
  }

  public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
