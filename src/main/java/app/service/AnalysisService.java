/*
 * Declares one Retrofit call that posts a form to /rapi/index and returns analysis data for a
 * user, a target month and one analysis task type. The class and function form fields choose what
 * the server runs. AnalysisServiceDefaults replaces either field with a fixed value when its mask
 * bit is set, then calls the interface method. DefaultImpls only forwards to that helper, and
 * neither class keeps any state.
 */
package app.service;

import net.dalsafen.pricetarandroid.model.data.analysis.AnalysisDataResponse;

public interface AnalysisService {

    /**
     * Each constant carries the label sent to the server, which differs from its constant name.
     * toString returns that label, so InventoryTurnover prints as "inventory_turnover" while
     * name() still gives "InventoryTurnover".
     */
    enum AnalysisTaskType {
        OrderPrice("orderPrice"),
        InventoryTurnover("inventory_turnover"),
        Ranking("ranking"),
        CharacteristicDiagnosis("character_diagnosis");

        private final String label;

        AnalysisTaskType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The field is named customTaskArray[], but this method takes a single task type, so each call
     * sends one value under that name.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/rapi/index")
    retrofit2.Call<AnalysisDataResponse> getAnalysisData(
            @retrofit2.http.Field("signature") String signature,
            @retrofit2.http.Field("user_id") String userId,
            @retrofit2.http.Field("targetMonth") String targetMonth,
            @retrofit2.http.Field("customTaskArray[]") AnalysisTaskType analysisTaskType,
            @retrofit2.http.Field("class") String clazz,
            @retrofit2.http.Field("function") String function
    );

    // Fills in default arguments for the parameters whose bits are set in the mask.
    final class AnalysisServiceDefaults {
        /**
         * Each mask bit stands for one argument after the service, counting from 1 for signature:
         * userId is 2, targetMonth 4, analysisTaskType 8, clazz 16 and function 32. Only 16 and 32
         * are tested, so mask 48 replaces both. All other arguments, null included, pass through
         * as given.
         */
        public static retrofit2.Call getAnalysisData$default(AnalysisService analysisService, String signature, String userId, String targetMonth, AnalysisTaskType analysisTaskType, String clazz, String function, int mask, Object handler) {
            // A non-null handler makes the call fail before any default is applied or any request
            // is built.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAnalysisData");
            }
            String defaultClass = "analysisService";
            if ((mask & 16) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getAnalysisDataByUserId";
            if ((mask & 32) != 0) {
                function = defaultFunction;
            }
            return analysisService.getAnalysisData(signature, userId, targetMonth, analysisTaskType, clazz, function);
        }
    }

    /** The default-argument helpers above under the names some callers use. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static retrofit2.Call getAnalysisData(AnalysisService analysisService, String signature, String userId, String targetMonth, AnalysisTaskType analysisTaskType, String clazz, String function, int mask, Object handler) {
            return AnalysisServiceDefaults.getAnalysisData$default(analysisService, signature, userId, targetMonth, analysisTaskType, clazz, function, mask, handler);
        }
    }
}
