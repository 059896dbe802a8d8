package salesstats.view;

import presenter.BasePresenter2;

/**
 * Extends BasePresenter2 with SalesStatsView as its type argument.
 */
public interface SalesStatsRouter extends BasePresenter2<SalesStatsView> {
  public void navigateBack();
}
