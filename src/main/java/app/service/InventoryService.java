/*
 * Declares the Retrofit calls for inventory lists, purchase lists, custom and applied modes,
 * product edits and SKU image upload. Every call except editProduct goes to /rapi/index with
 * signature and user_id, and its class and function values pick the handler on the server.
 * editProduct posts to /api/editproduct instead. InventoryServiceDefaults turns a bit mask into
 * fixed strings for chosen arguments and then calls one abstract method, so several helper names
 * lead to the same request. The two default overloads and DefaultImpls are thin entry points into
 * those helpers, and none of them holds state.
 */
package app.service;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.InventoryResults;
import net.dalsafen.pricetarandroid.model.data.CustomModeResponse;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.NewPostResponseNoData;
import net.dalsafen.pricetarandroid.model.data.SkuImageResponse;
import net.dalsafen.pricetarandroid.model.data.TableRowChangesResponse;
import net.dalsafen.pricetarandroid.model.data.TotalInventoryResponse;
import net.dalsafen.pricetarandroid.model.data.inventory.PurchaseProductListResponse;

import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface InventoryService {

    /**
     * The month travels in the ym form field. getPurchaseProductListBySpecifiedMonth$default is
     * the helper that fills class and function for this request.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/rapi/index")
    retrofit2.Call<PurchaseProductListResponse> getPurchaseProductList(
            @retrofit2.http.Field("signature") String signature,
            @retrofit2.http.Field("user_id") String userId,
            @retrofit2.http.Field("ym") String yyyyMM,
            @retrofit2.http.Field("class") String clazz,
            @retrofit2.http.Field("function") String function
    );

    /**
     * Retrofit adds the entries of params as extra query parameters alongside the named ones.
     * getCustomMode$default supplies the usual class and function.
     */
    @retrofit2.http.GET("/rapi/index")
    retrofit2.Call<CustomModeResponse> getCustomMode(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @QueryMap() Map<String, String> params,
            @Query("class") String clazz,
            @Query("function") String function
    );

    /**
     * Besides the free-form entries in params, two named fields carry the hazardous-mode and mode
     * choices. updateInventoryItem$default defaults them to "full_mode" and "CHOICE".
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/rapi/index")
    retrofit2.Call<NewPostResponseNoData> applyMode(
            @retrofit2.http.Field("signature") String signature,
            @retrofit2.http.Field("user_id") String userId,
            @retrofit2.http.FieldMap() Map<String, String> params,
            @retrofit2.http.Field("applyHazardousMode") String applyHazardousMode,
            @retrofit2.http.Field("applyMode") String applyMode,
            @retrofit2.http.Field("class") String clazz,
            @retrofit2.http.Field("function") String function
    );

    /**
     * Unlike the other calls here, signature, id and every entry of params travel in the URL query
     * string. The method has no body parameter, and the annotation fixes the Content-Type header.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("/api/editproduct")
    retrofit2.Call<TableRowChangesResponse> editProduct(
            @Query("signature") String signature,
            @Query("id") String id,
            @QueryMap() Map<String, String> params
    );

    /**
     * Sends each entry of params as its own form field. inputSize$default reaches this call with
     * function "reg_sizeInput".
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/rapi/index")
    retrofit2.Call<NewPostResponse> postNewPost(
            @retrofit2.http.Field("signature") String signature,
            @retrofit2.http.Field("user_id") String userId,
            @retrofit2.http.FieldMap() Map<String, String> params,
            @retrofit2.http.Field("class") String clazz,
            @retrofit2.http.Field("function") String function
    );

    /**
     * page is an int, while limit, format, mode and version are strings. The four-argument default
     * overload below fills those strings, plus class and function, in one step.
     */
    @retrofit2.http.GET("/rapi/index")
    retrofit2.Call<InventoryResults> getInventoryListWithPushNoticeFlag(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @QueryMap() Map<String, String> params,
            @Query("page") int page,
            @Query("limit") String limit,
            @Query("format") String format,
            @Query("mode") String mode,
            @Query("version") String version,
            @Query("class") String clazz,
            @Query("function") String function
    );

    /**
     * Here page and limit are both ints, unlike the string limit of the inventory list calls.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/rapi/index")
    retrofit2.Call<PurchaseProductListResponse> getPurchaseProductListGroupByDate(
            @retrofit2.http.Field("signature") String signature,
            @retrofit2.http.Field("user_id") String userId,
            @retrofit2.http.Field("page") int page,
            @retrofit2.http.Field("limit") int limit,
            @retrofit2.http.Field("class") String clazz,
            @retrofit2.http.Field("function") String function
    );

    /**
     * signature, user_id and purchased_product_id go in the form body, while class and function
     * are sent as query parameters on the URL.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/rapi/index")
    retrofit2.Call<NewPostResponseNoData> deletePurchaseProductListById(
            @retrofit2.http.Field("signature") String signature,
            @retrofit2.http.Field("user_id") String userId,
            @retrofit2.http.Field("purchased_product_id") int id,
            @Query("class") String clazz,
            @Query("function") String function
    );

    @retrofit2.http.GET("/rapi/index")
    retrofit2.Call<TotalInventoryResponse> getMyTotalInventory(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Query("class") String clazz,
            @Query("function") String function
    );

    /**
     * Retrofit repeats mode[] once for each element of modes, so a one-element list sends a single
     * mode[] parameter.
     */
    @retrofit2.http.GET("/rapi/index")
    retrofit2.Call<InventoryResults> getInventoryList(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @QueryMap() Map<String, String> params,
            @Query("page") int page,
            @Query("mode[]") List<String> modes,
            @Query("limit") String limit,
            @Query("format") String format,
            @Query("version") String version,
            @Query("class") String clazz,
            @Query("function") String function
    );

    /**
     * The image is the only multipart part. signature, user_id, the params entries, class and
     * function all go in the query string.
     */
    @Multipart
    @retrofit2.http.POST("/rapi/index")
    retrofit2.Call<SkuImageResponse> uploadSkuImage(
            @Query("signature") String signature,
            @Query("user_id") String userId,
            @Part() MultipartBody.Part image,
            @QueryMap() Map<String, String> params,
            @Query("class") String clazz,
            @Query("function") String function
    );

    /** editProduct under the name InventoryEditPresenter uses. */
    default retrofit2.Call<TableRowChangesResponse> put(String signature, String id, Map<String, String> params) {
        return editProduct(signature, id, params);
    }

    /** getInventoryListWithPushNoticeFlag with the defaults of its $default helper (mask 1008). */
    @SuppressWarnings("unchecked")
    default retrofit2.Call<InventoryResults> getInventoryListWithPushNoticeFlag(String signature, String userId, Map<String, String> params, int page) {
        // 1008 is 16+32+64+128+256+512, the bits of limit, format, mode, version, clazz and
        // function, so all six nulls passed here are replaced. They become limit "10", format
        // "iphone", mode "DEFAULT", version "26501", class "inventoryService" and function
        // "reg_getInventoryListWithPushNoticeFlag". Only signature, userId, params and page come
        // from the caller.
        return InventoryServiceDefaults.getInventoryListWithPushNoticeFlag$default(this, signature, userId, params, page, null, null, null, null, null, null, 1008, null);
    }

    /** uploadSkuImage with the defaults of its $default helper (mask 48). */
    @SuppressWarnings("unchecked")
    default retrofit2.Call<SkuImageResponse> uploadSkuImage(String signature, String userId, MultipartBody.Part image, Map<String, String> params) {
        // 48 is 16+32, the bits of clazz and function, so both nulls become "inventoryService" and
        // "reg_uploadSkuImage". image and params pass through unchanged.
        return InventoryServiceDefaults.uploadSkuImage$default(this, signature, userId, image, params, null, null, 48, null);
    }

    // Fills in default arguments for the parameters whose bits are set in the mask.
    final class InventoryServiceDefaults {
        /**
         * With signature at 1, userId at 2 and id at 4, the tested bits are 8 for clazz and 16 for
         * function, and other bits are ignored. In every helper of this class, directly or through
         * the one it forwards to, a non-null handler throws before anything else happens.
         */
        public static retrofit2.Call deletePurchaseProductListById$default(InventoryService inventoryService, String signature, String userId, int id, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deletePurchaseProductListById");
            }
            String defaultClass = "inventoryService";
            if ((mask & 8) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_deletePurchaseProductListById";
            if ((mask & 16) != 0) {
                function = defaultFunction;
            }
            return inventoryService.deletePurchaseProductListById(signature, userId, id, clazz, function);
        }

        /**
         * Bits 1, 2, 4 and 8 (signature, userId, map, page) are never tested, so those arguments
         * always pass through. Bits 16 to 512 each replace one string argument. For example, mask
         * 16 sends limit "10" and leaves format, mode, version, class and function as given.
         */
        public static retrofit2.Call getInventoryListWithPushNoticeFlag$default(InventoryService inventoryService, String signature, String userId, Map map, int page, String limit, String format, String mode, String version, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            // limit is a String in this request, so the default is the text "10", not a number.
            String defaultLimit = "10";
            if ((mask & 16) != 0) {
                limit = defaultLimit;
            }
            String defaultFormat = "iphone";
            if ((mask & 32) != 0) {
                format = defaultFormat;
            }
            String defaultMode = "DEFAULT";
            if ((mask & 64) != 0) {
                mode = defaultMode;
            }
            String defaultVersion = "26501";
            if ((mask & 128) != 0) {
                version = defaultVersion;
            }
            String defaultClass = "inventoryService";
            if ((mask & 256) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getInventoryListWithPushNoticeFlag";
            if ((mask & 512) != 0) {
                function = defaultFunction;
            }
            return inventoryService.getInventoryListWithPushNoticeFlag(signature, userId, map, page, limit, format, mode, version, clazz, function);
        }

        public static retrofit2.Call getCustomMode$default(InventoryService inventoryService, String signature, String userId, Map map, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCustomMode");
            }
            String defaultClass = "inventoryService";
            if ((mask & 8) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getCustomModeParams";
            if ((mask & 16) != 0) {
                function = defaultFunction;
            }
            return inventoryService.getCustomMode(signature, userId, map, clazz, function);
        }

        /**
         * Builds a getInventoryList request rather than a request of its own. Bit 16 stands for
         * modes, and bits 32 to 512 cover limit, format, version, clazz and function, with
         * function defaulting to "reg_getInventoryList".
         */
        public static retrofit2.Call getFbaForBarcode$default(InventoryService inventoryService, String signature, String userId, Map map, int page, List modes, String limit, String format, String version, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFbaForBarcode");
            }
            List modeList;
            if ((mask & 16) != 0) {
                // The default is a one-element list, which is sent as a single
                // mode[]=SEARCH_FROM_BARCODE query parameter.
                modeList = kotlin.collections.CollectionsKt.listOf("SEARCH_FROM_BARCODE");
            } else {
                modeList = modes;
            }
            String defaultLimit = "10";
            if ((mask & 32) != 0) {
                limit = defaultLimit;
            }
            String defaultFormat = "iphone";
            if ((mask & 64) != 0) {
                format = defaultFormat;
            }
            String defaultVersion = "26501";
            if ((mask & 128) != 0) {
                version = defaultVersion;
            }
            String defaultClass = "inventoryService";
            if ((mask & 256) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getInventoryList";
            if ((mask & 512) != 0) {
                function = defaultFunction;
            }
            return inventoryService.getInventoryList(signature, userId, map, page, modeList, limit, format, version, clazz, function);
        }

        /**
         * Sends getPurchaseProductList. yyyyMM holds bit 4 and has no default, so only 8 (clazz)
         * and 16 (function) are tested.
         */
        public static retrofit2.Call getPurchaseProductListBySpecifiedMonth$default(InventoryService inventoryService, String signature, String userId, String yyyyMM, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPurchaseProductListBySpecifiedMonth");
            }
            String defaultClass = "inventoryService";
            if ((mask & 8) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getPurchaseProductListBySpecifiedMonth";
            if ((mask & 16) != 0) {
                function = defaultFunction;
            }
            return inventoryService.getPurchaseProductList(signature, userId, yyyyMM, clazz, function);
        }

        /**
         * page and limit hold bits 4 and 8, which moves clazz and function to 16 and 32. Mask 48
         * fills both.
         */
        public static retrofit2.Call getPurchaseProductListGroupByDate$default(InventoryService inventoryService, String signature, String userId, int page, int limit, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPurchaseProductListGroupByDateOrderByDate");
            }
            String defaultClass = "inventoryService";
            if ((mask & 16) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getPurchaseProductListGroupByDateOrderByDate";
            if ((mask & 32) != 0) {
                function = defaultFunction;
            }
            return inventoryService.getPurchaseProductListGroupByDate(signature, userId, page, limit, clazz, function);
        }

        /**
         * Only three arguments come before clazz, so clazz is bit 4 and function bit 8. The
         * request sent is getMyTotalInventory.
         */
        public static retrofit2.Call getTotal$default(InventoryService inventoryService, String signature, String userId, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTotal");
            }
            String defaultClass = "inventoryService";
            if ((mask & 4) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_getMyTotalInventory";
            if ((mask & 8) != 0) {
                function = defaultFunction;
            }
            return inventoryService.getMyTotalInventory(signature, userId, clazz, function);
        }

        /**
         * Sends postNewPost with the map entries as form fields. Bits 8 and 16 select class
         * "inventoryService" and function "reg_sizeInput".
         */
        public static retrofit2.Call inputSize$default(InventoryService inventoryService, String signature, String userId, Map map, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: inputSize");
            }
            String defaultClass = "inventoryService";
            if ((mask & 8) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_sizeInput";
            if ((mask & 16) != 0) {
                function = defaultFunction;
            }
            return inventoryService.postNewPost(signature, userId, map, clazz, function);
        }

        /**
         * Four defaults follow map (bit 4): applyHazardousMode 8, applyMode 16, clazz 32 and
         * function 64. Mask 120 fills all four and sends applyMode with "full_mode", "CHOICE",
         * "inventoryService" and "reg_makeInventories".
         */
        public static retrofit2.Call updateInventoryItem$default(InventoryService inventoryService, String signature, String userId, Map map, String applyHazardousMode, String applyMode, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateInventoryItem");
            }
            String defaultApplyHazardousMode = "full_mode";
            if ((mask & 8) != 0) {
                applyHazardousMode = defaultApplyHazardousMode;
            }
            String defaultApplyMode = "CHOICE";
            if ((mask & 16) != 0) {
                applyMode = defaultApplyMode;
            }
            String defaultClass = "inventoryService";
            if ((mask & 32) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_makeInventories";
            if ((mask & 64) != 0) {
                function = defaultFunction;
            }
            return inventoryService.applyMode(signature, userId, map, applyHazardousMode, applyMode, clazz, function);
        }

        /**
         * image and map hold bits 4 and 8 and are never defaulted. The two nulls from the
         * four-argument uploadSkuImage overload are replaced through bits 16 and 32.
         */
        public static retrofit2.Call uploadSkuImage$default(InventoryService inventoryService, String signature, String userId, MultipartBody.Part image, Map map, String clazz, String function, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadSkuImage");
            }
            String defaultClass = "inventoryService";
            if ((mask & 16) != 0) {
                clazz = defaultClass;
            }
            String defaultFunction = "reg_uploadSkuImage";
            if ((mask & 32) != 0) {
                function = defaultFunction;
            }
            return inventoryService.uploadSkuImage(signature, userId, image, map, clazz, function);
        }
    
        /**
         * Alias with the same argument and mask layout; the method it calls performs the handler
         * check.
         */
        public static retrofit2.Call deletePurchased$default(InventoryService inventoryService, String signature, String userId, int id, String clazz, String function, int mask, Object handler) {
            return InventoryServiceDefaults.deletePurchaseProductListById$default(inventoryService, signature, userId, id, clazz, function, mask, handler);
        }
    }

    /** The default-argument helpers above under the names some callers use. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Forwards to getTotal$default, so clazz is bit 4 and function bit 8 here as well.
         */
        public static retrofit2.Call getTotalInventory(InventoryService inventoryService, String signature, String userId, String clazz, String function, int mask, Object handler) {
            return InventoryServiceDefaults.getTotal$default(inventoryService, signature, userId, clazz, function, mask, handler);
        }
    }
}
