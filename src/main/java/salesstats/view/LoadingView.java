/*
 * BasePresenter2 contract over ReportView that adds one request to show loading.
 */
package salesstats.view;

import presenter.BasePresenter2;

public interface LoadingView extends BasePresenter2<ReportView> {
    public void showLoading();
}
