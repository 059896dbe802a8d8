/*
 * Describes the order, sales and expense requests to the remote API as Retrofit calls. Most go to
 * /rapi/index and carry signature, user id, and a class and function pair beside their own
 * parameters; getOrders and update use their own paths and send no class or function. Default
 * methods and the nested OrdersServiceDefaults helpers fill in class and function. Each helper
 * reads a bitmask whose bits follow its parameter order after the delegate, replaces every flagged
 * argument with a fixed value, and forwards to the abstract method on the same instance.
 * DefaultImpls and the $default methods only forward to those helpers under other names.
 */
package app.service;

import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.OrderData;
import net.dalsafen.pricetarandroid.model.data.PdfOrder;
import net.dalsafen.pricetarandroid.model.data.PostResponse;
import net.dalsafen.pricetarandroid.model.data.SalesDataResponse;
import net.dalsafen.pricetarandroid.model.data.order.AmazonOrderIdListResult;
import net.dalsafen.pricetarandroid.model.data.order.AsinPerformanceResponse;
import net.dalsafen.pricetarandroid.model.data.order.ExpensesResponse;
import net.dalsafen.pricetarandroid.model.data.order.SalesDailyDataResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrdersService {
    /**
     * Sent as a GET, so all four values travel in the query string.
     */
    @GET("/rapi/index")
    Call<AmazonOrderIdListResult> getUnshippedAmazonOrderIdList(@Query("signature") String signature, @Query("user_id") String userId, @Query("class") String className, @Query("function") String function);

    /**
     * Form-encoded POST: the date range goes as fields named span[start] and span[end], and class
     * and function also go in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<SalesDailyDataResponse> getSalesDataPerDay(@Field("signature") String signature, @Field("user_id") String userId,
                                           @Field("span[start]") String startDate, @Field("span[end]") String endDate,
                                           @Field("class") String className, @Field("function") String function);

    /**
     * Paged listing on its own path; the helper get below sends limit=10 when its limit bit is
     * set.
     */
    @GET("/api/getorders")
    Call<OrderData> getOrders(@Query("signature") String signature, @Query("user_id") String userId,
                              @Query("page") int page, @Query("limit") int limit);

    /**
     * Year and month are written as decimal form fields. The four-argument overload below supplies
     * class and function.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<ExpensesResponse> getExpenses(@Field("signature") String signature, @Field("user_id") String userId,
                              @Field("year") int year, @Field("month") int month,
                              @Field("class") String className, @Field("function") String function);

    /**
     * Each map entry becomes its own query parameter beside signature and user_id. No class or
     * function is sent, and nothing goes in the body.
     */
    @POST("/api/changeorder")
    Call<PostResponse> update(@Query("signature") String signature, @Query("user_id") String userId, @QueryMap Map<String,String> productAndPriceList);

    /**
     * The map is spread into query parameters, so the order-id keys and values are whatever the
     * caller put in it.
     */
    @GET("/rapi/index")
    Call<PdfOrder> getPdfUrl(@Query("signature") String signature, @Query("user_id") String userId,
                             @QueryMap Map<String, String> amazonOrderId,
                             @Query("class") String className, @Query("function") String function);

    /**
     * Mixes encodings: signature, user_id and code go in the form body, while class and function
     * go in the query string.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<AsinPerformanceResponse> getGetAsinPerformance(@Field("signature") String signature, @Field("user_id") String userId,
                                                        @Field("code") String code, @Query("class") String className, @Query("function") String function);

    /**
     * The Integer values of expensesList are written as form fields next to year and month, with
     * the field names taken straight from the map's keys.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> insertExpenses(@Field("signature") String signature, @Field("user_id") String userId, @Field("year") int year,
                                         @Field("month") int month, @FieldMap Map<String, Integer> expensesList, @Field("class") String className,
                                         @Field("function") String function);

    /**
     * Same shape as getSalesDataPerDay but with plain dateFrom and dateTo field names; its helper
     * defaults function to reg_getSalesDetail.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<SalesDataResponse> getSalesForSpecificTerm(@Field("signature") String signature,
                                        @Field("user_id") String userId,
                                        @Field("dateFrom") String dateFrom,
                                        @Field("dateTo") String dateTo,
                                        @Field("class") String className,
                                        @Field("function") String function);

    /**
     * Not form-encoded, so every value, including the spread queryParams map, is sent in the URL
     * query string.
     */
    @POST("/rapi/index")
    Call<NewPostResponse> insert(@Query("signature") String signature, @Query("user_id") String userId, @QueryMap Map<String, String> queryParams, @Query("class") String className, @Query("function") String function);

    /**
     * As in insertExpenses, the map's Integer values become form fields under the map's own keys.
     */
    @FormUrlEncoded
    @POST("/rapi/index")
    Call<NewPostResponse> setRepeatSettingInExpenses(@Field("signature") String signature, @Field("user_id") String userId,
                                                     @FieldMap Map<String, Integer> expensesRepeatTypeMap, @Field("class") String className,
                                                     @Field("function") String function);

    /** update under the name CartPresenter uses. */
    default Call<PostResponse> changeOrder(String signature, String userId, Map<String, String> productAndPriceList) {
        // Pure forwarding; the request is exactly the one update builds.
        return update(signature, userId, productAndPriceList);
    }

    // Kotlin callers leave class and function out; these fill them in as the helpers below do.
    @SuppressWarnings("unchecked")
    default Call<ExpensesResponse> getExpenses(String signature, String userId, int year, int month) {
        // Mask 48 is 16+32, the fifth and sixth argument slots. Class becomes "ordersService" and
        // function "reg_getExpenses", while year and month pass through.
        return OrdersServiceDefaults.getExpenses(this, signature, userId, year, month, null, null, 48, null);
    }

    /** insertExpenses with class and function filled in. */
    @SuppressWarnings("unchecked")
    default Call<NewPostResponse> inputExpenses(String signature, String userId, int year, int month, Map<String, Integer> expensesList) {
        // Mask 96 is 32+64, the class and function slots after year, month and the map. They
        // become "ordersService" and "reg_inputExpenses".
        return OrdersServiceDefaults.insertExpenses(this, signature, userId, year, month, expensesList, null, null, 96, null);
    }

    /**
     * Overloads the five-argument abstract method by arity. Mask 24 is 8+16, filling class with
     * "ordersService" and function with "reg_setRepeatSettingInExpenses".
     */
    @SuppressWarnings("unchecked")
    default Call<NewPostResponse> setRepeatSettingInExpenses(String signature, String userId, Map<String, Integer> expensesRepeatTypeMap) {
        return OrdersServiceDefaults.setRepeatSettingInExpenses(this, signature, userId, expensesRepeatTypeMap, null, null, 24, null);
    }

    /**
     * Every helper follows one rule: a non-null marker throws UnsupportedOperationException, each
     * set bit overwrites its argument with a constant, and a clear bit passes the argument through
     * unchanged, null included. For example, passing 16 alone to getExpenses fixes the class but
     * sends the caller's function.
     */
    final class OrdersServiceDefaults {
        /**
         * Bits here are signature 1, user id 2, page 4 and limit 8. Only limit has a default, so
         * mask 8 with limit 0 still sends limit=10.
         */
        public static Call get(
                OrdersService delegate,
                String signature,
                String userId,
                int page,
                int limit,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            if ((mask & 8) != 0) { // limit
                limit = 10;
            }

            return delegate.getOrders(signature, userId, page, limit);
        }

        /**
         * Bit layout is signature 1, user id 2, year 4, month 8, class 16, function 32, which is
         * why the four-argument default method passes 48.
         */
        public static Call getExpenses(
                OrdersService delegate,
                String signature,
                String userId,
                int year,
                int month,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getExpenses");
            }
            if ((mask & 16) != 0) { // className
                className = "ordersService";
            }
            if ((mask & 32) != 0) { // function
                function = "reg_getExpenses";
            }

            return delegate.getExpenses(signature, userId, year, month, className, function);
        }

        /**
         * Bit 8 covers class and bit 16 covers function because code sits in slot 4.
         */
        public static Call getGetAsinPerformance(
                OrdersService delegate,
                String signature,
                String userId,
                String code,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGetAsinPerformance");
            }
            if ((mask & 8) != 0) { // className
                className = "ordersService";
            }
            if ((mask & 16) != 0) { // function
                function = "reg_getGetAsinPerformance";
            }

            return delegate.getGetAsinPerformance(signature, userId, code, className, function);
        }

        /**
         * The start and end dates take bits 4 and 8, so class and function are at 16 and 32. The
         * default function is reg_getSalesDataPerDayWithProfit.
         */
        public static Call getSalesDataPerDay(
                OrdersService delegate,
                String signature,
                String userId,
                String startDate,
                String endDate,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSalesDataPerDayWithProfit");
            }
            if ((mask & 16) != 0) { // className
                className = "ordersService";
            }
            if ((mask & 32) != 0) { // function
                function = "reg_getSalesDataPerDayWithProfit";
            }

            return delegate.getSalesDataPerDay(signature, userId, startDate, endDate, className, function);
        }

        /**
         * Also reached through getSalesDetail$default below with identical arguments.
         */
        public static Call getSalesForSpecificTerm(
                OrdersService delegate,
                String signature,
                String userId,
                String dateFrom,
                String dateTo,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSalesForSpecificTerm");
            }
            if ((mask & 16) != 0) { // className
                className = "ordersService";
            }
            if ((mask & 32) != 0) { // function
                function = "reg_getSalesDetail";
            }

            return delegate.getSalesForSpecificTerm(signature, userId, dateFrom, dateTo, className, function);
        }

        /**
         * With no payload parameters, class and function sit at bits 4 and 8; mask 12 fills both.
         */
        public static Call getUnshippedAmazonOrderIdList(
                OrdersService delegate,
                String signature,
                String userId,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUnshippedAmazonOrderIdList");
            }
            if ((mask & 4) != 0) { // className
                className = "ordersService";
            }
            if ((mask & 8) != 0) { // function
                function = "reg_getUnshippedAmazonOrderIdList";
            }

            return delegate.getUnshippedAmazonOrderIdList(signature, userId, className, function);
        }

        /**
         * Five parameters precede className, so its bit is 32 and function's is 64. The map is
         * passed along without being read.
         */
        public static Call insertExpenses(
                OrdersService delegate,
                String signature,
                String userId,
                int year,
                int month,
                Map<String, Integer> expensesList,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: inputExpenses");
            }
            if ((mask & 32) != 0) { // className
                className = "ordersService";
            }
            if ((mask & 64) != 0) { // function
                function = "reg_inputExpenses";
            }

            return delegate.insertExpenses(signature, userId, year, month, expensesList, className, function);
        }

        /**
         * Defaults function to reg_insertOrderFeedDetailAndPostOrderFulfillmentData at bit 16. The
         * query map is forwarded as given.
         */
        public static Call insert(
                OrdersService delegate,
                String signature,
                String userId,
                Map<String, String> queryParams,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: insert");
            }
            if ((mask & 8) != 0) { // className
                className = "ordersService";
            }
            if ((mask & 16) != 0) { // function
                function = "reg_insertOrderFeedDetailAndPostOrderFulfillmentData";
            }

            return delegate.insert(signature, userId, queryParams, className, function);
        }

        /**
         * Defaults function to reg_getS3UrlOfStatementOfDeliveryPdf and forwards the map to
         * getPdfUrl, where its entries become query parameters.
         */
        public static Call getPdfUrl(
                OrdersService delegate,
                String signature,
                String userId,
                Map<String, String> queryParams,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pdfUrl");
            }
            if ((mask & 8) != 0) { // className
                className = "ordersService";
            }
            if ((mask & 16) != 0) { // function
                function = "reg_getS3UrlOfStatementOfDeliveryPdf";
            }

            return delegate.getPdfUrl(signature, userId, queryParams, className, function);
        }

        /**
         * Same bit layout the three-argument default method relies on: 8 for class, 16 for
         * function.
         */
        public static Call setRepeatSettingInExpenses(
                OrdersService delegate,
                String signature,
                String userId,
                Map<String, Integer> expensesRepeatTypeMap,
                String className,
                String function,
                int mask,
                Object marker
        ) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setRepeatSettingInExpenses");
            }
            if ((mask & 8) != 0) { // className
                className = "ordersService";
            }
            if ((mask & 16) != 0) { // function
                function = "reg_setRepeatSettingInExpenses";
            }

            return delegate.setRepeatSettingInExpenses(signature, userId, expensesRepeatTypeMap, className, function);
        }
    
        /**
         * Alias that forwards every argument, mask and marker included, so its rules are those of
         * getSalesForSpecificTerm.
         */
        public static Call getSalesDetail$default(OrdersService delegate, String signature, String userId, String dateFrom, String dateTo, String className, String function, int mask, Object marker) {
            return OrdersServiceDefaults.getSalesForSpecificTerm(delegate, signature, userId, dateFrom, dateTo, className, function, mask, marker);
        }

        /**
         * Alias with the same full forwarding as getSalesDetail$default.
         */
        public static Call getUnshippedAmazonOrderIdList$default(OrdersService delegate, String signature, String userId, String className, String function, int mask, Object marker) {
            return OrdersServiceDefaults.getUnshippedAmazonOrderIdList(delegate, signature, userId, className, function, mask, marker);
        }
    }

    /** The default-argument helpers above under the names some callers use. */
    final class DefaultImpls {
        /**
         * Private, so DefaultImpls cannot be instantiated; it only holds static forwarders.
         */
        private DefaultImpls() {
        }

        /**
         * Forwards unchanged to getSalesDataPerDay, so the mask uses bits 16 and 32 for class and
         * function.
         */
        public static Call getSalesDaily(OrdersService delegate, String signature, String userId, String startDate, String endDate, String className, String function, int mask, Object marker) {
            return OrdersServiceDefaults.getSalesDataPerDay(delegate, signature, userId, startDate, endDate, className, function, mask, marker);
        }
    }
}
