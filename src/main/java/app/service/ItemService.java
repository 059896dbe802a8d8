/*
 * Declares the Retrofit calls for per-item data: listing restrictions, competitor prices for a
 * list of codes, competitive price data for one code, and item details computed from price, cost
 * and fee inputs. Each call posts to or gets /rapi/index with signature, user_id, class and
 * function. ItemServiceDefaults maps mask bits to fixed class and function values before calling
 * the abstract method; for restrictions it can also set asin and jan to null. DefaultImpls
 * forwards one helper under the same name.
 */
package app.service;

import java.util.List;

import net.dalsafen.pricetarandroid.model.data.ItemResponse;
import net.dalsafen.pricetarandroid.model.data.NorvatiaResearchResponse;
import net.dalsafen.pricetarandroid.model.data.item.CompetitorPriceListResponse;
import net.dalsafen.pricetarandroid.model.data.product.RestrictionsResponse;

import retrofit2.http.Query;

public interface ItemService {

    /**
     * Retrofit leaves a form field out when its value is null, so a null asin or jan is simply not
     * sent.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/rapi/index")
    retrofit2.Call<RestrictionsResponse> getListingsRestrictions(
            @retrofit2.http.Field("signature") String signature,
            @retrofit2.http.Field("user_id") String userId,
            @retrofit2.http.Field("asin") String asin,
            @retrofit2.http.Field("jan") String janCodeList,
            @retrofit2.http.Field("class") String clazz,
            @retrofit2.http.Field("function") String function
    );

    /**
     * Each code in the list becomes a separate codeList[] form field, while class and function
     * ride on the query string.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/rapi/index")
    retrofit2.Call<CompetitorPriceListResponse> getCompetitorsPriceList(
            @retrofit2.http.Field("signature") String signature,
            @retrofit2.http.Field("user_id") String userId,
            @retrofit2.http.Field("codeList[]") List<String> janCodeList,
            @Query("class") String clazz,
            @Query("function") String function
    );

    @retrofit2.http.GET("/rapi/index")
    retrofit2.Call<NorvatiaResearchResponse> getCompetitivePriceData(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("code") String janCode,
            @Query("class") String clazz,
            @Query("function") String function
    );

    /**
     * Every value, numeric ones included, is passed as a String query parameter, so the caller
     * decides how price, cost or quantity are formatted.
     */
    @retrofit2.http.GET("/rapi/index")
    retrofit2.Call<ItemResponse> getItemDetails(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("code") String janCode,
            @Query("price") String price,
            @Query("cost") String cost,
            @Query("shipping_price") String shippingPrice,
            @Query("fba") String fba,
            @Query("point") String point,
            @Query("quantity") String quantity,
            @Query("mode") String mode,
            @Query("class") String clazz,
            @Query("function") String function
    );

    // Fills in default arguments for the parameters whose bits are set in the mask.
    final class ItemServiceDefaults {
        /**
         * clazz and function are the eleventh and twelfth arguments after the service, hence bits
         * 1024 and 2048. Mask 3072 fills both. Bits below 1024 are ignored, so price, cost and the
         * other inputs always pass through. The request sent is getItemDetails.
         */
        public static retrofit2.Call getCommissionAndProfit$default(ItemService itemService, String signature, String userId, String janCode, String price, String cost, String shippingPrice, String fba, String point, String quantity, String mode, String clazz, String function, int mask, Object handler) {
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
         * janCodeList holds bit 4. Bits 8 and 16 select class "itemService" and function
         * "reg_getRivalPriceList".
         */
        public static retrofit2.Call getCompetitorsPriceList$default(ItemService itemService, String signature, String userId, List janCodeList, String clazz, String function, int mask, Object handler) {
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
        public static retrofit2.Call getItemTurnoverRankAndSalesRank$default(ItemService itemService, String signature, String userId, String janCode, String clazz, String function, int mask, Object handler) {
            // As in the other helpers, a non-null handler aborts with
            // UnsupportedOperationException before any default is applied.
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
         * Unlike the other helpers, this one can default asin (bit 4) and jan (bit 8), and their
         * default is null. Mask 60 (4+8+16+32) sends neither asin nor jan, with class
         * "itemService" and function "reg_getListingsRestrictionsGroupingReasonCode".
         */
        public static retrofit2.Call getListingsRestrictionsGroupingReasonCode$default(ItemService itemService, String signature, String userId, String asin, String jan, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getListingsRestrictionsGroupingReasonCode");
            }
            // Because Retrofit omits null fields, a defaulted asin drops out of the form instead
            // of being sent empty.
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

    /** The default-argument helpers above under the names some callers use. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Same name and arguments as the ItemServiceDefaults helper; it adds nothing but the
         * forward.
         */
        public static retrofit2.Call getListingsRestrictionsGroupingReasonCode$default(ItemService itemService, String signature, String userId, String asin, String jan, String clazz, String function, int mask, Object handler) {
            return ItemServiceDefaults.getListingsRestrictionsGroupingReasonCode$default(itemService, signature, userId, asin, jan, clazz, function, mask, handler);
        }
    }
}
