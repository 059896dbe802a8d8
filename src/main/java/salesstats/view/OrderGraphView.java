/*
 * BasePresenter2 contract over GraphDetailView with a creation hook, a map of toggle visibility
 * and order graph data.
 */
package salesstats.view;

import presenter.BasePresenter2;

import java.util.Map;

public interface OrderGraphView extends BasePresenter2<GraphDetailView> {
  public void onCreate();
  public void showGraphToggles(Map<String, Boolean> visibility);
  public void showOrderGraph(Map<String, Integer> data);
}
