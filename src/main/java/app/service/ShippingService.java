/*
 * Describes marketplace shipping requests as Retrofit calls, covering addresses, eligibility,
 * shipment creation, labels, cancellation, order detail and shipment info. Every call is a
 * form-encoded POST to /rapi/index: signature, user id and payload go in the body, while class and
 * function go in the query string. ShippingServiceDefaults supplies those two values from a
 * bitmask whose bits follow each helper's parameter order after the delegate, then calls the
 * abstract method on the same instance. DefaultImpls re-exposes five of the helpers under $default
 * names.
 */
package app.service;

import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.NewPostResponseNoData;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ValidatedShukaAddressResults;
import net.dalsafen.pricetarandroid.model.data.single.UrlOnlyResult;
import net.dalsafen.pricetarandroid.model.data.yamato.CourierServiceRecommendationResult;
import net.dalsafen.pricetarandroid.model.data.yamato.CreateNewShipmentResult;
import net.dalsafen.pricetarandroid.model.data.yamato.DeliveryServiceAvailabilityResults;
import net.dalsafen.pricetarandroid.model.data.yamato.MarketPlaceInvoiceRowResult;
import net.dalsafen.pricetarandroid.model.data.yamato.YamatoAddressSetResults;
import net.dalsafen.pricetarandroid.model.data.yamato.YamatoShippingRateResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShippingService {
    /**
     * The form map's entries are added to the body beside signature and user_id, under the map's
     * own keys.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<ValidatedShukaAddressResults> validateAddress(@Field("signature") String signature, @Field("user_id") String userId, @FieldMap Map<String, String> formFieldMaps, @Query("class") String className, @Query("function") String function);

    /**
     * Only signature and user_id make up the body; form encoding needs at least one field, and
     * these two provide it.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<DeliveryServiceAvailabilityResults> checkEligibility(@Field("signature") String signature, @Field("user_id") String userId, @Query("class") String className, @Query("function") String function);

    /**
     * Two field maps feed one body: formFieldMaps and itemList are both added along with
     * sum_charge, so the request carries the entries of each.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<CreateNewShipmentResult> createNewShipment(@Field("signature") String signature, @Field("user_id") String userId, @Field("sum_charge") int sum, @FieldMap Map<String, String> formFieldMaps, @FieldMap Map<String, String> itemList, @Query("class") String className, @Query("function") String function);

    /**
     * specified_id goes in the body; Retrofit leaves out a field whose value is null.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<YamatoAddressSetResults> getDefaultAddress(@Field("signature") String signature, @Field("user_id") String userId, @Field("specified_id") String specifiedId, @Query("class") String className, @Query("function") String function);

    /**
     * Sends a single amazon_order_id form field beside the credentials.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<MarketPlaceInvoiceRowResult> getDetail(@Field("signature") String signature, @Field("user_id") String userId, @Field("amazon_order_id") String amazonOrderId, @Query("class") String className, @Query("function") String function);

    /**
     * The map's entries are spread into the form body under their own keys.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<CourierServiceRecommendationResult> getRecommendedCourierService(@Field("signature") String signature, @Field("user_id") String userId, @FieldMap Map<String, String> marketPlaceOrderForPackageSizeRecommendation, @Query("class") String className, @Query("function") String function);

    /**
     * A List field is repeated once per element under amazon_order_id_list[]. For example,
     * ["A","B"] sends two fields, and an empty list sends none.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<UrlOnlyResult> getShippingLabel(@Field("signature") String signature, @Field("user_id") String userId, @Field("amazon_order_id_list[]") List<String> list, @Query("class") String className, @Query("function") String function);

    /**
     * Uses the same repeated-field list encoding as getShippingLabel.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponseNoData> cancelShipment(@Field("signature") String signature, @Field("user_id") String userId, @Field("amazon_order_id_list[]") List<String> list, @Query("class") String className, @Query("function") String function);

    /**
     * The params map is spread into the body as is.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<YamatoShippingRateResult> getShipmentsInfo(@Field("signature") String signature, @Field("user_id") String userId, @FieldMap Map<String, String> params, @Query("class") String className, @Query("function") String function);

    /**
     * All nine helpers share one rule: a non-null marker throws UnsupportedOperationException,
     * each set bit replaces its argument with a constant, and a clear bit passes it through. The
     * class default is always "marketPlaceShippingService".
     */
    final class ShippingServiceDefaults {

        /**
         * Bits are signature 1, user id 2, map 4, class 8, function 16. Mask 24 sends function
         * reg_getValidatedAddressAndRegisterPreviousAddressToUseMarketPlace, while mask 16 alone
         * keeps the caller's class.
         */
        public static Call validateAddress(
                ShippingService delegate,
                String signature,
                String userId,
                Map<String, String> formFieldMaps,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validate");
            }
            if ((mask & 8) != 0) { // className
                className = "marketPlaceShippingService";
            }
            if ((mask & 0x10) != 0) { // function
                function = "reg_getValidatedAddressAndRegisterPreviousAddressToUseMarketPlace";
            }

            return delegate.validateAddress(signature, userId, formFieldMaps, className, function);
        }

        /**
         * With no payload slot, class and function sit at bits 4 and 8; mask 12 fills both.
         */
        public static Call checkEligibility(
                ShippingService delegate,
                String signature,
                String userId,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkEligibility");
            }
            if ((mask & 4) != 0) { // className
                className = "marketPlaceShippingService";
            }
            if ((mask & 8) != 0) { // function
                function = "reg_isMarketPlaceShippingValidUser";
            }

            return delegate.checkEligibility(signature, userId, className, function);
        }

        /**
         * Sum and the two maps take bits 4, 8 and 16, pushing class to 32 and function to 64. Mask
         * 96 fills both; the maps are not read here.
         */
        public static Call createNewShipment(
                ShippingService delegate,
                String signature,
                String userId,
                int sum,
                Map<String, String> formFieldMaps,
                Map<String, String> itemList,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createNewShipment");
            }
            if ((mask & 32) != 0) { // className
                className = "marketPlaceShippingService";
            }
            if ((mask & 64) != 0) { // function
                function = "reg_purchaseShipmentByGetRatesResults";
            }

            return delegate.createNewShipment(signature, userId, sum, formFieldMaps, itemList, className, function);
        }

        /**
         * specifiedId is bit 4, so mask 24 fills class and sets function to
         * reg_getAddressToUseMarketPlaceShipping.
         */
        public static Call getDefaultAddress(
                ShippingService delegate,
                String signature,
                String userId,
                String specifiedId,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDefaultAddress");
            }
            if ((mask & 8) != 0) { // className
                className = "marketPlaceShippingService";
            }
            if ((mask & 0x10) != 0) { // function
                function = "reg_getAddressToUseMarketPlaceShipping";
            }

            return delegate.getDefaultAddress(signature, userId, specifiedId, className, function);
        }

        /**
         * Same layout as getDefaultAddress, with amazonOrderId in slot 4. The default function is
         * reg_getMarketPlaceShippingInvoiceRow.
         */
        public static Call getDetail(
                ShippingService delegate,
                String signature,
                String userId,
                String amazonOrderId,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDetail");
            }
            if ((mask & 8) != 0) { // className
                className = "marketPlaceShippingService";
            }
            if ((mask & 0x10) != 0) { // function
                function = "reg_getMarketPlaceShippingInvoiceRow";
            }

            return delegate.getDetail(signature, userId, amazonOrderId, className, function);
        }

        /**
         * The map named list here is forwarded as marketPlaceOrderForPackageSizeRecommendation.
         * Bits 8 and 16 fill class and function, the latter with
         * reg_getRecommendYamatoPackageSize.
         */
        public static Call getRecommendedCourierService(
                ShippingService delegate,
                String signature,
                String userId,
                Map<String, String> list,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecommendedCourierService");
            }
            if ((mask & 8) != 0) { // className
                className = "marketPlaceShippingService";
            }
            if ((mask & 0x10) != 0) { // function
                function = "reg_getRecommendYamatoPackageSize";
            }

            return delegate.getRecommendedCourierService(signature, userId, list, className, function);
        }

        /**
         * The list is forwarded untouched, so its repeated-field encoding is decided by the
         * getShippingLabel declaration.
         */
        public static Call getShippingLabel(
                ShippingService delegate,
                String signature,
                String userId,
                List<String> amazonOrderIdList,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShipmentLabel");
            }
            if ((mask & 8) != 0) { // className
                className = "marketPlaceShippingService";
            }
            if ((mask & 0x10) != 0) { // function
                function = "reg_getShippingLabel";
            }

            return delegate.getShippingLabel(signature, userId, amazonOrderIdList, className, function);
        }

        /**
         * Same layout as the getShippingLabel helper except for the default function,
         * reg_cancelShipments.
         */
        public static Call cancelShipment(
                ShippingService delegate,
                String signature,
                String userId,
                List<String> amazonOrderIdList,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelShipment");
            }
            if ((mask & 8) != 0) { // className
                className = "marketPlaceShippingService";
            }
            if ((mask & 0x10) != 0) { // function
                function = "reg_cancelShipments";
            }

            return delegate.cancelShipment(signature, userId, amazonOrderIdList, className, function);
        }

        /**
         * Defaults function to reg_getShipmentsInfoByGetRatesSeveralAmazonOrderId at bit 16 and
         * forwards params unchanged.
         */
        public static Call getShipmentsInfo(
                ShippingService delegate,
                String signature,
                String userId,
                Map<String, String> params,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFee");
            }
            if ((mask & 8) != 0) { // className
                className = "marketPlaceShippingService";
            }
            if ((mask & 0x10) != 0) { // function
                function = "reg_getShipmentsInfoByGetRatesSeveralAmazonOrderId";
            }

            return delegate.getShipmentsInfo(signature, userId, params, className, function);
        }
    }

    /** The default-argument helpers above under the names some callers use. */
    final class DefaultImpls {
        /**
         * The private constructor keeps this holder of static forwarders from being instantiated.
         */
        private DefaultImpls() {
        }

        /**
         * Each $default method passes every argument, mask and marker included, to the same-named
         * helper, so bit layouts and the marker check are unchanged. Here class is bit 32 and
         * function bit 64.
         */
        public static Call createNewShipment$default(ShippingService delegate, String signature, String userId, int sum, Map<String, String> formFieldMaps, Map<String, String> itemList, String className, String function, int mask, Object marker) {
            return ShippingServiceDefaults.createNewShipment(delegate, signature, userId, sum, formFieldMaps, itemList, className, function, mask, marker);
        }

        /**
         * Forwards to getDefaultAddress: class bit 8, function bit 16.
         */
        public static Call getDefaultAddress$default(ShippingService delegate, String signature, String userId, String specifiedId, String className, String function, int mask, Object marker) {
            return ShippingServiceDefaults.getDefaultAddress(delegate, signature, userId, specifiedId, className, function, mask, marker);
        }

        /**
         * Forwards to getRecommendedCourierService with the same bits 8 and 16.
         */
        public static Call getRecommendedCourierService$default(ShippingService delegate, String signature, String userId, Map<String, String> list, String className, String function, int mask, Object marker) {
            return ShippingServiceDefaults.getRecommendedCourierService(delegate, signature, userId, list, className, function, mask, marker);
        }

        /**
         * Forwards to getShipmentsInfo; mask 24 fills both query values.
         */
        public static Call getShipmentsInfo$default(ShippingService delegate, String signature, String userId, Map<String, String> params, String className, String function, int mask, Object marker) {
            return ShippingServiceDefaults.getShipmentsInfo(delegate, signature, userId, params, className, function, mask, marker);
        }

        /**
         * Forwards to validateAddress; a non-null marker still throws there.
         */
        public static Call validateAddress$default(ShippingService delegate, String signature, String userId, Map<String, String> formFieldMaps, String className, String function, int mask, Object marker) {
            return ShippingServiceDefaults.validateAddress(delegate, signature, userId, formFieldMaps, className, function, mask, marker);
        }
    }
}
