/*
 * Drives a monthly sales screen in two steps. dismissDialog builds the selectable months from
 * January 2019 up to the current month, each as a Japanese label paired with that month's
 * millisecond bounds. showMessage takes one such key, decodes it with parseMonthRange, shows a
 * loading indicator and enqueues a sales-detail request for that day range. The request's callback
 * hides the indicator when it finishes and either hands the response's data map to the view or
 * shows an error. Both methods take "now" and the time zone from the injected clock.
 */
package app.dashboard;

import app.norvatia.AppServices;
import app.norvatia.DateTimeProvider;
import app.norvatia.LogSink;
import app.service.OrdersService;
import kotlin.TuplesKt;
import kotlin.Pair;
import app.util2.DateKt;
import app.checkout.BaseView;
import presenter.ApiCallback;
import presenter.BasePresenter;
import salesstats.view.MessageView;
import salesstats.view.ProductInfoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.SalesDataResponse;
import net.dalsafen.pricetarandroid.model.realm.UserProvider;

import retrofit2.Call;
import retrofit2.Response;

public final class SalesPresenter extends BasePresenter<ProductInfoView> implements MessageView {
   private final OrdersService orderService;
   private final DateTimeProvider clock;

   // Default-argument constructor: bits 4, 8 and 16 of the mask select the defaults for clock, userProvider and errorLogger.
   public SalesPresenter(ProductInfoView view, OrdersService orderService, DateTimeProvider clock, UserProvider userProvider, LogSink errorLogger, int mask, DefaultConstructorMarker marker) {
      this(view, orderService, (mask & 4) != 0 ? AppServices.INSTANCE : clock, (mask & 8) != 0 ? null : userProvider, (mask & 16) != 0 ? null : errorLogger);
   }

   @Override
   public void showMessage(String monthKey) {
      Intrinsics.checkNotNullParameter(monthKey, "monthKey");
      Pair range = MonthRangeKt.parseMonthRange(monthKey);
      Date from = (Date)range.component1();
      Date to = (Date)range.component2();
      ProductInfoView view = (ProductInfoView)this.getView();
      if (view != null) {
         // Mask 2 leaves the String argument to the helper's default. The indicator stays up until
         // onFinish hides it.
         BaseView.LoadingViewHelper.showLoading$default((app.checkout.BaseView)view, true, (String)null, 2, (Object)null);
      }

      // Both bounds are sent as day strings, so the millisecond precision of the key is dropped.
      // Mask 48 defaults the two trailing String arguments.
      Call salesCall = OrdersService.OrdersServiceDefaults.getSalesDetail$default(this.orderService, this.getUserKey(), this.getShopId(), DateKt.formatDay(from, null, 1, null), DateKt.formatDay(to, null, 1, null), (String)null, (String)null, 48, (Object)null);
      salesCall.enqueue((ApiCallback)(new ApiCallback<SalesDataResponse>() {
         @Override
         public void onFinish() {
            // Unlike the shared default, onFinish hides the indicator that showMessage displayed
            // before enqueuing.
            ProductInfoView view = (ProductInfoView)SalesPresenter.this.getView();
            if (view != null) {
               view.hideLoading();
            }

         }

         @Override
         public void onNetworkError() {
            ApiCallback.ApiCallbackDefaults.handleNetworkError(this);
         }

         @Override
         public void onAuthError() {
            ProductInfoView view = (ProductInfoView)SalesPresenter.this.getView();
            if (view != null) {
               view.showAuthError();
            }

         }

         @Override
         public void onFailedResponse(SalesDataResponse response) {
            ProductInfoView view = (ProductInfoView)SalesPresenter.this.getView();
            if (view != null) {
               // Failed responses and error lists show the same message resource, which differs
               // from the one AnalysisPresenter uses.
               BaseView.LoadingViewHelper.showErrorMessage$default((app.checkout.BaseView)view, 2131820781, false, null, 6, (Object)null);
            }

         }

         @Override
         public void onErrors(SalesDataResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            ProductInfoView view = (ProductInfoView)SalesPresenter.this.getView();
            if (view != null) {
               BaseView.LoadingViewHelper.showErrorMessage$default((app.checkout.BaseView)view, 2131820781, false, null, 6, (Object)null);
            }

         }

         @Override
         public void onSuccess(SalesDataResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            ProductInfoView view = (ProductInfoView)SalesPresenter.this.getView();
            if (view != null) {
               // The whole data object is converted with toMap and passed on unchanged.
               view.showCharacteristics(response.getData().toMap());
            }

         }

         @Override
         public void onFailure(Call<SalesDataResponse> call, Throwable t) {
            ApiCallback.ApiCallbackDefaults.handleFailure(this, call, t);
         }

         @Override
         public void onResponse(Call<SalesDataResponse> call, Response<SalesDataResponse> response) {
            ApiCallback.ApiCallbackDefaults.handleResponse(this, call, response);
         }

         @Override
         public void onStart() {
            ApiCallback.ApiCallbackDefaults.onStartDefault(this);
         }
      }));
   }

   @Override
   public void dismissDialog() {
      // Holds the current time in the clock's zone and is the exclusive upper limit of the month
      // loop.
      Calendar cal2 = Calendar.getInstance(this.clock.timeZone());
      cal2.setTime(this.clock.now());
      Calendar cal1 = Calendar.getInstance(this.clock.timeZone());
      // Months are listed from January 2019 (00:00 JST).
      cal1.setTime(new Date(1546268400000L));
      // Labels look like "2019年1月". Formatting uses the clock's zone so labels match the calendar
      // arithmetic.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月", Locale.JAPAN);
      sdf.setTimeZone(this.clock.timeZone());
      List list = (List)(new ArrayList());

      // Each entry pairs a month label with "start/end" epoch millis of that month.
      while(cal1.before(cal2)) {
         // DateFormat.format accepts a Number as epoch millis, so passing the long works.
         String label = sdf.format(cal1.getTime().getTime());
         long start = cal1.getTime().getTime();
         // Field 2 is Calendar.MONTH. Stepping one month and subtracting 1 ms makes each range end
         // just before the next one starts, so ranges are contiguous and inclusive. For example,
         // January 2019 gives start 1546268400000 and end 1548946799999.
         cal1.add(2, 1);
         long end = cal1.getTime().getTime() - 1L;
         list.add(TuplesKt.to(label, start + "/" + end));
      }

      ProductInfoView view = (ProductInfoView)this.getView();
      if (view != null) {
         // The list is in ascending month order, oldest first.
         view.showSearchResults(list);
      }

   }

   /**
    * The view, userProvider and errorLogger go to BasePresenter. orderService and clock are
    * checked and the constructor throws if either is null.
    */
   public SalesPresenter(ProductInfoView view, OrdersService orderService, DateTimeProvider clock, UserProvider userProvider, LogSink errorLogger) {
      super(view, userProvider, errorLogger);
      Intrinsics.checkNotNullParameter(orderService, "orderService");
      Intrinsics.checkNotNullParameter(clock, "clock");
      this.orderService = orderService;
      this.clock = clock;
   }
}
