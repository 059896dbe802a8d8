/*
 * View contract that displays a String-to-String characteristics map and search results given as
 * String pairs.
 */
package salesstats.view;

import kotlin.Pair;
import app.checkout.BaseView;

import java.util.List;
import java.util.Map;

public interface ProductInfoView extends BaseView {
  public void showCharacteristics(Map<String, String> characteristics);
  public void showSearchResults(List<Pair<String, String>> result);

}
