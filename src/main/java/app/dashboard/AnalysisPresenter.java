/*
 * Loads a monthly analysis screen. Each showLoading call first shows the current month's day count
 * and, on the first call only, clears both the genre chart and the diagnosis section. It then
 * enqueues two independent asynchronous analysis requests keyed by the current date: one for
 * ranking and one for characteristic diagnosis. The ranking callback writes only to the genre
 * chart and the diagnosis callback only to the view state, so the two responses may arrive in
 * either order. Each view update re-reads the current view and skips the update when it is null.
 */
package app.dashboard;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.norvatia.AppServices;
import app.norvatia.DateTimeProvider;
import app.norvatia.LogSink;
import app.service.AnalysisService;
import kotlin.TuplesKt;
import app.util2.DateKt;
import app.util2.StringKt;
import app.checkout.BaseView;
import presenter.ApiCallback;
import presenter.BasePresenter;
import salesstats.view.LoadingView;
import salesstats.view.ReportView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.data.analysis.AnalysisDataContainer;
import net.dalsafen.pricetarandroid.model.data.analysis.AnalysisDataResponse;
import net.dalsafen.pricetarandroid.model.data.analysis.CharacterDiagnosis;
import net.dalsafen.pricetarandroid.model.data.analysis.RankingData;
import net.dalsafen.pricetarandroid.model.data.analysis.RankingRow;
import net.dalsafen.pricetarandroid.model.enums.Genre;
import net.dalsafen.pricetarandroid.model.realm.UserProvider;

import retrofit2.Call;
import retrofit2.Response;

public final class AnalysisPresenter extends BasePresenter<ReportView> implements LoadingView {
   private final AnalysisService analysisService;
   /**
    * Set on the first showLoading and never cleared, so the reset of both sections runs once per
    * presenter instance.
    */
   private boolean initialized;
   /**
    * Supplies "now" both for the day count and for the date key that both requests send.
    */
   private final DateTimeProvider clock;

   // Default-argument constructor: bits 4, 8 and 16 of the mask select the defaults for userProvider, errorLogger and clock.
   public AnalysisPresenter(ReportView view, AnalysisService analysisService, UserProvider userProvider, LogSink errorLogger, DateTimeProvider clock, int mask, DefaultConstructorMarker marker) {
      // A masked userProvider or errorLogger becomes null and is passed to BasePresenter as is;
      // only the clock has a non-null default here.
      this(view, analysisService, (mask & 4) != 0 ? null : userProvider, (mask & 8) != 0 ? null : errorLogger, (mask & 16) != 0 ? AppServices.INSTANCE : clock);
   }

   /** With the default user provider, no error logger and the app clock. */
   public AnalysisPresenter(ReportView view, AnalysisService analysisService) {
      this(view, analysisService, null, null, AppServices.INSTANCE);
   }

   @Override
   public void showLoading() {
      ReportView view = (ReportView)this.getView();
      if (view != null) {
         // The day count comes from the clock's current time, so it follows the month the requests
         // below are made for.
         view.showItemCount(DateKt.getDaysInMonth(this.clock.now(), null, 1, null));
      }

      // On the first load, reset both sections before any data arrives.
      if (!this.initialized) {
         this.initialized = true;
         ReportView chartView = (ReportView)this.getView();
         if (chartView != null) {
            chartView.showGenreChart(null, null);
         }

         ReportView stateView = (ReportView)this.getView();
         if (stateView != null) {
            stateView.showViewState(null);
         }
      }

      // Mask 48 sets bits 16 and 32, so the two trailing String arguments passed as null take the
      // service's defaults.
      Call rankingCall = AnalysisService.AnalysisServiceDefaults.getAnalysisData$default(this.analysisService, this.getUserKey(), this.getShopId(), DateKt.formatDateKey(this.clock.now(), null, 1, null), AnalysisService.AnalysisTaskType.Ranking, (String)null, (String)null, 48, (Object)null);
      // enqueue returns at once; the callback runs later, by which time the view may be gone,
      // hence the null checks in every handler.
      rankingCall.enqueue((ApiCallback)(new ApiCallback<AnalysisDataResponse>() {
         @Override
         public void onFinish() {
            ApiCallback.ApiCallbackDefaults.onFinishDefault(this);
         }

         @Override
         public void onNetworkError() {
            ApiCallback.ApiCallbackDefaults.handleNetworkError(this);
         }

         @Override
         public void onAuthError() {
            ReportView view = (ReportView)AnalysisPresenter.this.getView();
            if (view != null) {
               view.showAuthError();
            }

         }

         @Override
         public void onFailedResponse(AnalysisDataResponse response) {
            ReportView view = (ReportView)AnalysisPresenter.this.getView();
            if (view != null) {
               // Mask 6 leaves only the string resource explicit; the two following arguments take
               // the helper's defaults. Failed responses and errors share this one message.
               BaseView.LoadingViewHelper.showErrorMessage$default((app.checkout.BaseView)view, 2131820780, false, null, 6, (Object)null);
            }

         }

         @Override
         public void onErrors(AnalysisDataResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            ReportView view = (ReportView)AnalysisPresenter.this.getView();
            if (view != null) {
               BaseView.LoadingViewHelper.showErrorMessage$default((app.checkout.BaseView)view, 2131820780, false, null, 6, (Object)null);
            }

         }

         @Override
         public void onSuccess(AnalysisDataResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            AnalysisDataContainer container = response.getData();
            // A success without a data container, or without ranking content, throws here instead
            // of reaching the view.
            Intrinsics.checkNotNull(container);
            RankingData data = container.getContent().getRanking();
            Intrinsics.checkNotNull(data);
            AnalysisPresenter presenter = AnalysisPresenter.this;
            // Without ranking data the chart gets (null, null), the same cleared state the first
            // load shows.
            if (data.hasData()) {
               ReportView view = (ReportView)presenter.getView();
               if (view != null) {
                  // The parsed total is handed to the chart unchanged, as a boxed Integer.
                  Integer totalRank = StringKt.parsePositiveInt(data.getTotal().getRanking());
                  Iterable<RankingRow> genreRows = (Iterable)data.getGenre();
                  // This is a list of (Genre, rank) pairs in row order, despite its name;
                  // duplicate genres are kept. It is pre-sized to the row count, or to 10 if the
                  // rows are not a Collection.
                  ArrayList genreRankMap = new ArrayList(CollectionsKt.collectionSizeOrDefault(genreRows, 10));
                  for (RankingRow row : genreRows) {
                     // A row named N with ranking "3" becomes the pair
                     // (Genre.Companion.fromJpName(N), parsePositiveInt("3")).
                     genreRankMap.add(TuplesKt.to(Genre.Companion.fromJpName(row.getName()), StringKt.parsePositiveInt(row.getRanking())));
                  }

                  view.showGenreChart(totalRank, genreRankMap);
               }
            } else {
               ReportView view = (ReportView)presenter.getView();
               if (view != null) {
                  view.showGenreChart(null, null);
               }
            }

         }

         @Override
         public void onFailure(Call<AnalysisDataResponse> call, Throwable t) {
            ApiCallback.ApiCallbackDefaults.handleFailure(this, call, t);
         }

         @Override
         public void onResponse(Call<AnalysisDataResponse> call, Response<AnalysisDataResponse> response) {
            // Retrofit calls onResponse and onFailure; both go straight to the shared ApiCallback
            // defaults.
            ApiCallback.ApiCallbackDefaults.handleResponse(this, call, response);
         }

         @Override
         public void onStart() {
            ApiCallback.ApiCallbackDefaults.onStartDefault(this);
         }
      }));
      // The second request uses the same arguments except the task type. It is enqueued right
      // after the first without waiting for it, and no state is shared between the two callbacks.
      AnalysisService.AnalysisServiceDefaults.getAnalysisData$default(this.analysisService, this.getUserKey(), this.getShopId(), DateKt.formatDateKey(this.clock.now(), null, 1, null), AnalysisService.AnalysisTaskType.CharacteristicDiagnosis, (String)null, (String)null, 48, (Object)null).enqueue((ApiCallback)(new ApiCallback<AnalysisDataResponse>() {
         @Override
         public void onFinish() {
            ApiCallback.ApiCallbackDefaults.onFinishDefault(this);
         }

         @Override
         public void onNetworkError() {
            ApiCallback.ApiCallbackDefaults.handleNetworkError(this);
         }

         @Override
         public void onAuthError() {
            ReportView view = (ReportView)AnalysisPresenter.this.getView();
            if (view != null) {
               view.showAuthError();
            }

         }

         @Override
         public void onFailedResponse(AnalysisDataResponse response) {
            ReportView view = (ReportView)AnalysisPresenter.this.getView();
            if (view != null) {
               BaseView.LoadingViewHelper.showErrorMessage$default((app.checkout.BaseView)view, 2131820780, false, null, 6, (Object)null);
            }

         }

         @Override
         public void onErrors(AnalysisDataResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            // Too little data is shown as an empty state rather than as an error.
            if (AnalysisErrorsKt.hasNotEnoughData(response)) {
               ReportView view = (ReportView)AnalysisPresenter.this.getView();
               if (view != null) {
                  view.showViewState(ReportView.ViewState.Empty.EMPTY);
               }
            } else {
               ReportView view = (ReportView)AnalysisPresenter.this.getView();
               if (view != null) {
                  BaseView.LoadingViewHelper.showErrorMessage$default((app.checkout.BaseView)view, 2131820780, false, null, 6, (Object)null);
               }

            }
         }

         @Override
         public void onSuccess(AnalysisDataResponse response) {
            Intrinsics.checkNotNullParameter(response, "response");
            AnalysisDataContainer container = response.getData();
            // As with ranking, a success without a container or diagnosis content throws instead
            // of updating the view.
            Intrinsics.checkNotNull(container);
            CharacterDiagnosis data = container.getContent().getCharacter_diagnosis();
            Intrinsics.checkNotNull(data);
            ReportView view = (ReportView)AnalysisPresenter.this.getView();
            if (view != null) {
               String userType = data.getUserType();
               Map<String, String> analysis = data.getAnalysis();
               Map<String, String> chartParams = data.getChartParams();
               // A LinkedHashMap keeps the server's key order for the chart. mapCapacity sizes it
               // so that adding every entry needs no rehash.
               Map<String, Integer> chartValues = new LinkedHashMap<>(MapsKt.mapCapacity(chartParams.size()));

               for (Map.Entry<String, String> entry : chartParams.entrySet()) {
                  // For example, {"a": "80"} becomes {"a": 80}. A non-integer value such as "12.5"
                  // makes parseInt throw NumberFormatException out of onSuccess, and the view
                  // state is left unchanged.
                  chartValues.put(entry.getKey(), Integer.parseInt(entry.getValue()));
               }

               // This replaces whatever state was shown before, including the null reset and
               // Empty.
               view.showViewState(new ReportView.ViewState.WithData(userType, analysis, chartValues));
            }

         }

         @Override
         public void onFailure(Call<AnalysisDataResponse> call, Throwable t) {
            ApiCallback.ApiCallbackDefaults.handleFailure(this, call, t);
         }

         @Override
         public void onResponse(Call<AnalysisDataResponse> call, Response<AnalysisDataResponse> response) {
            ApiCallback.ApiCallbackDefaults.handleResponse(this, call, response);
         }

         @Override
         public void onStart() {
            ApiCallback.ApiCallbackDefaults.onStartDefault(this);
         }
      }));
   }

   /**
    * The view, userProvider and errorLogger go to BasePresenter. analysisService and clock are
    * checked and the constructor throws if either is null.
    */
   public AnalysisPresenter(ReportView view, AnalysisService analysisService, UserProvider userProvider, LogSink errorLogger, DateTimeProvider clock) {
      super(view, userProvider, errorLogger);
      Intrinsics.checkNotNullParameter(analysisService, "analysisService");
      Intrinsics.checkNotNullParameter(clock, "clock");
      this.analysisService = analysisService;
      this.clock = clock;
   }
}
