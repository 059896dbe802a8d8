/*
 * Application subclass that sets up crash reporting and the default Realm at process start, then
 * loads user settings when a User is already stored. Process-wide state lives in static fields:
 * session key, version codes, trace modes, notice rules and pending shipment-search state. The
 * Companion's getters and setters reach those fields through the static access$ methods. The
 * constructor publishes the instance, so getAppContext works from then on. reset returns the
 * shared state to its start values, and initializeUserSettings must run only once a User row
 * exists, since it reads the first stored User.
 */
package net.dalsafen.pricetarandroid.util;

import android.app.Application;
import android.content.Context;

import app.shipment.plan.ShipmentSearchInventoryFragmentState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.dalsafen.pricetarandroid.model.EasyTraceMode;
import net.dalsafen.pricetarandroid.model.Migration;
import net.dalsafen.pricetarandroid.model.ProductNoticeRule;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;

import app.startup.StartupInitializer;

public final class ApplicationContext extends Application {

    /**
     * Set in the constructor; null until Android creates the Application.
     */
    private static ApplicationContext instance;
    private static int versionCode;
    private static int dataVersion;
    /**
     * Shared mutable list; the Companion offers no setter for it, so reset empties it in place and
     * any holder of the reference sees it emptied.
     */
    public static List<EasyTraceMode> easyTraceModes = new ArrayList<>();
    /**
     * Unlike easyTraceModes, this list can be replaced through setProductNoticeRules, after which
     * earlier holders keep the old list.
     */
    public static List<ProductNoticeRule> productNoticeRules = new ArrayList<>();
    public static String sessionKey = "";
    /**
     * Nullable; reset puts it back to null.
     */
    private static ShipmentSearchInventoryFragmentState pendingSettings;

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /** The same object under the name Java callers use (ApplicationContext.Companion.x()). */
    public static final Companion Companion = companion;

    /**
     * Static forms read by Kotlin callers (ApplicationContext.appContext, .easyTraceModes,
     * .productNoticeRules, .sessionKey). The Application is its own application context.
     */
    public static Context appContext;
    /** First visible row and its top offset of the watched-items list, kept across screens. */
    public static int VisibleViewPosition;
    public static int VisibleVViewPosition;

    /**
     * Runs before onCreate, so getAppContext and appContext are usable during onCreate and later.
     */
    public ApplicationContext() {
        instance = this;
        appContext = this;
    }

    /**
     * Static accessors the Companion calls to read and write the private fields.
     */
    public static final ApplicationContext access$get_instance$cp() {
        return instance;
    }

    public static final int access$getDataVersion$cp() {
        return dataVersion;
    }

    public static final List access$getEasyTraceModes$cp() {
        return easyTraceModes;
    }

    public static final List access$getProductNoticeRules$cp() {
        return productNoticeRules;
    }

    public static final String access$getSessionKey$cp() {
        return sessionKey;
    }

    public static final int access$getVersionCode$cp() {
        return versionCode;
    }

    public static final ShipmentSearchInventoryFragmentState access$getPendingSettings$cp() {
        return pendingSettings;
    }

    public static final void access$setDataVersion$cp(int i) {
        dataVersion = i;
    }

    public static final void access$setProductNoticeRules$cp(List list) {
        productNoticeRules = list;
    }

    public static final void access$setSessionKey$cp(String str) {
        sessionKey = str;
    }

    public static final void access$setVersionCode$cp(int i) {
        versionCode = i;
    }

    public static final void access$setPendingSettings$cp(ShipmentSearchInventoryFragmentState state) {
        pendingSettings = state;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase's own init provider does this before onCreate where a manifest merger adds it;
        // when the default app already exists this returns it.
        com.google.firebase.FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Realm.init must come first; setting the default configuration and any Realm use depend
        // on it.
        Realm.init(this);
        // Must precede the first use of UserWrapper below, whose static Realm is opened from the
        // default configuration when its class loads; schema version 1 with Migration governs how
        // older Realm files are upgraded.
        Realm.setDefaultConfiguration((RealmConfiguration) (new RealmConfiguration.Builder()).allowWritesOnUiThread(true).schemaVersion(1L).migration(new Migration()).build());
        StartupInitializer.Companion.getInstance().init(this);
        // Guards initializeUserSettings, which calls UserWrapper.first(), and first() throws when
        // no User is stored.
        if (UserWrapper.INSTANCE.present()) {
            companion.initializeUserSettings();
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Goes through instance rather than appContext; the not-null check throws if the
         * constructor has not run yet.
         */
        public final Context getAppContext() {
            Context context = ApplicationContext.access$get_instance$cp();
            Intrinsics.checkNotNull(context);
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "instance!!.applicationContext");
            return applicationContext;
        }

        public final int getVersionCode() {
            return ApplicationContext.access$getVersionCode$cp();
        }

        public final int getDataVersion() {
            return ApplicationContext.access$getDataVersion$cp();
        }

        public final List<EasyTraceMode> getEasyTraceModes() {
            return ApplicationContext.access$getEasyTraceModes$cp();
        }

        public final List<ProductNoticeRule> getProductNoticeRules() {
            return ApplicationContext.access$getProductNoticeRules$cp();
        }

        public final String getSessionKey() {
            return ApplicationContext.access$getSessionKey$cp();
        }

        public final ShipmentSearchInventoryFragmentState getPendingSettings() {
            return ApplicationContext.access$getPendingSettings$cp();
        }

        /**
         * Returns each shared value to its start state: empty key, zero versions, emptied lists
         * and no pending settings.
         */
        public final void reset() {
            setSessionKey("");
            setVersionCode(0);
            setDataVersion(0);
            getEasyTraceModes().clear();
            getProductNoticeRules().clear();
            setPendingSettings((ShipmentSearchInventoryFragmentState) null);
        }

        public final void setVersionCode(int i) {
            ApplicationContext.access$setVersionCode$cp(i);
        }

        public final void setDataVersion(int i) {
            ApplicationContext.access$setDataVersion$cp(i);
        }

        public final void setProductNoticeRules(List<ProductNoticeRule> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            ApplicationContext.access$setProductNoticeRules$cp(list);
        }

        public final void setSessionKey(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            ApplicationContext.access$setSessionKey$cp(str);
        }

        public final void setPendingSettings(ShipmentSearchInventoryFragmentState shipmentSearchInventoryFragmentState) {
            ApplicationContext.access$setPendingSettings$cp(shipmentSearchInventoryFragmentState);
        }

        /** The search keyword typed in the search bar; read back by the search screen as sessionKey. */
        public final void setSearchKeyword(String keyword) {
            // Writes the same slot as setSessionKey, so a keyword replaces any session key, and
            // reset clears it.
            setSessionKey(keyword);
        }

        /**
         * Called once a login has stored the new user: loads that user's settings as onCreate does
         * for a user already stored at start-up.
         */
        public final void onUserLoggedIn() {
            initializeUserSettings();
        }

        /**
         * Builds the default easy-trace modes and notice rules through fresh SettingService
         * instances, then tags crash reports with the first stored User's id.
         */
        public final void initializeUserSettings() {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            Intrinsics.checkNotNullExpressionValue(firebaseCrashlytics, "getInstance()");
            // Passes null as the Function1 argument.
            new SettingService().createEasyTraceModes((Function1) null);
            new SettingService().createNoticeRuleDefault();
            // first() throws if no User is stored; a stored User whose id is null is reported as
            // the text "null", since String.valueOf gives that for a null Integer.
            firebaseCrashlytics.setUserId(String.valueOf(UserWrapper.INSTANCE.first().getId()));
        }
    }
}
