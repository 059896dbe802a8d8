package app.service;

import net.dalsafen.pricetarandroid.model.data.DefaultConditionNoteResponse;

import x4.t_2;

public interface DefaultConditionNoteService {
    @x4.f_2("/rapi/index")
    v4.b_2<DefaultConditionNoteResponse> getDefaultConditionNote(
            @t_2("signature") String signature,
            @t_2("user_id") String userId,
            @t_2("class") String clazz,
            @t_2("function") String function
    );

    // Fills in default arguments for the parameters whose bits are set in the mask.
    final class DefaultConditionNoteServiceDefaults {
        /**
         * Argument bits are signature 1, userId 2, clazz 4 and function 8. Mask 12 fills both
         * clazz and function, and other bits are ignored. A non-null handler throws before any
         * request is made.
         */
        public static v4.b_2 getDefaultConditionNote$default(DefaultConditionNoteService defaultConditionNoteService, String signature, String userId, String clazz, String function, int mask, Object handler) {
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
    }
}
