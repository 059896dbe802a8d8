/*
 * Declares the Retrofit endpoints of one server feature, all on the path /rapi/index. The class
 * and function query values pick the server-side handler, and signature and user_id go with every
 * request. Reads use GET, the invoice submission sends its amounts as a form body, and the delete
 * call POSTs with query values only. PricetarbinServiceDefaultImpls wraps every endpoint with a
 * bit mask that can set class to "pricetarbinService" and function to a handler name. DefaultImpls
 * re-exports three of those helpers under other names. A helper given a non-null last argument
 * throws UnsupportedOperationException instead of calling.
 */
package app.service;

import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinAddressSetResults;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinAvailibilityResults;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinDetailResult;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PricetarbinShippingRateResults;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDateTimeZoneResults;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ValidatedShukaAddressResults;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PricetarbinService {

    /**
     * Takes no other values, so class and function, together with signature and user_id, alone
     * decide what the server answers.
     */
    @GET("/rapi/index")
    Call<PricetarbinAvailibilityResults> isPricetarbinValidUser(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("class") String clz,
            @Query("function") String function
    );



    /**
     * Takes the same values as getAddressToUsePricetarbin. The two differ only in the function
     * value their helpers fill in and in the type the JSON response is read into.
     */
    @GET("/rapi/index")
    Call<PricetarbinDetailResult> getPricetarbinInvoiceRow(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("shipment_id") String shipmentId,
            @Query("class") String clz,
            @Query("function") String function
    );


    @GET("/rapi/index")
    Call<PricetarbinAddressSetResults> getAddressToUsePricetarbin(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("shipment_id") String shipmentId,
            @Query("class") String clz,
            @Query("function") String function
    );


    /**
     * number_of_package is passed as text, so the caller formats the count; any null value here is
     * left out of the query by Retrofit.
     */
    @GET("/rapi/index")
    Call<ShukaDateTimeZoneResults> getShukaDateTimeZone(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("number_of_package") String number_of_package,
            @Query("prefecture") String prefecture,
            @Query("class") String clz,
            @Query("function") String function
    );



    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> submitPricetarbinInvoice(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Field("norvatia_fee") String norvatia_fee,
            @Field("sedologi_fee") String sedologi_fee,
            @Field("ship_fee_amount") String ship_fee_amount,
            @Field("shipment_id") String shipment_id,
            @FieldMap Map<String, String> selectedStatuses,
            @Query("class") String clz,
            @Query("function") String function
    );



    /**
     * Has no body annotation, so every value, shipment_id included, travels in the query string of
     * a POST with an empty body.
     */
    @POST("/rapi/index")
    Call<NewPostResponse> deleteAndRepaymentPricetarbin(
            @Query("signature") String api_key,
            @Query("user_id") String user_id,
            @Query("shipment_id") String shipment_id,
            @Query("class") String clz,
            @Query("function") String function
    );

    /**
     * shuka_kosu is an int and is always sent as its decimal text, since a primitive cannot be
     * null. The String values may be null and then drop out of the query.
     */
    @GET("/rapi/index")
    Call<PricetarbinShippingRateResults> getPricetarbinShipFee(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("fba_center_id") String fba_center_id,
            @Query("from_en") String writeEnPrefecture,
            @Query("shuka_kosu") int fbaCenterCost,
            @Query("class") String clz,
            @Query("function") String function
    );

    /**
     * Every options entry becomes its own query parameter beside the named ones, so the caller
     * decides which address fields are sent. A null key or value in the map makes Retrofit throw.
     */
    @GET("/rapi/index")
    Call<ValidatedShukaAddressResults> getValidatedShukaAddress(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @QueryMap Map<String, String> options,
            @Query("class") String clz,
            @Query("function") String function
    );

    final class PricetarbinServiceDefaultImpls {
        /**
         * Bits 8 and 16 stand for class and function, the fourth and fifth endpoint parameters,
         * because shipment_id sits before them. Example: mask 24 sends class "pricetarbinService"
         * and function "reg_deleteAndRepaymentPricetarbin".
         */
        public static Call deleteAndRepaymentPricetarbin(PricetarbinService pricetarbinService, String str, String str2, String str3, String str4, String str5, int i, Object obj) {
            if (obj == null) {
                return pricetarbinService.deleteAndRepaymentPricetarbin(str, str2, str3, (i & 8) != 0 ? "pricetarbinService" : str4, (i & 16) != 0 ? "reg_deleteAndRepaymentPricetarbin" : str5);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteAndRepaymentPricetarbin");
        }
        public static Call getAddressToUsePricetarbin(PricetarbinService pricetarbinService, String str, String str2, String str3, String str4, String str5, int i, Object obj) {
            if (obj == null) {
                return pricetarbinService.getAddressToUsePricetarbin(str, str2, str3, (i & 8) != 0 ? "pricetarbinService" : str4, (i & 16) != 0 ? "reg_getAddressToUsePricetarbin" : str5);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAddressToUsePricetarbin");
        }

        public static Call getPricetarbinInvoiceRow(PricetarbinService pricetarbinService, String str, String str2, String str3, String str4, String str5, int i, Object obj) {
            if (obj == null) {
                return pricetarbinService.getPricetarbinInvoiceRow(str, str2, str3, (i & 8) != 0 ? "pricetarbinService" : str4, (i & 16) != 0 ? "reg_getPricetarbinInvoiceRow" : str5);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPricetarbinInvoiceRow");
        }

        /**
         * There are two ints here: i is shuka_kosu and is passed straight through, while i2 is the
         * mask. Since i sits at position 4, class and function are positions 5 and 6, read through
         * bits 32 and 64.
         */
        public static Call getPricetarbinShipFee(PricetarbinService pricetarbinService, String str, String str2, String str3, String str4, int i, String str5, String str6, int i2, Object obj) {
            if (obj == null) {
                return pricetarbinService.getPricetarbinShipFee(str, str2, str3, str4, i, (i2 & 32) != 0 ? "pricetarbinService" : str5, (i2 & 64) != 0 ? "reg_getPricetarbinShipFee" : str6);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPricetarbinShipFee");
        }

        /**
         * With number_of_package and prefecture at positions 2 and 3, class and function move to
         * bits 16 and 32, and bit 8 is ignored.
         */
        public static Call getShukaDateTimeZone(PricetarbinService pricetarbinService, String str, String str2, String str3, String str4, String str5, String str6, int i, Object obj) {
            if (obj == null) {
                return pricetarbinService.getShukaDateTimeZone(str, str2, str3, str4, (i & 16) != 0 ? "pricetarbinService" : str5, (i & 32) != 0 ? "reg_getShukaDateTimeZone" : str6);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShukaDateTimeZone");
        }



        /**
         * The map stays at position 2 with no default, and bits 8 and 16 fill class and function.
         */
        public static Call getValidatedShukaAddress(PricetarbinService pricetarbinService, String str, String str2, Map map, String str3, String str4, int i, Object obj) {
            if (obj == null) {
                return pricetarbinService.getValidatedShukaAddress(str, str2, map, (i & 8) != 0 ? "pricetarbinService" : str3, (i & 16) != 0 ? "reg_getValidatedAddressAndRegisterPreviousAddressToUsePricetarbin" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getValidatedAddressAndRegisterPreviousAddressToUsePricetarbin");
        }



        /**
         * The shortest request: class and function are positions 2 and 3, so mask 12 (4+8) fills
         * both.
         */
        public static Call isPricetarbinValidUser(PricetarbinService pricetarbinService, String str, String str2, String str3, String str4, int i, Object obj) {
            if (obj == null) {
                return pricetarbinService.isPricetarbinValidUser(str, str2, (i & 4) != 0 ? "pricetarbinService" : str3, (i & 8) != 0 ? "reg_isPricetarbinValidUser" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isPricetarbinValidUser");
        }

        /**
         * Positions 0 to 6 hold signature, user_id, the fees, shipment_id and the map, none with a
         * default. Bits 128 and 256 fill class and function, so mask 384 fills both.
         */
        public static Call submitPricetarbinInvoice(PricetarbinService pricetarbinService, String str, String str2, String str3, String str4, String str5, String str6, Map map, String str7, String str8, int i, Object obj) {
            if (obj == null) {
                return pricetarbinService.submitPricetarbinInvoice(str, str2, str3, str4, str5, str6, map, (i & 128) != 0 ? "pricetarbinService" : str7, (i & 256) != 0 ? "reg_submitPricetarbinInvoice" : str8);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submit");
        }


    }

    /** The default-argument helpers above under the names some callers use. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Each method forwards its arguments unchanged. getShukaShipFee$default reaches
         * getPricetarbinShipFee and setPricetarbinInvoice$default reaches
         * submitPricetarbinInvoice, while the other five helpers have no alias here.
         */
        public static Call getShukaDateTimeZone$default(PricetarbinService pricetarbinService, String str, String str2, String str3, String str4, String str5, String str6, int i, Object obj) {
            return PricetarbinServiceDefaultImpls.getShukaDateTimeZone(pricetarbinService, str, str2, str3, str4, str5, str6, i, obj);
        }

        public static Call getShukaShipFee$default(PricetarbinService pricetarbinService, String str, String str2, String str3, String str4, int i, String str5, String str6, int i2, Object obj) {
            return PricetarbinServiceDefaultImpls.getPricetarbinShipFee(pricetarbinService, str, str2, str3, str4, i, str5, str6, i2, obj);
        }

        public static Call setPricetarbinInvoice$default(PricetarbinService pricetarbinService, String str, String str2, String str3, String str4, String str5, String str6, Map map, String str7, String str8, int i, Object obj) {
            return PricetarbinServiceDefaultImpls.submitPricetarbinInvoice(pricetarbinService, str, str2, str3, str4, str5, str6, map, str7, str8, i, obj);
        }
    }
}
