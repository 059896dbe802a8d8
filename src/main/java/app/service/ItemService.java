package app.service;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.ItemResponse;
import net.dalsafen.pricetarandroid.model.data.NorvatiaResearchResponse;
import net.dalsafen.pricetarandroid.model.data.item.CompetitorPriceListResponse;
import net.dalsafen.pricetarandroid.model.data.product.RestrictionsResponse;

import x4.t_2;

/**
 * All four calls go to "/rapi/index". The Defaults helpers are named for an operation, not for the
 * interface method they call.
 */
public interface ItemService {

    @x4.e_2
    @x4.o_2("/rapi/index")
    v4.b_2<RestrictionsResponse> getListingsRestrictions(
            @x4.c_2("signature") String signature,
            @x4.c_2("user_id") String userId,
            @x4.c_2("asin") String asin,
            @x4.c_2("jan") String janCodeList,
            @x4.c_2("class") String clazz,
            @x4.c_2("function") String function
    );

    @x4.e_2
    @x4.o_2("/rapi/index")
    v4.b_2<CompetitorPriceListResponse> getCompetitorsPriceList(
            @x4.c_2("signature") String signature,
            @x4.c_2("user_id") String userId,
            @x4.c_2("codeList[]") List<String> janCodeList,
            @t_2("class") String clazz,
            @t_2("function") String function
    );

    @x4.f_2("/rapi/index")
    v4.b_2<NorvatiaResearchResponse> getCompetitivePriceData(
            @t_2("signature") String signature,
            @t_2("user_id") String userId,
            @t_2("code") String janCode,
            @t_2("class") String clazz,
            @t_2("function") String function
    );

    @x4.f_2("/rapi/index")
    v4.b_2<ItemResponse> getItemDetails(
            @t_2("signature") String signature,
            @t_2("user_id") String userId,
            @t_2("code") String janCode,
            @t_2("price") String price,
            @t_2("cost") String cost,
            @t_2("shipping_price") String shippingPrice,
            @t_2("fba") String fba,
            @t_2("point") String point,
            @t_2("quantity") String quantity,
            @t_2("mode") String mode,
            @t_2("class") String clazz,
            @t_2("function") String function
    );

    // Fills in default arguments for the parameters whose bits are set in the mask.
    final class ItemServiceDefaults {
        /**
         * Calls getItemDetails. Twelve arguments follow the service, so clazz is bit 1024 and
         * function is bit 2048. Price, cost, shipping, fba, point, quantity and mode have no
         * defaults and pass through as strings unchanged.
         */
        public static v4.b_2 getCommissionAndProfit$default(ItemService itemService, String signature, String userId, String janCode, String price, String cost, String shippingPrice, String fba, String point, String quantity, String mode, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCommissionAndProfit");
            }
            String defaultClass = "itemService";
            if ((mask & 1024) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getAmazonFeeAndProfit";
            if ((mask & 2048) != 0) {
                function = defaultFunction;
            }
            return itemService.getItemDetails(signature, userId, janCode, price, cost, shippingPrice, fba, point, quantity, mode, clazz, function);
        }

        /**
         * janCodeList is sent under "codeList[]" with no default. Bits 8 and 16 cover clazz and
         * function.
         */
        public static v4.b_2 getCompetitorsPriceList$default(ItemService itemService, String signature, String userId, List janCodeList, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCompetitorsPriceList");
            }
            String defaultClass = "itemService";
            if ((mask & 8) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getRivalPriceList";
            if ((mask & 16) != 0) {
                function = defaultFunction;
            }
            return itemService.getCompetitorsPriceList(signature, userId, janCodeList, clazz, function);
        }

        /**
         * Calls getCompetitivePriceData, with function defaulting to
         * "reg_getCompetitivePriceWithNorvatiaResearchData". Bits 8 and 16 cover clazz and
         * function.
         */
        public static v4.b_2 getItemTurnoverRankAndSalesRank$default(ItemService itemService, String signature, String userId, String janCode, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getItemTurnoverRankAndSalesRank");
            }
            String defaultClass = "itemService";
            if ((mask & 8) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getCompetitivePriceWithNorvatiaResearchData";
            if ((mask & 16) != 0) {
                function = defaultFunction;
            }
            return itemService.getCompetitivePriceData(signature, userId, janCode, clazz, function);
        }

        /**
         * Bits 4 and 8 default asin and jan to null rather than to a value, so either code can be
         * dropped through the mask. Mask 60 defaults asin, jan, clazz and function together.
         */
        public static v4.b_2 getListingsRestrictionsGroupingReasonCode$default(ItemService itemService, String signature, String userId, String asin, String jan, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getListingsRestrictionsGroupingReasonCode");
            }
            String asinValue;
            if ((mask & 4) != 0) {
                asinValue = null;
            } else {
                asinValue = asin;
            }
            String janValue;
            if ((mask & 8) != 0) {
                janValue = null;
            } else {
                janValue = jan;
            }
            String defaultClass = "itemService";
            if ((mask & 16) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getListingsRestrictionsGroupingReasonCode";
            if ((mask & 32) != 0) {
                function = defaultFunction;
            }
            return itemService.getListingsRestrictions(signature, userId, asinValue, janValue, clazz, function);
        }
    }
}
