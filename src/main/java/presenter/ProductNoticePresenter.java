/*
 * Fetches the default product notice rules once onCreate is called. It hands the view a list in
 * which each rule sits at the slot given by its rule id. The service is created lazily on first
 * use. An unsuccessful reply shows an auth error or a message, and a transport failure yields the
 * rule list from createNilRules. onDestroy clears the view and every view call checks for null
 * first, so a reply that arrives later changes nothing on screen.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.NoticeRuleView;

import java.util.Iterator;
import java.util.List;

import app.service.PushNoticeService2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.model.data.ProductNoticeRuleResponse;
import net.dalsafen.pricetarandroid.model.data.ProductNoticeRules;
import net.dalsafen.pricetarandroid.model.realm.User;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductNoticePresenter implements BasePresenter2<NoticeRuleView> {
   private NoticeRuleView view;
   private final Lazy serviceLazy;

   public ProductNoticePresenter(NoticeRuleView view) {
      super();
      this.view = view;
      this.serviceLazy = LazyKt.lazy(ProductNoticeServiceFactory.INSTANCE);
   }

   private final PushNoticeService2 getService() {
      return (PushNoticeService2)this.serviceLazy.getValue();
   }

   // Places each rule at the slot matching its id (1 to 5)
   private final void applyRules(List<ProductNoticeRule> rules) {
      // Starts from createNilRules, which must hold at least five entries because set writes
      // indexes 0 to 4. Slots without a matching rule keep their initial entry.
      List<ProductNoticeRule> initialRules = ProductNoticeRules.Companion.createNilRules();
      Iterator<ProductNoticeRule> ruleIterator = rules.iterator();

      while(ruleIterator.hasNext()) {
         ProductNoticeRule rule = ruleIterator.next();
         rule.convertDefaultRuleId();

         for(int index = 0; index < 5; ++index) {
            // A rule id "3" lands at index 2, and ids outside 1 to 5 are dropped. A later rule
            // with the same id replaces an earlier one, and a non-numeric id throws
            // NumberFormatException out of the loop.
            if (Integer.parseInt(rule.getRuleId()) == index + 1) {
               initialRules.set(index, rule);
            }
         }
      }

      NoticeRuleView currentView = this.view;
      if (currentView != null) {
         currentView.showRules(initialRules);
      }

   }

   public static final void access$applyRules(ProductNoticePresenter $this, List rules) {
      $this.applyRules(rules);
   }

   private final void fetchRules() {
      PushNoticeService2 service = this.getService();
      Intrinsics.checkNotNullExpressionValue(service, "service");
      String appSecret = this.getAppSecret();
      String appKey = this.getAppKey();
      // The trailing 12 (4 + 8) leaves the third and fourth arguments at their defaults.
      Call<ProductNoticeRuleResponse> rulesCall = PushNoticeService2.DefaultImpls.getDefaultSettingRules$default(service, appSecret, appKey, null, null, 12, null);
      final ProductNoticePresenter $this = this;
      rulesCall.enqueue(new Callback<ProductNoticeRuleResponse>() {
         @Override
         public void onResponse(Call<ProductNoticeRuleResponse> call, Response<ProductNoticeRuleResponse> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            // A non-2xx HTTP status shows the retrieval error message without reading the body.
            if (!response.isSuccessful()) {
               NoticeRuleView errorView = $this.getView();
               if (errorView != null) {
                  BaseView.LoadingViewHelper.showMessage$default(errorView, R.string.msg_error_retrive_product_notice_rule, false, null, 6, null);
               }

            } else {
               ProductNoticeRuleResponse rulesResponse = response.body();
               // A successful status with an empty body leaves the view unchanged.
               if (rulesResponse != null) {
                  NoticeRuleView currentView;
                  // An auth error in an unsuccessful meta takes precedence. Any other unsuccessful
                  // meta shows the retrieval message, and only a successful meta applies the
                  // returned rules.
                  if (!rulesResponse.getMeta().isSuccess() & rulesResponse.getMeta().isAuthError()) {
                     currentView = $this.getView();
                     if (currentView != null) {
                        currentView.showAuthError();
                     }

                  } else if (!rulesResponse.getMeta().isSuccess()) {
                     currentView = $this.getView();
                     if (currentView != null) {
                        BaseView.LoadingViewHelper.showMessage$default(currentView, R.string.msg_error_retrive_product_notice_rule, false, null, 6, null);
                     }

                  } else {
                     ProductNoticePresenter.access$applyRules($this, rulesResponse.getData().getRules());
                  }
               }
            }
         }

         @Override
         public void onFailure(Call<ProductNoticeRuleResponse> call, Throwable t) {
            // A failed call shows the rule list from createNilRules instead of an error message.
            ProductNoticePresenter.access$applyRules($this, ProductNoticeRules.Companion.createNilRules());
         }
      });
   }

   public final NoticeRuleView getView() {
      return this.view;
   }

   public String getAppKey() {
      return BasePresenter2.DefaultImpls.getAppKey(this);
   }

   @Override
   public void debugLog(String message) {
      BasePresenter2.DefaultImpls.debugLog(this, message);
   }

   @Override
   public User findUser() {
      return BasePresenter2.DefaultImpls.findUser(this);
   }

   public String getAppSecret() {
      return BasePresenter2.DefaultImpls.getAppSecret(this);
   }

   public final void onCreate() {
      this.fetchRules();
   }

   @Override
   public void onDestroy() {
      this.view = null;
   }
}
