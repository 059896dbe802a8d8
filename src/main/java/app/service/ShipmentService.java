/*
 * Declares the Retrofit calls the app makes for shipment work: reading and saving the default ship
 * address, building an inbound shipment plan step by step, fetching label PDFs, and listing,
 * deleting and pricing shipments. It also registers shipments and SKUs and updates tracking
 * numbers. Every call goes to the one path /rapi/index, carries signature and user_id, and picks
 * the server action with its class and function values. The nested DefaultImpls helpers put in the
 * class shipmentService and a fixed reg_ function when the matching defaultMask bits are set, and
 * ShipmentServiceDefaults forwards to them under other names. Nothing is sent until the returned
 * Call is executed or enqueued.
 */
package app.service;

import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.NewPostResponseNoData;
import net.dalsafen.pricetarandroid.model.data.PdfOrder;
import net.dalsafen.pricetarandroid.model.data.ShipAddress;
import net.dalsafen.pricetarandroid.model.data.ShipmentData;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanResult;
import net.dalsafen.pricetarandroid.model.data.shipment.ProfitResult;
import net.dalsafen.pricetarandroid.model.data.shipment.ShipmentPreflightTestResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation from these annotations. Parameter order matters, because the
 * DefaultImpls masks address arguments by position; inserting a parameter moves every later bit.
 */
public interface ShipmentService {
    /**
     * Plain GET with all four values in the query string. shipAddress$default pairs it with
     * reg_getDefaultShipAddressData, and postShipAddress$default pairs the write call with
     * reg_setDefaultShipAddressData.
     */
    @GET("/rapi/index")
    Call<ShipAddress> shipAddress(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Form POST: signature, user_id and every entry of params go in the body, while class and
     * function stay in the query string. Retrofit rejects a null key or value in params with an
     * exception when the request is built, so callers must drop such entries first.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<ShipmentPreflightTestResult> createInboundShipmentPlanV1ForMobile(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @FieldMap Map<String, String> params,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Here class and function are form fields, not query parameters. The query string stays empty
     * and the whole request, action selectors included, is in the form body.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> replacementFbaThreadForPlanCopy(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @Field("shipment_id") String shipmentId,
            @Field("class") String className,
            @Field("function") String function
    );

    /**
     * GET with the entries of params added to the query string next to the fixed keys. If params
     * repeats a key such as user_id, both copies end up in the URL, because Retrofit appends query
     * parameters rather than replacing them.
     */
    @GET("/rapi/index")
    Call<PdfOrder> shipmentLabelPdf(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @QueryMap Map<String, String> params,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Same shape and result type as shipmentLabelPdf; only the default function differs
     * (reg_getUrlOfItemLabelPdf). A caller passing its own function can therefore reach either
     * action through either method.
     */
    @GET("/rapi/index")
    Call<PdfOrder> shipmentItemLabelPdf(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @QueryMap Map<String, String> params,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Each element of packingGroupIdArray becomes its own packing_group_id_array[] form field, in
     * list order, so three ids yield three fields with that one name; Retrofit skips null
     * elements. Box dimensions and counts go as a single prebuilt string. The mask bits are high
     * (0x40 class, 0x80 function) because six arguments come first.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<ShipmentPreflightTestResult> setPackingInformationAndGenerateAndListPlacementOptionForMobile(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @Field("inbound_plan_id") String inboundPlanId,
            @Field("packing_option_id") String packingOptionId,
            @Field("packing_group_id_array[]") List<String> packingGroupIdArray,
            @Field("box_dimension_and_number_array_list") String boxDimensionAndNumberArrayList,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Two named fields and a free params map share one body. A key in params equal to
     * inbound_plan_id or placement_option_id would be encoded twice. The result type is
     * NewPostResponseNoData, not NewPostResponse.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponseNoData> confirmPlacementOptionAndGenerateAndListTransportationOptionsForMobile(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @Field("inbound_plan_id") String inboundPlanId,
            @Field("placement_option_id") String placementOptionId,
            @FieldMap Map<String, String> params,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Form POST carrying the plan id plus whatever params holds. With four arguments before class,
     * its helper uses 0x10 for class and 0x20 for function.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> confirmTransportationOptionsByAlphaCode(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @Field("inbound_plan_id") String inboundPlanId,
            @FieldMap Map<String, String> params,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Sends only the identity pair and the params entries as form fields. The three one-stop calls
     * (this one, getSaveDataForMakeShipmentPlanOneStopAction and removeSkuDataFromOneStopAction)
     * share the class shipmentService and differ only in the reg_ function each helper fills in.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> saveDataForMakeShipmentPlanOneStopActionComplementProductData(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @FieldMap Map<String, String> params,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * GET whose only data is the identity pair and the chosen action. With two arguments before
     * class, its helper's bits are 0x04 and 0x08.
     */
    @GET("/rapi/index")
    Call<ShipmentPlanResult>getSaveDataForMakeShipmentPlanOneStopAction(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Two FieldMaps are merged into one form body, params first and then list, so a key present in
     * both maps is sent twice. class and function are body fields here.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> registerShipmentFromPreCheckShipmentForApp(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @FieldMap Map<String, String> params,
            @FieldMap Map<String, String> list,
            @Field("class") String className,
            @Field("function") String function
    );

    /**
     * Each SKU in skus becomes a separate skus[] field. An empty list sends no skus[] field at
     * all, only the identity and action fields.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> registerSmallAndLight(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @Field("skus[]") List<String> skus,
            @Field("class") String className,
            @Field("function") String function
    );

    /**
     * Form POST whose body holds only signature, user_id and inbound_plan_id, while class and
     * function go in the query string. Its result type is ShipmentData, the same as list.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<ShipmentData> getShipmentListByInboundPlanId(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @Field("inbound_plan_id") String inboundPlanId,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * GET listing with the caller's filters taken from params. Retrofit throws when the request is
     * built if params itself is null.
     */
    @GET("/rapi/index")
    Call<ShipmentData> list(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @QueryMap Map<String, String> params,
            @Query("class") String className,
            @Query("function") String function
    );

    @POST("/rapi/index")
    Call<NewPostResponseNoData> postShipAddress(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @QueryMap Map<String, String> params,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Same URL-only POST shape as postShipAddress. No argument other than params can name what to
     * delete.
     */
    @POST("/rapi/index")
    Call<NewPostResponse> delete(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @QueryMap Map<String, String> params,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * URL-only POST keyed by shipment_po_number. A null number is left out of the query by
     * Retrofit rather than sent as text.
     */
    @POST("/rapi/index")
    Call<ProfitResult> getPriceAndProfitByShipment(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @Query("shipment_po_number") String shipmentPoNumber,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * number_of_packages is a primitive int, so it is always sent and cannot be left out. In the
     * helper, page_type defaults to Shipment.LabelType.PKG_LABEL_DEFAULT.getParams().
     */
    @GET("/rapi/index")
    Call<PdfOrder> shipmentLabelPdfForAmazon(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @Query("shipment_id") String shipmentId,
            @Query("number_of_packages") int packageNum,
            @Query("page_type") String pageType,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Each tracking number becomes its own tracking_numbers[] field, in list order, next to
     * shipment_id. Retrofit skips null elements of the list.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> updateShipmentTrackingDetails(
            @Field("signature") String signature,
            @Field("user_id") String memberId,
            @Field("shipment_id") String shipmentId,
            @Field("tracking_numbers[]") List<String> trackingNumbers,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * signature and user_id go in the query string and only params fills the form body. The other
     * form calls put the identity pair in the body.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> removeSkuDataFromOneStopAction(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @FieldMap Map<String, String> params,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Default arguments: each bit set in defaultMask replaces the argument at that
     * parameter position with its default value.
     */
    final class DefaultImpls {
        /**
         * Class and function are the fourth and fifth arguments (positions 3 and 4), hence bits
         * 0x08 and 0x10. Mask 0x18 replaces both, giving shipmentService and
         * reg_createInboundShipmentPlanV1ForMobile. Mask 0 passes the caller's values through, and
         * no mask ever replaces signature, memberId or params.
         */
        public static Call<ShipmentPreflightTestResult> createInboundShipmentPlanV1ForMobile$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            // A non-null handler makes the helper throw UnsupportedOperationException before any
            // request is built.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createInboundShipmentPlanV1ForMobile");
            }
            // Both defaults are fixed literals, used only when their mask bit is set. Otherwise
            // the caller's value is used even if it is null, and Retrofit then leaves class or
            // function out of the request.
            String subClassName = "shipmentService";
            String subFunction = "reg_createInboundShipmentPlanV1ForMobile";
            return service.createInboundShipmentPlanV1ForMobile(
                    signature,
                    memberId,
                    params,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        public static Call<NewPostResponse> replacementFbaThreadForPlanCopy$default(ShipmentService service, String signature, String memberId, String shipmentId, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copy");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_replacementFbaThreadByShipmentIdForPlanCopy";
            return service.replacementFbaThreadForPlanCopy(
                    signature,
                    memberId,
                    shipmentId,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * Example: mask 0x10 alone keeps the caller's class and sets function to
         * reg_getUrlOfShipmentLabelPdf; mask 0x08 alone does the reverse.
         */
        public static Call<PdfOrder> shipmentLabelPdf$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shipmentLabelPdf");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_getUrlOfShipmentLabelPdf";
            return service.shipmentLabelPdf(
                    signature,
                    memberId,
                    params,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * Same mask layout as shipmentLabelPdf$default; only the default function,
         * reg_getUrlOfItemLabelPdf, differs.
         */
        public static Call<PdfOrder> shipmentItemLabelPdf$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shipmentItemLabelPdf");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_getUrlOfItemLabelPdf";
            return service.shipmentItemLabelPdf(
                    signature,
                    memberId,
                    params,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * Six arguments come before class, so class is bit 0x40 and function is bit 0x80. Bits
         * 0x01 to 0x20 change nothing, because those arguments have no defaults. Mask 0xC0 fills
         * in shipmentService and
         * reg_setPackingInformationAndGenerateAndListPlacementOptionForMobile.
         */
        public static Call<ShipmentPreflightTestResult> setPackingInformationAndGenerateAndListPlacementOptionForMobile$default(ShipmentService service, String signature, String memberId, String inboundPlanId, String packingOptionId, List<String> packingGroupIdArray, String boxDimensionAndNumberArrayList, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPackingInformationAndGenerateAndListPlacementOptionForMobile");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_setPackingInformationAndGenerateAndListPlacementOptionForMobile";
            return service.setPackingInformationAndGenerateAndListPlacementOptionForMobile(
                    signature,
                    memberId,
                    inboundPlanId,
                    packingOptionId,
                    packingGroupIdArray,
                    boxDimensionAndNumberArrayList,
                    (defaultMask & 0x40) != 0 ? subClassName : className,
                    (defaultMask & 0x80) != 0 ? subFunction : function
            );
        }

        /**
         * Class is at position 5 and function at 6, giving bits 0x20 and 0x40. Mask 0x60 replaces
         * both, while the plan id, placement id and params map are always forwarded unchanged.
         */
        public static Call<NewPostResponseNoData> confirmPlacementOptionAndGenerateAndListTransportationOptionsForMobile$default(ShipmentService service, String signature, String memberId, String inboundPlanId, String placementOptionId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmPlacementOptionAndGenerateAndListTransportationOptionsForMobile");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_confirmPlacementOptionAndGenerateAndListTransportationOptionsForMobile";
            return service.confirmPlacementOptionAndGenerateAndListTransportationOptionsForMobile(
                    signature,
                    memberId,
                    inboundPlanId,
                    placementOptionId,
                    params,
                    (defaultMask & 0x20) != 0 ? subClassName : className,
                    (defaultMask & 0x40) != 0 ? subFunction : function
            );
        }

        /**
         * Four arguments come before class, so the bits are 0x10 and 0x20. Mask 0x30 selects
         * shipmentService and reg_confirmTransportationOptionsByAlphaCode.
         */
        public static Call<NewPostResponse> confirmTransportationOptionsByAlphaCode$default(ShipmentService service, String signature, String memberId, String inboundPlanId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmTransportationOptionsByAlphaCode");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_confirmTransportationOptionsByAlphaCode";
            return service.confirmTransportationOptionsByAlphaCode(
                    signature,
                    memberId,
                    inboundPlanId,
                    params,
                    (defaultMask & 0x10) != 0 ? subClassName : className,
                    (defaultMask & 0x20) != 0 ? subFunction : function
            );
        }

        /**
         * Standard layout with one map argument: 0x08 for class and 0x10 for function, which
         * defaults to reg_saveDataForMakeShipmentPlanOneStopActionComplementProductData.
         */
        public static Call<NewPostResponse> saveDataForMakeShipmentPlanOneStopActionComplementProductData$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveDataForMakeShipmentPlanOneStopActionComplementProductData");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_saveDataForMakeShipmentPlanOneStopActionComplementProductData";
            return service.saveDataForMakeShipmentPlanOneStopActionComplementProductData(
                    signature,
                    memberId,
                    params,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * Only two arguments come before class, so the bits drop to 0x04 and 0x08. Passing 0x18
         * here would replace function but keep the caller's class, because 0x18 & 0x04 is 0 and
         * 0x10 matches no argument.
         */
        public static Call<ShipAddress> shipAddress$default(ShipmentService service, String signature, String memberId, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shipAddress");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_getDefaultShipAddressData";
            return service.shipAddress(
                    signature,
                    memberId,
                    (defaultMask & 0x04) != 0 ? subClassName : className,
                    (defaultMask & 0x08) != 0 ? subFunction : function
            );
        }

        /**
         * Bits 0x08 and 0x10. The params map passes through untouched and the function defaults to
         * reg_deleteShipment.
         */
        public static Call<NewPostResponse> delete$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: delete");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_deleteShipment";
            return service.delete(
                    signature,
                    memberId,
                    params,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * shipmentPoNumber is at position 2, so class and function use 0x08 and 0x10. The function
         * defaults to reg_getPriceInformationByShipmentPoNumber.
         */
        public static Call<ProfitResult> getPriceAndProfitByShipment$default(ShipmentService service, String signature, String memberId, String shipmentPoNumber, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPriceAndProfitByShipment");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_getPriceInformationByShipmentPoNumber";
            return service.getPriceAndProfitByShipment(
                    signature,
                    memberId,
                    shipmentPoNumber,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * The only ShipmentService helper that also defaults a data argument: bit 0x10 replaces
         * pageType with the enum constant's getParams() value, which is evaluated only when that
         * bit is set. Class and function use 0x20 and 0x40. Example: mask 0x70 fills in pageType,
         * shipmentService and the default function, while packageNum always comes from the caller.
         */
        public static Call<PdfOrder> shipmentLabelPdfForAmazon$default(ShipmentService service, String signature, String memberId, String shipmentId, int packageNum, String pageType, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shipmentLabelPdfForAmazon");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_getUrlOfShipmentLabelPdfAmazonVer";
            return service.shipmentLabelPdfForAmazon(
                    signature,
                    memberId,
                    shipmentId,
                    packageNum,
                    (defaultMask & 0x10) != 0 ? Shipment.LabelType.PKG_LABEL_DEFAULT.getParams() : pageType,
                    (defaultMask & 0x20) != 0 ? subClassName : className,
                    (defaultMask & 0x40) != 0 ? subFunction : function
            );
        }

        /**
         * Two arguments after memberId push class to bit 0x10 and function to bit 0x20. Mask 0x30
         * selects reg_updateShipmentTrackingDetails.
         */
        public static Call<NewPostResponse> updateShipmentTrackingDetails$default(ShipmentService service, String signature, String memberId, String shipmentId, List<String> trackingNumbers, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateShipmentTrackingDetails");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_updateShipmentTrackingDetails";
            return service.updateShipmentTrackingDetails(
                    signature,
                    memberId,
                    shipmentId,
                    trackingNumbers,
                    (defaultMask & 0x10) != 0 ? subClassName : className,
                    (defaultMask & 0x20) != 0 ? subFunction : function
            );
        }

        /**
         * As in shipAddress$default, only signature and memberId come before class, so bits 0x04
         * and 0x08 apply. The function defaults to
         * reg_getSaveDataForMakeShipmentPlanOneStopActionForApp.
         */
        public static Call<ShipmentPlanResult> getSaveDataForMakeShipmentPlanOneStopAction$default(ShipmentService service, String signature, String memberId, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSaveDataForMakeShipmentPlanOneStopAction");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_getSaveDataForMakeShipmentPlanOneStopActionForApp";
            return service.getSaveDataForMakeShipmentPlanOneStopAction(
                    signature,
                    memberId,
                    (defaultMask & 0x04) != 0 ? subClassName : className,
                    (defaultMask & 0x08) != 0 ? subFunction : function
            );
        }

        /**
         * Bits 0x08 and 0x10 select shipmentService and reg_getShipmentList, and the filters in
         * params pass through unchanged.
         */
        public static Call<ShipmentData> list$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: list");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_getShipmentList";
            return service.list(
                    signature,
                    memberId,
                    params,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * The masks here (0x08/0x10) differ from shipAddress$default (0x04/0x08) because this
         * method has an extra params argument. Reusing one mask value for both calls would default
         * different arguments.
         */
        public static Call<NewPostResponseNoData> postShipAddress$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postShipAddress");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_setDefaultShipAddressData";
            return service.postShipAddress(
                    signature,
                    memberId,
                    params,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * Two map arguments come before class, so the bits are 0x10 and 0x20. Both maps are
         * forwarded in the same order, params then list.
         */
        public static Call<NewPostResponse> registerShipmentFromPreCheckShipmentForApp$default(ShipmentService service, String signature, String memberId, Map<String, String> params, Map<String, String> list, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerShipmentFromPreCheckShipmentForApp");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_registerShipmentFromPreCheckShipmentForApp";
            return service.registerShipmentFromPreCheckShipmentForApp(
                    signature,
                    memberId,
                    params,
                    list,
                    (defaultMask & 0x10) != 0 ? subClassName : className,
                    (defaultMask & 0x20) != 0 ? subFunction : function
            );
        }

        /**
         * Bits 0x08 and 0x10, with the default function reg_registerSmallAndLight.
         * registerSmallAndLightSkus$default routes here, so both names share this layout.
         */
        public static Call<NewPostResponse> registerSmallAndLight$default(ShipmentService service, String signature, String memberId, List<String> skus, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerSmallAndLight");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_registerSmallAndLight";
            return service.registerSmallAndLight(
                    signature,
                    memberId,
                    skus,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * Bits 0x08 and 0x10 select shipmentService and reg_getShipmentListByInboundPlanId.
         * ShipmentServiceDefaults.getShipmentListByInboundPlanId forwards here.
         */
        public static Call<ShipmentData> getShipmentListByInboundPlanId$default(ShipmentService service, String signature, String memberId, String inboundPlanId, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShipmentListByInboundPlanId");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_getShipmentListByInboundPlanId";
            return service.getShipmentListByInboundPlanId(
                    signature,
                    memberId,
                    inboundPlanId,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * The function defaults to reg_removeCheckedSkuFromSavesDataForOneStopAction. Two aliases
         * below route to this helper, so changing it changes all three names.
         */
        public static Call<NewPostResponse> removeSkuDataFromOneStopAction$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeSkuDataFromOneStopAction");
            }
            String subClassName = "shipmentService";
            String subFunction = "reg_removeCheckedSkuFromSavesDataForOneStopAction";
            return service.removeSkuDataFromOneStopAction(
                    signature,
                    memberId,
                    params,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }
    
        /**
         * Forwards its arguments unchanged, so the handler check, the defaults and the 0x08/0x10
         * bits all come from registerSmallAndLight$default.
         */
        public static Call<NewPostResponse> registerSmallAndLightSkus$default(ShipmentService service, String signature, String memberId, List<String> skus, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.registerSmallAndLight$default(service, signature, memberId, skus, className, function, defaultMask, handler);
        }

        /**
         * Alias of removeSkuDataFromOneStopAction$default; bits 0x08 and 0x10 keep their meaning.
         */
        public static Call<NewPostResponse> removeCheckedSkuFromSavesDataForOneStopAction$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.removeSkuDataFromOneStopAction$default(service, signature, memberId, params, className, function, defaultMask, handler);
        }
    
        /**
         * A second alias of the same helper, so identical arguments produce identical requests
         * through either name.
         */
        public static Call<NewPostResponse> deleteCheckedSkus$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.removeSkuDataFromOneStopAction$default(service, signature, memberId, params, className, function, defaultMask, handler);
        }
    }

    /** The default-argument helpers above under the names some callers use. */
    final class ShipmentServiceDefaults {
        /**
         * Private constructor: the class holds only static forwarders and cannot be instantiated
         * from outside.
         */
        private ShipmentServiceDefaults() {
        }

        /**
         * Despite the shorter name it takes the full argument list, defaultMask and handler
         * included. Masks therefore keep the 0x20/0x40 layout of the helper it calls.
         */
        public static Call<NewPostResponseNoData> confirmPlacementOption(ShipmentService service, String signature, String memberId, String inboundPlanId, String placementOptionId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.confirmPlacementOptionAndGenerateAndListTransportationOptionsForMobile$default(service, signature, memberId, inboundPlanId, placementOptionId, params, className, function, defaultMask, handler);
        }

        /**
         * Shares the interface method's name but is a static method that takes the service first.
         * It forwards unchanged, with bits 0x10 and 0x20.
         */
        public static Call<NewPostResponse> confirmTransportationOptionsByAlphaCode(ShipmentService service, String signature, String memberId, String inboundPlanId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.confirmTransportationOptionsByAlphaCode$default(service, signature, memberId, inboundPlanId, params, className, function, defaultMask, handler);
        }

        /**
         * Static forwarder with the service first; masks follow the helper's 0x08/0x10 layout.
         */
        public static Call<ShipmentData> getShipmentListByInboundPlanId(ShipmentService service, String signature, String memberId, String inboundPlanId, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.getShipmentListByInboundPlanId$default(service, signature, memberId, inboundPlanId, className, function, defaultMask, handler);
        }

        /**
         * Forwards to DefaultImpls.postShipAddress$default with identical arguments and mask bits.
         */
        public static Call<NewPostResponseNoData> postShipAddress$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.postShipAddress$default(service, signature, memberId, params, className, function, defaultMask, handler);
        }

        /**
         * Forwards with the low bits 0x04 and 0x08 of shipAddress$default unchanged.
         */
        public static Call<ShipAddress> shipAddress$default(ShipmentService service, String signature, String memberId, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.shipAddress$default(service, signature, memberId, className, function, defaultMask, handler);
        }

        /**
         * Forwards unchanged; bits 0x08 and 0x10 default class and function.
         */
        public static Call<PdfOrder> shipmentItemLabelPdf$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.shipmentItemLabelPdf$default(service, signature, memberId, params, className, function, defaultMask, handler);
        }

        /**
         * Forwards unchanged; bits 0x08 and 0x10 default class and function.
         */
        public static Call<PdfOrder> shipmentLabelPdf$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.shipmentLabelPdf$default(service, signature, memberId, params, className, function, defaultMask, handler);
        }

        /**
         * The pageType default on bit 0x10 still applies through this forwarder, and class and
         * function stay at 0x20 and 0x40.
         */
        public static Call<PdfOrder> shipmentLabelPdfForAmazon$default(ShipmentService service, String signature, String memberId, String shipmentId, int packageNum, String pageType, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.shipmentLabelPdfForAmazon$default(service, signature, memberId, shipmentId, packageNum, pageType, className, function, defaultMask, handler);
        }

        /**
         * Forwards to the packing-information helper, so class and function remain bits 0x40 and
         * 0x80 under this name too.
         */
        public static Call<ShipmentPreflightTestResult> submitPlanWithBoxConfigs$default(ShipmentService service, String signature, String memberId, String inboundPlanId, String packingOptionId, List<String> packingGroupIdArray, String boxDimensionAndNumberArrayList, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.setPackingInformationAndGenerateAndListPlacementOptionForMobile$default(service, signature, memberId, inboundPlanId, packingOptionId, packingGroupIdArray, boxDimensionAndNumberArrayList, className, function, defaultMask, handler);
        }

        /**
         * Forwards unchanged; class and function are bits 0x10 and 0x20.
         */
        public static Call<NewPostResponse> updateShipmentTrackingDetails$default(ShipmentService service, String signature, String memberId, String shipmentId, List<String> trackingNumbers, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.updateShipmentTrackingDetails$default(service, signature, memberId, shipmentId, trackingNumbers, className, function, defaultMask, handler);
        }

        /**
         * Forwards unchanged; class and function are bits 0x08 and 0x10.
         */
        public static Call<ShipmentPreflightTestResult> createInboundShipmentPlanV1ForMobile$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.createInboundShipmentPlanV1ForMobile$default(service, signature, memberId, params, className, function, defaultMask, handler);
        }

        /**
         * Forwards both maps in the same order; class and function are bits 0x10 and 0x20.
         */
        public static Call<NewPostResponse> registerShipmentFromPreCheckShipmentForApp$default(ShipmentService service, String signature, String memberId, Map<String, String> params, Map<String, String> list, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.registerShipmentFromPreCheckShipmentForApp$default(service, signature, memberId, params, list, className, function, defaultMask, handler);
        }

        /**
         * Forwards unchanged, the same as the two aliases inside DefaultImpls.
         */
        public static Call<NewPostResponse> removeSkuDataFromOneStopAction$default(ShipmentService service, String signature, String memberId, Map<String, String> params, String className, String function, int defaultMask, Object handler) {
            return DefaultImpls.removeSkuDataFromOneStopAction$default(service, signature, memberId, params, className, function, defaultMask, handler);
        }
    }
}
