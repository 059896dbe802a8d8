/*
 * Declares the Retrofit calls that read and change a trace-mode setting through /rapi/index, plus
 * two convenience methods that fill in the fixed query values. The convenience methods go through
 * the nested helper, which takes a bitmask whose bits follow parameter order after the delegate:
 * signature 1, user id 2, the next argument 4, and so on. Each set bit replaces that argument with
 * a fixed default. The helper then calls the abstract Retrofit method on the same interface
 * instance.
 */
package app.service;

import net.dalsafen.pricetarandroid.model.data.EasyTraceModeResponse;
import net.dalsafen.pricetarandroid.model.data.PostResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EasyTraceModeService {
    @GET("/rapi/index")
    Call<EasyTraceModeResponse> get(@Query("signature") String signature,
                     @Query("user_id") String userId,
                     @Query("format") String format,
                     @Query("class") String className,
                     @Query("function") String function,
                     @Query("version") String version
    );

    @POST("/rapi/index")
    Call<PostResponse> post(@Query("signature") String signature,
                            @Query("user_id") String userId,
                            @Query("easyTraceMode") String value,
                            @Query("class") String className,
                            @Query("function") String function,
                            @Query("version") String version);

    /** get with the defaults of EasyTraceModeServiceDefaults (function reg_getTraceMode). */
    @SuppressWarnings("unchecked")
    default Call<EasyTraceModeResponse> getTraceMode(String signature, String userId) {
        // Mask 0x3C is 4+8+16+32, so format becomes "iphone", class "tracemode_setting", function
        // "reg_getTraceMode" and version "26501". The nulls passed for those four slots are always
        // overwritten.
        return EasyTraceModeServiceDefaults.get(this, signature, userId, null, null, null, null, 0x3C, null);
    }

    /** post with the defaults of EasyTraceModeServiceDefaults (function reg_changeDefaultEasyTraceMode). */
    @SuppressWarnings("unchecked")
    default Call<PostResponse> changeDefaultEasyTraceMode(String signature, String userId, String value) {
        // Mask 0x38 is 8+16+32, so class, function and version get their defaults. Bit 4 is clear,
        // so the caller's value is sent unchanged as easyTraceMode.
        return EasyTraceModeServiceDefaults.post(this, signature, userId, value, null, null, null, 0x38, null);
    }

    final class EasyTraceModeServiceDefaults {

        public static Call get(
                EasyTraceModeService delegate,
                String signature,
                String userId,
                String format,
                String className,
                String function,
                String version,
                int mask,
                Object marker
        ) {
            // A non-null marker is rejected with UnsupportedOperationException before any default
            // is applied; the default methods always pass null here.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            if ((mask & 4) != 0) { // format
                format = "iphone";
            }
            if ((mask & 8) != 0) { // className
                className = "tracemode_setting";
            }
            if ((mask & 0x10) != 0) { // function
                function = "reg_getTraceMode";
            }
            if ((mask & 0x20) != 0) { // version
                version = "26501";
            }

            return delegate.get(signature, userId, format, className, function, version);
        }

        public static Call post(
                EasyTraceModeService delegate,
                String signature,
                String userId,
                String value,
                String className,
                String function,
                String version,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: post");
            }
            if ((mask & 8) != 0) { // className
                className = "tracemode_setting";
            }
            if ((mask & 0x10) != 0) { // function
                function = "reg_changeDefaultEasyTraceMode";
            }
            if ((mask & 0x20) != 0) { // version
                version = "26501";
            }

            return delegate.post(signature, userId, value, className, function, version);
        }
    }
}
