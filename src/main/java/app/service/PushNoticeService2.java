/*
 * Declares the Retrofit endpoints for per-product notice rules and their default settings, all as
 * GET requests to /rapi/index, with class and function choosing the server handler. Rule contents
 * and filters travel as query maps, one query parameter per entry. PushNoticeServiceDefaultImpls
 * sets class to "pushNoticeService" and function to a handler name when the matching mask bits are
 * set, and DefaultImpls forwards to it under other names. The two-argument getDefaultSettingRules
 * is the one call here that applies those defaults by itself.
 */
package app.service;

import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.ProductNoticeRuleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PushNoticeService2 {

    /**
     * Although it writes a rule, it is a GET, so the whole rule map ends up in the URL. A null key
     * or value in the map makes Retrofit throw.
     */
    @GET("/rapi/index")
    Call<NewPostResponse> setProductRule(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @QueryMap Map<String, String> rule,
            @Query("class") String clz,
            @Query("function") String function
    );




    /**
     * Has the same shape as setProductRule: each entry of selectedStatuses becomes a query
     * parameter.
     */
    @GET("/rapi/index")
    Call<NewPostResponse> changeStatus(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @QueryMap Map<String, String> selectedStatuses,
            @Query("class") String clz,
            @Query("function") String function
    );


    /**
     * options carries whatever filter entries the caller builds, and nothing is added to it here.
     */
    @GET("/rapi/index")
    Call<ProductNoticeRuleResponse> getProductRulesByUserIdAndSku(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @QueryMap Map<String, String> options,
            @Query("class") String clz,
            @Query("function") String function
    );

    /**
     * Takes no map, so class and function are the third and fourth parameters, read by its helper
     * through bits 4 and 8.
     */
    @GET("/rapi/index")
    Call<ProductNoticeRuleResponse> getDefaultSettingRules(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("class") String clz,
            @Query("function") String function
    );

    /** getDefaultSettingRules with the defaults of PushNoticeServiceDefaultImpls. */
    @SuppressWarnings("unchecked")
    default Call<ProductNoticeRuleResponse> getDefaultSettingRules(String signature, String userId) {
        // Mask 12 is 4+8, so both null arguments are replaced and the request carries class
        // "pushNoticeService" and function "reg_getDefaultSettingRules". The final null lets the
        // helper proceed instead of throwing.
        return PushNoticeServiceDefaultImpls.getDefaultSettingRules(this, signature, userId, null, null, 12, null);
    }

    /**
     * Writes the default rule set through a GET, so ruleSet goes entry by entry into the query
     * string.
     */
    @GET("/rapi/index")
    Call<NewPostResponse> setDefaultSettingRules(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @QueryMap Map<String, String> ruleSet,
            @Query("class") String clz,
            @Query("function") String function
    );




    final class PushNoticeServiceDefaultImpls {
        /**
         * Helpers with a map at position 2 read bits 8 and 16 for class and function. Example:
         * changeStatus with mask 24 sends class "pushNoticeService" and function
         * "reg_updateProductRuleStatus".
         */
        public static Call changeStatus(PushNoticeService2 pushNoticeService, String str, String str2, Map map, String str3, String str4, int i, Object obj) {
            if (obj == null) {
                return pushNoticeService.changeStatus(str, str2, map, (i & 8) != 0 ? "pushNoticeService" : str3, (i & 16) != 0 ? "reg_updateProductRuleStatus" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeStatus");
        }

        public static Call getProductRulesByUserIdAndSku(PushNoticeService2 pushNoticeService, String str, String str2, Map map, String str3, String str4, int i, Object obj) {
            if (obj == null) {
                return pushNoticeService.getProductRulesByUserIdAndSku(str, str2, map, (i & 8) != 0 ? "pushNoticeService" : str3, (i & 16) != 0 ? "reg_getProductRulesByUserIdAndSku" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
        }

        /**
         * Without a map, class and function are positions 2 and 3, so this helper reads bits 4 and
         * 8 instead of 8 and 16.
         */
        public static Call getDefaultSettingRules(PushNoticeService2 pushNoticeService,  String str, String str2, String str3, String str4, int i, Object obj) {
            if (obj == null) {
                return pushNoticeService.getDefaultSettingRules(str, str2, (i & 4) != 0 ? "pushNoticeService" : str3, (i & 8) != 0 ? "reg_getDefaultSettingRules" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDefault");
        }

        public static Call setDefaultSettingRules(PushNoticeService2 pushNoticeService, String str, String str2, Map map, String str3, String str4, int i, Object obj) {
            if (obj == null) {
                return pushNoticeService.setDefaultSettingRules(str, str2, map, (i & 8) != 0 ? "pushNoticeService" : str3, (i & 16) != 0 ? "reg_setDefaultSettingRules" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setDefault");
        }

        public static Call setProductRule(PushNoticeService2 pushNoticeService, String str, String str2, Map map, String str3, String str4, int i, Object obj) {
            if (obj == null) {
                return pushNoticeService.setProductRule(str, str2, map, (i & 8) != 0 ? "pushNoticeService" : str3, (i & 16) != 0 ? "reg_setProductRule" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setRule");
        }
    }

    /** The default-argument helpers above under the names some callers use. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Each method passes its arguments on untouched, so the mask positions and the throw on a
         * non-null last argument follow PushNoticeServiceDefaultImpls.
         */
        public static Call changeStatus$default(PushNoticeService2 pushNoticeService, String str, String str2, Map map, String str3, String str4, int i, Object obj) {
            return PushNoticeServiceDefaultImpls.changeStatus(pushNoticeService, str, str2, map, str3, str4, i, obj);
        }

        public static Call getDefaultSettingRules$default(PushNoticeService2 pushNoticeService, String str, String str2, String str3, String str4, int i, Object obj) {
            return PushNoticeServiceDefaultImpls.getDefaultSettingRules(pushNoticeService, str, str2, str3, str4, i, obj);
        }

        public static Call getProductRulesByUserIdAndSku$default(PushNoticeService2 pushNoticeService, String str, String str2, Map map, String str3, String str4, int i, Object obj) {
            return PushNoticeServiceDefaultImpls.getProductRulesByUserIdAndSku(pushNoticeService, str, str2, map, str3, str4, i, obj);
        }

        public static Call setDefaultSettingRules$default(PushNoticeService2 pushNoticeService, String str, String str2, Map map, String str3, String str4, int i, Object obj) {
            return PushNoticeServiceDefaultImpls.setDefaultSettingRules(pushNoticeService, str, str2, map, str3, str4, i, obj);
        }

        public static Call setProductRule$default(PushNoticeService2 pushNoticeService, String str, String str2, Map map, String str3, String str4, int i, Object obj) {
            return PushNoticeServiceDefaultImpls.setProductRule(pushNoticeService, str, str2, map, str3, str4, i, obj);
        }
    }
}
