/*
 * Declares the Retrofit calls for the user account: signing in with mail and password, reading
 * user info, reading and writing single account settings, logging out, and listing shipping
 * template names. Login, user info and logout use their own /api paths. The rest go to /rapi/index
 * and pick the server action with class and function. DefaultImpls fills in the class userService,
 * a reg_ function and, for the setting calls, a default key when mask bits are set. The
 * two-argument getAccountSettingExpenses and UserServiceDefaults both route through it.
 */
package app.service;

import net.dalsafen.pricetarandroid.model.data.MyShippingTemplateName;
import net.dalsafen.pricetarandroid.model.data.NewPostResponseNoData;
import net.dalsafen.pricetarandroid.model.data.PostResponse;
import net.dalsafen.pricetarandroid.model.data.UserData;
import net.dalsafen.pricetarandroid.model.data.order.NestedUserSettingResponse;
import net.dalsafen.pricetarandroid.model.realm.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {
    /**
     * The only call here without signature or user_id. mail and pw go as form fields and the
     * response is parsed into the User model.
     */
    @FormUrlEncoded
    @POST("/api/auth")
    Call<User> login(
            @Field("mail") String mail,
            @Field("pw") String password
    );

    /**
     * GET to /api/userinfo with only the identity pair and no class or function.
     */
    @GET("/api/userinfo")
    Call<UserData> getUserInfo(
            @Query("signature") String signature,
            @Query("user_id") String memberId
            );

    /**
     * keys[] is sent once, holding the single string given. class and function go in the query
     * string here.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NestedUserSettingResponse> getAccountSettingLabellingService(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @Field("keys[]") String layout,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Same fields as getAccountSettingLabellingService, but class and function are body fields.
     * Its helper defaults the key to expenses_repeat_column_setting.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NestedUserSettingResponse> getAccountSettingExpenses(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @Field("keys[]") String layout,
            @Field("class") String className,
            @Field("function") String function
    );

    /**
     * value is an int, so it is always sent, encoded as decimal text next to the key it sets.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponseNoData> setAccountSetting(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @Field("value") int value,
            @Field("key") String key,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * POST with every value in the query string and an empty body. Unlike the other identity
     * calls, it also sends token and env.
     */
    @POST("/api/ioslogout")
    Call<PostResponse> logout(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @Query("token") String token,
            @Query("env") String env
    );

    /**
     * GET to /rapi/index. Only two arguments come before class, so its helper uses bits 0x04 and
     * 0x08.
     */
    @GET("/rapi/index")
    Call<MyShippingTemplateName> getMyShippingTemplateNameList(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @Query("class") String className,
            @Query("function") String function
    );

    /** getAccountSettingExpenses with key, class and function filled in (mask 0x1C). */
    default Call<NestedUserSettingResponse> getAccountSettingExpenses(String signature, String memberId) {
        // 0x1C is 0x04 | 0x08 | 0x10, so the key, class and function are all replaced: keys[]
        // becomes expenses_repeat_column_setting, class becomes userService and function becomes
        // reg_getAccountSetting. The three nulls are never read, and the null handler lets the
        // helper go on.
        return DefaultImpls.getAccountSettingExpenses$default(this, signature, memberId, null, null, null, 0x1C, null);
    }

    /**
     * Default arguments: each bit set in defaultMask replaces the argument at that
     * parameter position with its default value.
     */
    final class DefaultImpls {
        /**
         * Mask 0x0C selects userService and reg_getMyShippingTemplateNameList. A non-null handler
         * throws before the call is built.
         */
        public static Call<MyShippingTemplateName> getMyShippingTemplateNameList$default(UserService service, String signature, String memberId, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyShippingTemplateNameList");
            }
            String subClassName = "userService";
            String subFunction = "reg_getMyShippingTemplateNameList";
            return service.getMyShippingTemplateNameList(
                    signature,
                    memberId,
                    (defaultMask & 0x04) != 0 ? subClassName : className,
                    (defaultMask & 0x08) != 0 ? subFunction : function
            );
        }

        /**
         * The key at position 2 is bit 0x04, class 0x08 and function 0x10. This helper and
         * getAccountSettingExpenses$default both default to reg_getAccountSetting and differ only
         * in the default key.
         */
        public static Call<NestedUserSettingResponse> getAccountSettingLabellingService$default(UserService service, String signature, String memberId, String key, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAccountSettingLabellingService");
            }
            String subClassName = "userService";
            String subFunction = "reg_getAccountSetting";
            return service.getAccountSettingLabellingService(
                    signature,
                    memberId,
                    (defaultMask & 0x04) != 0 ? "use_fba_label_service" : key,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        public static Call<NestedUserSettingResponse> getAccountSettingExpenses$default(UserService service, String signature, String memberId, String key, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAccountSettingExpenses");
            }
            String subClassName = "userService";
            String subFunction = "reg_getAccountSetting";
            return service.getAccountSettingExpenses(
                    signature,
                    memberId,
                    (defaultMask & 0x04) != 0 ? "expenses_repeat_column_setting" : key,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * value at position 2 has no default. The key is bit 0x08, class 0x10 and function 0x20.
         * Example: mask 0x38 with value 1 sends the helper's default key with value 1 through
         * reg_setAccountSetting.
         */
        public static Call<NewPostResponseNoData> setAccountSetting$default(UserService service, String signature, String memberId, int value, String key, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAccountSettingLabellingService");
            }
            String subClassName = "userService";
            String subFunction = "reg_setAccountSetting";
            return service.setAccountSetting(
                    signature,
                    memberId,
                    value,
                    (defaultMask & 0x08) != 0 ? "use_fba_label_service" : key,
                    (defaultMask & 0x10) != 0 ? subClassName : className,
                    (defaultMask & 0x20) != 0 ? subFunction : function
            );
        }
    }

    /** The default-argument helpers above under the names some callers use. */
    final class UserServiceDefaults {
        /**
         * Private constructor: this holder of static forwarders cannot be instantiated from
         * outside.
         */
        private UserServiceDefaults() {
        }

        /**
         * Forwards unchanged; the key, class and function use bits 0x04, 0x08 and 0x10.
         */
        public static Call<NestedUserSettingResponse> getAccountSettingLabellingService$default(UserService service, String signature, String memberId, String key, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.getAccountSettingLabellingService$default(service, signature, memberId, key, className, function, defaultMask, handler);
        }

        /**
         * Forwards to setAccountSetting$default under another name, so the mask layout is 0x08,
         * 0x10 and 0x20, and value is never defaulted.
         */
        public static Call<NewPostResponseNoData> setAccountSettingLabellingService$default(UserService service, String signature, String memberId, int value, String key, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.setAccountSetting$default(service, signature, memberId, value, key, className, function, defaultMask, handler);
        }
    }
}
