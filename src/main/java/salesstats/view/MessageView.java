/*
 * BasePresenter2 contract over ProductInfoView that shows a message and dismisses a dialog.
 */
package salesstats.view;

import presenter.BasePresenter2;

public interface MessageView extends BasePresenter2<ProductInfoView> {
  public void showMessage(String string);
  public void dismissDialog();
}
