/*
 * Describes push-notification requests as Retrofit calls: device token registration, reading and
 * writing notice settings, fetching notification info, and marking notices read. The settings and
 * info calls go to /rapi/index with a class and function pair, which the nested helpers fill from
 * a bitmask before forwarding to the abstract methods. Token registration and mark-read use their
 * own paths and send only their listed query values.
 */
package app.service;

import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.NoticeSettingResponse;
import net.dalsafen.pricetarandroid.model.data.NotificationInfoResponse;
import net.dalsafen.pricetarandroid.model.data.PostResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PushNoticeService {
    /**
     * Sends env, token and oldToken together, all as query parameters on a POST with no body
     * fields.
     */
    @POST("/api/createarnforuser")
    Call<PostResponse> createArnForUser(@Query("signature") String signature, @Query("user_id") String user_id,
                                        @Query("env") String env, @Query("token") String token, @Query("oldToken") String oldToken);

    /**
     * A GET, so class and function are query parameters; the helper getSetting can supply them.
     */
    @GET("/rapi/index")
    Call<NoticeSettingResponse> getSetting(@Query("signature") String signature,
                                    @Query("user_id") String userId,
                                    @Query("class") String className,
                                    @Query("function") String function);

    /**
     * notice_value is an int and is written into the query string in decimal.
     */
    @POST("/rapi/index")
    Call<NewPostResponse> setSetting(@Query("signature") String signature,
                                   @Query("user_id") String userId,
                                   @Query("notice_type") String noticeType,
                                   @Query("notice_value") int value,
                                   @Query("class") String className,
                                   @Query("function") String function);

    @GET("/rapi/index")
    Call<NotificationInfoResponse> get(@Query("signature") String signature,
                                    @Query("user_id") String userId,
                                    @Query("class") String className,
                                    @Query("function") String function);

    /**
     * Takes only signature and user id; no parameter picks out individual notices.
     */
    @POST("/api/setread")
    Call<PostResponse> markNoticesRead(@Query("signature") String signature,
                                                        @Query("user_id") String userId);

    /**
     * Each helper throws on a non-null marker, overwrites each flagged argument with a constant,
     * and forwards. A clear bit keeps the caller's value, even null.
     */
    final class PushNoticeServiceDefaults {

        /**
         * Bits are signature 1, user id 2, class 4 and function 8. Mask 12 fills both, sending
         * class pushNoticeService with function reg_getUnreadProductNoticeCountAndLastNoticeDate.
         */
        public static Call get(
                PushNoticeService delegate,
                String signature,
                String userId,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            if ((mask & 4) != 0) { // className
                className = "pushNoticeService";
            }
            if ((mask & 8) != 0) { // function
                function = "reg_getUnreadProductNoticeCountAndLastNoticeDate";
            }

            return delegate.get(signature, userId, className, function);
        }

        /**
         * Same layout as get; mask 12 yields class pushNoticeService and function
         * reg_getPushNoticeUserSetting.
         */
        public static Call getSetting(
                PushNoticeService delegate,
                String signature,
                String userId,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSetting");
            }
            if ((mask & 4) != 0) { // className
                className = "pushNoticeService";
            }
            if ((mask & 8) != 0) { // function
                function = "reg_getPushNoticeUserSetting";
            }

            return delegate.getSetting(signature, userId, className, function);
        }

        /**
         * noticeType and value occupy bits 4 and 8, so class and function move to 16 and 32. Mask
         * 48 fills both and leaves the setting values as given.
         */
        public static Call setSetting(
                PushNoticeService delegate,
                String signature,
                String userId,
                String noticeType,
                int value,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setSetting");
            }
            if ((mask & 16) != 0) { // className
                className = "pushNoticeService";
            }
            if ((mask & 32) != 0) { // function
                function = "reg_setPushNoticeUserSetting";
            }

            return delegate.setSetting(signature, userId, noticeType, value, className, function);
        }
    }
}
