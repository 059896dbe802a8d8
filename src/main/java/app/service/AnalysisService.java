package app.service;

import net.dalsafen.pricetarandroid.model.data.analysis.AnalysisDataResponse;

public interface AnalysisService {

    enum AnalysisTaskType {
        OrderPrice("orderPrice"),
        InventoryTurnover("inventory_turnover"),
        Ranking("ranking"),
        CharacteristicDiagnosis("character_diagnosis");

        private final String label;

        AnalysisTaskType(final String label) {
            this.label = label;
        }

        /**
         * toString returns the label, not the constant name: InventoryTurnover prints as
         * "inventory_turnover". Renaming a constant leaves the label, and anything built from
         * toString, unchanged.
         */
        @Override
        public String toString() {
            return label;
        }
    }

    @x4.e_2
    @x4.o_2("/rapi/index")
    v4.b_2<AnalysisDataResponse> getAnalysisData(
            @x4.c_2("signature") String signature,
            @x4.c_2("user_id") String userId,
            @x4.c_2("targetMonth") String targetMonth,
            @x4.c_2("customTaskArray[]") AnalysisTaskType analysisTaskType,
            @x4.c_2("class") String clazz,
            @x4.c_2("function") String function
    );

    // Fills in default arguments for the parameters whose bits are set in the mask.
    final class AnalysisServiceDefaults {
        /**
         * Bit 1 << i defaults the i-th argument after the service. Here 16 sets clazz to
         * "analysisService" and 32 sets function, so mask 48 sets both. Any non-null handler
         * throws.
         */
        public static v4.b_2 getAnalysisData$default(AnalysisService analysisService, String signature, String userId, String targetMonth, AnalysisTaskType analysisTaskType, String clazz, String function, int mask, Object handler) {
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

}
