/*
 * Declares the Retrofit endpoints for looking up items and for registering or exhibiting products,
 * plus static helpers that fill in default values. Item lookups are GET requests on two paths. The
 * three write calls POST to one shared path, where the class and function values choose what the
 * server runs. Each helper takes every endpoint argument plus an int bit mask, and then calls the
 * matching endpoint on the given service instance. In the mask, a set bit 1<<k means "replace
 * parameter k, counted from zero, with its default". A helper given a non-null last argument
 * throws UnsupportedOperationException instead of calling.
 */
package app.service;

import net.dalsafen.pricetarandroid.model.data.CheckProduct;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InventoryService2 {


    /**
     * Sends the products as one JSON string in the URL query with no form body, so the whole
     * payload counts toward the URL length.
     */
    @POST("/rapi/index")
    Call<NewPostResponse> reserveFullParams(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("products") String productsJsonData,
            @Query("class") String clz,
            @Query("function") String function
    );

    /**
     * Uses the same path as searchItemsByPage and scanner. The type value tells the server how to
     * read value, and the helper defaults type to "asin".
     */
    @GET("/api/searchitem/ver/1.2")
    Call<CheckProduct> checkProductDetail(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("value") String value,
            @Query("type") String type
    );


    /**
     * Pages through the same search by sending page, written as its decimal text, in place of
     * type.
     */
    @GET("/api/searchitem/ver/1.2")
    Call<CheckProduct> searchItemsByPage(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("value") String value,
            @Query("page") int page
    );

    /** searchItemsByPage under the name ProductCheckPresenter uses. */
    default Call<CheckProduct> checkProduct(String signature, String userId, String value, int page) {
        return searchItemsByPage(signature, userId, value, page);
    }

    /**
     * Sends every value as a form field in the body. The products[0][...] keys all name entry 0,
     * so one call carries exactly one product.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> reserveSingleQuick(
            @Field("signature") String apiKey,
            @Field("user_id") String userId,
            @Field("products[0][code]") String productCode,
            @Field("products[0][title]") String productTitle,
            @Field("products[0][toFba]") String productToFba,
            @Field("class") String clz,
            @Field("function") String function
    );



    /**
     * Takes the same four values as checkProductDetail but on its own path, and its helper also
     * defaults type to "asin".
     */
    @GET("/api/checkitemslist")
    Call<CheckProduct> checkProductsList(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("value") String value,
            @Query("type") String type
    );




    /**
     * Builds the same request as checkProductDetail; only the helper default differs, giving "ean"
     * for type.
     */
    @GET("/api/searchitem/ver/1.2")
    Call<CheckProduct> scanner(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("value") String value,
            @Query("type") String type
    );


    /**
     * Puts all seven values in the URL query and sends no form body; the helper can default the
     * last four.
     */
    @POST("/rapi/index")
    Call<NewPostResponse> exhibit(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("jsonParam") String jsonParam,
            @Query("applyHazardousMode") String applyHazardousMode,
            @Query("applyMode") String applyMode,
            @Query("class") String clz,
            @Query("function") String function
    );


    /**
     * Each helper reads its mask against the parameter positions of the endpoint call, with
     * signature at position 0. So bit 8 always means the fourth endpoint parameter.
     */
    final class InventoryServiceDefaultImpls {

        public static Call checkProductDetail(InventoryService2 inventoryService, String str, String str2, String str3, String str4, int i, Object obj) {
            if (obj == null) {
                // With mask 8 and str4 "x", the request still sends type "asin". With mask 0, str4
                // is sent unchanged, and a null there is left out of the query by Retrofit.
                return inventoryService.checkProductDetail(str, str2, str3, (i & 8) != 0 ? "asin" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkProductDetail");
        }

        public static Call checkProductsList(InventoryService2 inventoryService,String str, String str2, String str3, String str4, int i, Object obj) {
            if (obj == null) {
                return inventoryService.checkProductsList(str, str2, str3, (i & 8) != 0 ? "asin" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkProductsList");
        }

        public static Call exhibit(InventoryService2 inventoryService, String str, String str2, String str3, String str4, String str5, String str6, String str7, int i, Object obj) {
            if (obj == null) {
                // Example: mask 120 (8+16+32+64) replaces the last four values, sending
                // applyHazardousMode "full_mode", applyMode "CHOICE", class "inventoryService" and
                // function "reg_makeInventoryJsonVersion".
                return inventoryService.exhibit(str, str2, str3, (i & 8) != 0 ? "full_mode" : str4, (i & 16) != 0 ? "CHOICE" : str5, (i & 32) != 0 ? "inventoryService" : str6, (i & 64) != 0 ? "reg_makeInventoryJsonVersion" : str7);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exhibit");
        }

        public static Call reserveFullParams(InventoryService2 inventoryService, String str, String str2, String str3, String str4, String str5, int i, Object obj) {
            if (obj == null) {
                // Bits 8 and 16 map to class and function. The products JSON at position 2 has no
                // default, so bit 4 changes nothing.
                return inventoryService.reserveFullParams(str, str2, str3, (i & 8) != 0 ? "inventoryService" : str4, (i & 16) != 0 ? "reg_registerPreProductItems" : str5);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reserveFullParams");
        }

        public static Call reserveSingleQuick(InventoryService2 inventoryService, String str, String str2, String str3, String str4, String str5, String str6, String str7, int i, Object obj) {
            if (obj == null) {
                // The product fields at positions 2 to 4 have no default, so only bits 32 and 64
                // are read and any other set bit is ignored.
                return inventoryService.reserveSingleQuick(str, str2, str3, str4, str5, (i & 32) != 0 ? "inventoryService" : str6, (i & 64) != 0 ? "reg_registerPreProductItems" : str7);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reserveSingleQuick");
        }

        public static Call scanner(InventoryService2 inventoryService, String str, String str2, String str3, String str4, int i, Object obj) {
            if (obj == null) {
                return inventoryService.scanner(str, str2, str3, (i & 8) != 0 ? "ean" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scanner");
        }
    }

    /** The default-argument helpers above under the names some callers use. */
    final class DefaultImpls {
        /**
         * The private constructor keeps this holder of static methods from being instantiated.
         */
        private DefaultImpls() {
        }

        /**
         * Re-exports five of the six helpers, each forwarding its arguments unchanged, so the mask
         * and the non-null-last-argument rule work as in InventoryServiceDefaultImpls. Exhibit's
         * defaults are reached only through InventoryServiceDefaultImpls.exhibit.
         */
        public static Call checkProductDetail$default(InventoryService2 inventoryService, String str, String str2, String str3, String str4, int i, Object obj) {
            return InventoryServiceDefaultImpls.checkProductDetail(inventoryService, str, str2, str3, str4, i, obj);
        }

        public static Call checkProductsList$default(InventoryService2 inventoryService,String str, String str2, String str3, String str4, int i, Object obj) {
            return InventoryServiceDefaultImpls.checkProductsList(inventoryService, str, str2, str3, str4, i, obj);
        }

        public static Call reserveFullParams$default(InventoryService2 inventoryService, String str, String str2, String str3, String str4, String str5, int i, Object obj) {
            return InventoryServiceDefaultImpls.reserveFullParams(inventoryService, str, str2, str3, str4, str5, i, obj);
        }

        public static Call reserveSingleQuick$default(InventoryService2 inventoryService, String str, String str2, String str3, String str4, String str5, String str6, String str7, int i, Object obj) {
            return InventoryServiceDefaultImpls.reserveSingleQuick(inventoryService, str, str2, str3, str4, str5, str6, str7, i, obj);
        }

        public static Call scanner$default(InventoryService2 inventoryService, String str, String str2, String str3, String str4, int i, Object obj) {
            return InventoryServiceDefaultImpls.scanner(inventoryService, str, str2, str3, str4, i, obj);
        }
    }
}
