/*
 * Declares a Retrofit GET to /rapi/index that fetches the default condition note for a user,
 * sending signature, user_id, class and function as query parameters.
 * DefaultConditionNoteServiceDefaults sets class and function to fixed values when mask bits ask
 * for them, then calls the interface method. Its second method is a plain alias for the first.
 */
package app.service;

import net.dalsafen.pricetarandroid.model.data.DefaultConditionNoteResponse;

import retrofit2.http.Query;

public interface DefaultConditionNoteService {
    @retrofit2.http.GET("/rapi/index")
    retrofit2.Call<DefaultConditionNoteResponse> getDefaultConditionNote(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("class") String clazz,
            @Query("function") String function
    );

    // Fills in default arguments for the parameters whose bits are set in the mask.
    final class DefaultConditionNoteServiceDefaults {
        /**
         * Bits follow argument order after the service: signature 1, userId 2, clazz 4 and
         * function 8. Mask 12 sends class "inventoryService" and function
         * "reg_getDefaultConditionNote". Mask 0 sends the caller's values unchanged, and a
         * non-null handler throws before either check.
         */
        public static retrofit2.Call getDefaultConditionNote$default(DefaultConditionNoteService defaultConditionNoteService, String signature, String userId, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            String defaultClass = "inventoryService";
            if ((mask & 4) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getDefaultConditionNote";
            if ((mask & 8) != 0) {
                function = defaultFunction;
            }
            return defaultConditionNoteService.getDefaultConditionNote(signature, userId, clazz, function);
        }
    
        /**
         * Takes the same arguments and mask layout as the $default method and only drops the
         * suffix from the name.
         */
        public static retrofit2.Call getDefaultConditionNote(DefaultConditionNoteService defaultConditionNoteService, String signature, String userId, String clazz, String function, int mask, Object handler) {
            return DefaultConditionNoteServiceDefaults.getDefaultConditionNote$default(defaultConditionNoteService, signature, userId, clazz, function, mask, handler);
        }
    }
}
