/*
 * Base for presenters that keep a view and optional collaborators. It holds the view until
 * onDestroy clears it, finds the current user through an injected UserProvider or the shared
 * UserWrapper, and sends debug text to an optional LogSink. Its credential getters delegate to
 * BasePresenterHelper, and six differently named getters all return the getAuthToken value.
 */
package presenter;

import app.checkout.BaseView;
import app.norvatia.LogSink;

import kotlin.jvm.internal.DefaultConstructorMarker;

import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.UserProvider;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;

public abstract class BasePresenter<T extends BaseView> implements BasePresenter2<T> {

  private T view;
  private final UserProvider userProvider;
  private final LogSink errorLogger;

  public BasePresenter(T view, UserProvider userProvider, LogSink errorLogger) {
    this.view = view;
    this.userProvider = userProvider;
    this.errorLogger = errorLogger;
  }

  /**
   * A null provider falls back to UserWrapper.INSTANCE, so findUser always has a provider to ask.
   */
  private UserProvider getUserProvider() {
    UserProvider provider = userProvider;
    if (provider != null) {
      return provider;
    }
    return UserWrapper.INSTANCE;
  }

  /**
   * Built by BasePresenterHelper.buildAuthHeader. The presenters pass this value as the first
   * credential argument of their service calls.
   */
  public String getUserKey() {
    return BasePresenterHelper.buildAuthHeader(this);
  }


  /**
   * Comes from BasePresenterHelper.getUserId and is passed as the second credential argument.
   */
  public String getAuthToken() {
    return BasePresenterHelper.getUserId(this);
  }

  // Names subclasses use for the user_id value; all return getAuthToken().
  public String getUserId() {
    return getAuthToken();
  }

  public String getUserSecret() {
    return getAuthToken();
  }

  public String getShopKey() {
    return getAuthToken();
  }

  public String getShopId() {
    return getAuthToken();
  }

  public String getMarketplaceId() {
    return getAuthToken();
  }

  public String getId() {
    return getAuthToken();
  }

  @Override
  public void debugLog(String message) {
    // With no logger, messages are dropped without error.
    if (errorLogger != null) {
      errorLogger.log(message);
    }
  }

  @Override
  public User findUser() {
    return getUserProvider().first();
  }

  @Override
  public void onDestroy() {
    // After this, getView returns null, so code that runs later must check the view before using
    // it.
    this.view = null;
  }
  public final T getView() {
    return view;
  }

  public final T view() {
    return view;
  }

  /** No logger: debug messages are dropped. */
  public BasePresenter(T view, UserProvider userProvider) {
    this(view, userProvider, null);
  }

  // mask のビットが立った引数は null を既定値とする
  public BasePresenter(BaseView view, UserProvider userProvider, LogSink errorLogger, int mask, DefaultConstructorMarker marker) {
    // Bit 2 replaces userProvider with null and bit 4 replaces errorLogger with null. For example,
    // mask 6 gives both nulls, so findUser uses UserWrapper and debugLog does nothing. The view is
    // always passed through.
    this((T) view, (mask & 2) != 0 ? null : userProvider, (mask & 4) != 0 ? null : errorLogger);
  }
}
