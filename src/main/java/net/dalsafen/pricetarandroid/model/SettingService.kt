/*
 * Persists user settings in the default SharedPreferences and keeps the shared easy trace mode
 * list and product notice rules in ApplicationContext in step with the server. Enum settings are
 * stored as raw strings and read back through each enum's defaultValue or targetValue, where an
 * empty or absent string means the default. createEasyTraceModes has to run before the mode
 * lookups, because they all scan ApplicationContext.easyTraceModes and fall back to a fresh
 * no-trace mode when nothing matches. Network calls go out through Retrofit enqueue, so their
 * results reach the shared state only after the calling method has returned.
 */
package net.dalsafen.pricetarandroid.model

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.norvatia.LogSink
import app.service.EasyTraceModeService
import app.service.PushNoticeService
import app.service.PushNoticeService2
import app.service.RetrofitClients
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.dalsafen.pricetarandroid.model.data.EasyTraceModeResponse
import net.dalsafen.pricetarandroid.model.data.PostResponse
import net.dalsafen.pricetarandroid.model.data.ProductNoticeRuleResponse
import net.dalsafen.pricetarandroid.model.data.ProductNoticeRules
import net.dalsafen.pricetarandroid.model.enum_.Condition
import net.dalsafen.pricetarandroid.model.enum_.DeficitStopper
import net.dalsafen.pricetarandroid.model.enum_.GraphType
import net.dalsafen.pricetarandroid.model.enum_.OptionalPaymentTypeExclusion
import net.dalsafen.pricetarandroid.model.enums.ExhibitMode
import net.dalsafen.pricetarandroid.model.realm.UserWrapper
import net.dalsafen.pricetarandroid.util.ApplicationContext
import presenter.BasePresenter2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingService : BasePresenter2<Any> {

    /**
     * All state lives here or in ApplicationContext, so separate SettingService instances share
     * the same preferences, services and mode list.
     */
    companion object {
        private const val KEY_EXHIBIT_MODE: String = "data.source.prefs.settingService.exhibitMode"
        private const val KEY_PRICE_TRACK_MODE: String = "data.source.prefs.settingService.priceTrackMode"
        private const val KEY_CONDITION: String = "data.source.prefs.settingService.condition"
        private const val KEY_GRAPH_TYPE: String = "data.source.prefs.settingService.graphType"
        private const val KEY_DEFICIT_STOPPER: String = "data.source.prefs.settingService.deficitStopper"
        private const val KEY_OPTIONAL_PAYMENT: String = "data.source.prefs.settingService.optionalPayment"
        private const val KEY_SHIPPING_COST: String = "data.source.prefs.settingService.shippingCost"
        private const val KEY_WALK_THROUGH_VERSION: String = "data.source.prefs.settingService.walkThroughVersion"
        private const val KEY_DEVICE_TOKEN: String = "data.source.prefs.settingService.device_token"
        private const val KEY_OLD_DEVICE_TOKEN: String = "data.source.prefs.settingService.old_device_token"
        private const val KEY_KEEPA_API_KEY: String = "data.source.prefs.settingService.keeperApiKey"

        @SuppressLint("StaticFieldLeak")
        private val context = ApplicationContext.appContext
        private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        /**
         * Each service is built once; the !! throws during companion initialisation if
         * buildRetrofit returns null.
         */
        private val service: EasyTraceModeService = RetrofitClients.buildRetrofit()!!
                .create(EasyTraceModeService::class.java)
        private val productService: PushNoticeService2 = RetrofitClients.buildRetrofit()!!
                .create(PushNoticeService2::class.java)
        private val noticeService: PushNoticeService = RetrofitClients.buildRetrofit()!!
                .create(PushNoticeService::class.java)
    }

    fun getExhibitMode(): ExhibitMode {
        val s = preferences.getString(KEY_EXHIBIT_MODE, "")!!
        // The stored string is passed to targetValue unchecked, because setExhibitMode stores
        // whatever string it is given.
        return if (s == "") ExhibitMode.defaultValue() else ExhibitMode.targetValue(s)
    }

    fun setExhibitMode(value: String) {
        preferences.edit().putString(KEY_EXHIBIT_MODE, value).apply()
    }

    var shippingCost: String
        get() {
            val s = preferences.getString(KEY_SHIPPING_COST, "")!!
            // An absent or empty value reads as "0", so callers always get a string.
            return if (s == "") "0" else s
        }
        set(value) {
            preferences.edit().putString(KEY_SHIPPING_COST, value).apply()
        }

    fun getCondition(): Condition {
        val s = preferences.getString(KEY_CONDITION, "")!!
        return if (s == "") Condition.defaultValue() else Condition.targetValue(s)
    }

    fun setCondition(value: String) {
        preferences.edit().putString(KEY_CONDITION, value).apply()
    }


    fun getGraphType(): GraphType {
        val s = preferences.getString(KEY_GRAPH_TYPE, "")!!
        return if (s == "") GraphType.defaultValue() else GraphType.targetValue(s)
    }

    fun setGraphType(value: String) {
        preferences.edit().putString(KEY_GRAPH_TYPE, value).apply()
    }

    fun getDeficitStopper(): DeficitStopper {
        val s = preferences.getString(KEY_DEFICIT_STOPPER, "")!!
        return if (s == "") DeficitStopper.defaultValue() else DeficitStopper.targetValue(s)
    }

    fun setDeficitStopper(value: String) {
        preferences.edit().putString(KEY_DEFICIT_STOPPER, value).apply()
    }

    fun getOptionalPayment(): OptionalPaymentTypeExclusion {
        val s = preferences.getString(KEY_OPTIONAL_PAYMENT, "")!!
        return if (s == "") OptionalPaymentTypeExclusion.defaultValue() else OptionalPaymentTypeExclusion.targetValue(s)
    }

    fun setOptionalPayment(value: String) {
        preferences.edit().putString(KEY_OPTIONAL_PAYMENT, value).apply()
    }

    fun getPriceTrackMode(): EasyTraceMode {
        val s = preferences.getString(KEY_PRICE_TRACK_MODE, "")!!
        // The name is looked up in the in-memory list rather than in preferences, so an empty
        // name, or a name not yet loaded, yields a fresh no-trace mode.
        return getEasyTraceModeByName(s)
    }

    fun setPriceTrackMode(value: String) {
        preferences.edit().putString(KEY_PRICE_TRACK_MODE, value).apply()
    }

    // walk through version
    var walkThroughVersion: String
        get() {
            return preferences.getString(KEY_WALK_THROUGH_VERSION, "")!!
        }
        set(value) {
            preferences.edit().putString(KEY_WALK_THROUGH_VERSION, value).apply()
        }

    var keepaApiKey: String?
        get() {
            // Null means no key is stored, because the setter removes the entry instead of storing
            // blank text.
            return preferences.getString(KEY_KEEPA_API_KEY, null)
        }
        set(value) {
            preferences.edit().run {
                // Null or whitespace-only input deletes the key; anything else is stored trimmed,
                // so " abc " is stored as "abc".
                if (value.isNullOrBlank()) {
                    remove(KEY_KEEPA_API_KEY)
                } else {
                    putString(KEY_KEEPA_API_KEY, value.trim())
                }
                apply()
            }
        }


    fun createEasyTraceModes(onReady: ((Boolean) -> Unit)? = null) {
        // The list is cleared first so a reload never keeps modes from an earlier load.
        ApplicationContext.easyTraceModes.clear()


        retrieveAndUpdateEasyTraceMode(onReady)

        // This runs right after the request is enqueued, so no-trace sits at index 0 with server
        // modes appended after it; with no user present, onReady has already fired by this point.
        mergeNoTrace()

    }

    private fun createDefaultEasyTraceMode() {

        val noTrace = EasyTraceMode().createNoTrace().also {
            it.isDefault = "1" // only no trace is default on
        }
        val maxCheap = EasyTraceMode().createMaxCheap()
        val premium = EasyTraceMode().createPremium()
        val fbaCondition = EasyTraceMode().createFbaCondition()
        val fba = EasyTraceMode().createFba()
        val cart = EasyTraceMode().createCart()

        ApplicationContext.companion.run {
            // The no-trace entry inserted by mergeNoTrace is reused by name and only made default,
            // so a failed load leaves one no-trace entry, not two.
            val merged = easyTraceModes.firstOrNull { it.tracemodeName == noTrace.tracemodeName }
            if (merged != null) merged.isDefault = noTrace.isDefault else easyTraceModes.add(noTrace)
            easyTraceModes.add(maxCheap)
            easyTraceModes.add(premium)
            easyTraceModes.add(fbaCondition)
            easyTraceModes.add(fba)
            easyTraceModes.add(cart)
        }

    }


    /**
     * onReady is invoked exactly once on every path of retrieveAndUpdateEasyTraceMode, so this
     * resumes once: true only when server modes were loaded, false otherwise.
     */
    suspend fun createEasyTraceModes() = suspendCoroutine<Boolean> { continuation ->
        SettingService().createEasyTraceModes {
            continuation.resume(it)
        }
    }


    private fun retrieveAndUpdateEasyTraceMode(onReady: ((Boolean) -> Unit)?) {

        // Without a user there is nothing to sign the request with, so no defaults are added and
        // only the no-trace entry from mergeNoTrace remains.
        if (!UserWrapper.INSTANCE.present()) {
            onReady?.invoke(false)
            return
        }


        service.getTraceMode(buildSignature(), userId())
                .enqueue(object : Callback<EasyTraceModeResponse?> {

                    override fun onFailure(call: Call<EasyTraceModeResponse?>?, throwable: Throwable?) {

                        //if failed to retrieve easytracemode, create everytime
                        createDefaultEasyTraceMode()

                        onReady?.invoke(false)
                    }

                    override fun onResponse(call: Call<EasyTraceModeResponse?>?, response: Response<EasyTraceModeResponse?>) {

                        if (!response.isSuccessful) {
                            createDefaultEasyTraceMode()

                            onReady?.invoke(false)
                            return
                        }

                        // A null body reports false but adds no default modes, unlike the other
                        // failure paths.
                        response.body()?.let {
                            if (it.status != "success") {
                                createDefaultEasyTraceMode()

                                onReady?.invoke(false)
                                return
                            }
                            // Server modes are appended in the map's iteration order after the
                            // no-trace entry already at index 0.
                            it.easyTraceMode.forEach { _, mode ->
                                ApplicationContext.easyTraceModes.add(EasyTraceMode().create(mode))
                            }
                            onReady?.invoke(true)
                        } ?: run {
                            onReady?.invoke(false)
                        }


                        // The early returns above exit onResponse, so this logs only after a
                        // successful load or a null body.
                        LogSink.log("easyTraceMode size: ${ApplicationContext.easyTraceModes.size}")

                    }

                })

    }

    private fun mergeNoTrace() {
        val noTrace = EasyTraceMode().createNoTrace()
        ApplicationContext.easyTraceModes.add(0, noTrace)
    }

    /**
     * Returns the first list entry with a matching name; on a miss the result is a new object that
     * is not in the list.
     */
    fun getEasyTraceModeByName(name: String): EasyTraceMode {

        ApplicationContext.easyTraceModes.forEach {
            if (it.tracemodeName == name) {
                return it
            }
        }
        // default value
        return EasyTraceMode().createNoTrace()
    }

    fun getEasyTraceModeByOrder(order: Int): EasyTraceMode {
        ApplicationContext.easyTraceModes.forEach {
            // Only displayed modes count, so a hidden mode at the requested order is skipped and
            // the no-trace fallback is returned.
            if (it.displayOrder.toInt() == order) {
                if (it.displayValue == "1") {
                    return it
                }
            }
        }
        // default value
        return EasyTraceMode().createNoTrace()
    }

    fun changeDefaultEasyTraceMode(easyTraceMode: EasyTraceMode) {
        // The default flags are changed on the shared objects themselves; the list is then
        // refilled with those same entries in the same order.
        val newEasyTraceMode = ArrayList<EasyTraceMode>()
        ApplicationContext.easyTraceModes.forEach {


            if (it.tracemodeName == easyTraceMode.tracemodeName) {
                it.isDefault = "1"
            } else {
                it.isDefault = "0"
            }

            newEasyTraceMode.add(it)
        }

        // The server result is not awaited, so the local default changes even if the post fails.
        postNewDefaultEasyTraceMode(easyTraceMode)
        ApplicationContext.companion.run {
            easyTraceModes.clear()
            easyTraceModes.addAll(newEasyTraceMode)
        }

    }

    private fun postNewDefaultEasyTraceMode(easyTraceMode: EasyTraceMode) {
        service.changeDefaultEasyTraceMode(buildSignature(), userId(), easyTraceMode.tracemodeName)
                .enqueue(object : Callback<PostResponse?> {

                    override fun onFailure(call: Call<PostResponse?>?, throwable: Throwable?) {

                    }

                    override fun onResponse(call: Call<PostResponse?>?, response: Response<PostResponse?>) {

                        if (!response.isSuccessful) return

                        val responseBody = response.body()

                    }
                })
    }


    val activeEasyTraceModeNoCustom: List<EasyTraceMode>
        get() {
            val activeModes = ArrayList<EasyTraceMode>()
            // Orders 0 up to the display count minus one are queried, so with three displayed
            // modes at orders 0, 1 and 2 all three are returned, but at orders 1, 2 and 3 order 0
            // yields a fresh no-trace and order 3 is never asked for.
            for (i in 0 until getDisplayCount()) {
                val mode = getEasyTraceModeByOrder(i)
                if (!mode.isCustom) {
                    activeModes.add(mode)
                }
            }
            return activeModes
        }

    val activeEasyTraceMode: List<EasyTraceMode>
        get() {
            val activeModes = ArrayList<EasyTraceMode>()
            for (i in 0 until getDisplayCount()) {
                activeModes.add(getEasyTraceModeByOrder(i))
            }
            return activeModes
        }

    val easyTraceModePosition: Int
        get() {
            // The first entry flagged default wins; if none is flagged, 0 is returned, which is
            // where mergeNoTrace puts no-trace.
            ApplicationContext.easyTraceModes.forEachIndexed { index, easyTraceMode ->
                if (easyTraceMode.isDefault == "1") {
                    return index
                }
            }
            return 0
        }// default value

    val currentEasyTraceMode: EasyTraceMode
        get() {
            ApplicationContext.easyTraceModes.forEach {
                if (it.isDefault == "1") {
                    return it
                }
            }
            // default value
            return EasyTraceMode().createNoTrace()
        }

    private fun getDisplayCount(): Int {
        var count = 0
        ApplicationContext.easyTraceModes.forEach {
            if (it.displayValue == "1") {
                count++
            }
        }
        return count
    }

    fun createNoticeRuleDefault() {

        if (!UserWrapper.INSTANCE.present()) return

        // A transport failure resets the rules to the nil set, while an unsuccessful or
        // non-success response leaves the current rules in place.
        productService.getDefaultSettingRules(buildSignature(), userId())
                .enqueue(object : Callback<ProductNoticeRuleResponse?> {

                    override fun onFailure(call: Call<ProductNoticeRuleResponse?>?, t: Throwable?) {

                        // get rule failed
                        updateRule(ProductNoticeRules.createNilRules())

                    }

                    override fun onResponse(call: Call<ProductNoticeRuleResponse?>?,
                                            response: Response<ProductNoticeRuleResponse?>) {

                        if (!response.isSuccessful) return

                        val body = response.body() ?: return

                        if (!body.meta.isSuccess()) return

                        updateRule(body.data.rules)

                    }

                })

    }

    private fun updateRule(rules: List<ProductNoticeRule>) {
        val productNoticeRule = ProductNoticeRules.createNilRules()

        // convertDefaultRuleId runs before ruleId is read, so the slot is chosen from the
        // converted id.
        rules.forEach { rule ->
            rule.convertDefaultRuleId()
            for (i in 0 until 5) {
                // Ids 1 to 5 fill slots 0 to 4, so ruleId 3 lands at index 2; other ids are
                // dropped, and a later rule with the same id overwrites an earlier one.
                if (rule.ruleId.toInt() == i + 1) {
                    productNoticeRule[i] = rule
                }
            }
        }

        // The whole set is replaced in one assignment, and slots with no matching rule keep their
        // nil entries.
        ApplicationContext.productNoticeRules = productNoticeRule
    }

    fun updateDeviceToken() {
        LogSink.log("post device token")

        // Both the current and the old token are sent together, so the server receives the
        // previous token alongside the new one.
        noticeService.createArnForUser(buildSignature(), userId()
                , "production_android", deviceToken, oldDeviceToken)
                .enqueue(object : Callback<PostResponse?> {
                    override fun onFailure(call: Call<PostResponse?>?, t: Throwable?) {

                    }

                    override fun onResponse(call: Call<PostResponse?>?, response: Response<PostResponse?>) {

                        if (!response.isSuccessful) return

                        LogSink.log("post device token success!! token : $deviceToken")
                    }

                })
    }

    /**
     * An absent token reads as an empty string, and that value is still sent by updateDeviceToken.
     */
    var deviceToken: String
        get() {
            return preferences.getString(KEY_DEVICE_TOKEN, "")!!
        }
        set(value) {
            preferences.edit().putString(KEY_DEVICE_TOKEN, value).apply()
        }

    var oldDeviceToken: String
        get() {
            return preferences.getString(KEY_OLD_DEVICE_TOKEN, "")!!
        }
        set(value) {
            preferences.edit().putString(KEY_OLD_DEVICE_TOKEN, value).apply()
        }

    override fun onDestroy() {
    }
}
