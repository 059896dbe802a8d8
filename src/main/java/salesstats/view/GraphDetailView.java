/*
 * View contract for a graph detail screen: a retry callback, plus display of graph parameters and
 * boolean option flags.
 */
package salesstats.view;

import app.checkout.BaseView;
import app.checkout.RetryView;

import java.util.Map;

public interface GraphDetailView extends BaseView, RetryView {
  @Override
  void onRetry();

  public void showGraphParams(Map<String, Integer> graphParams);

  public void showGraphOptions(Map<String, Boolean> options);
}
