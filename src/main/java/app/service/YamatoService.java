/*
 * Declares three Retrofit GET calls on /rapi/index, each tied to one transaction number: fetching
 * a QR code, fetching an invoice row, and deleting an invoice with re-payment. The QR call sends
 * the number as input_params[tradingId], and the other two send it as trading_id. DefaultImpls
 * fills in a fixed class name and a matching reg_ function when bit 0x08 or 0x10 of defaultMask is
 * set. A non-null handler makes each helper throw before any call is built.
 */
package app.service;

import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.yamato.YamatoInvoiceRowResult;
import net.dalsafen.pricetarandroid.model.data.yamato.YamatoQrCodeResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YamatoService {
    /**
     * The transaction number goes under the bracketed key input_params[tradingId], not trading_id
     * as in the two calls below.
     */
    @GET("/rapi/index")
    Call<YamatoQrCodeResult> getQrCode(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @Query("input_params[tradingId]") String transactionNumber,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Query layout identical to the delete call below. A null transaction number is left out of
     * the URL by Retrofit.
     */
    @GET("/rapi/index")
    Call<YamatoInvoiceRowResult> getYamatoInvoiceRow(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @Query("trading_id") String transactionNumber,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Uses GET even though its default function is a delete action, so every value is in the URL
     * and nothing is in a body.
     */
    @GET("/rapi/index")
    Call<NewPostResponse> deleteYamatoInvoiceAndRePayment(
            @Query("signature") String signature,
            @Query("user_id") String memberId,
            @Query("trading_id") String transactionNumber,
            @Query("class") String className,
            @Query("function") String function
    );

    /**
     * Default arguments: each bit set in defaultMask replaces the argument at that
     * parameter position with its default value.
     */
    final class DefaultImpls {
        /**
         * transactionNumber is at position 2, so class and function are bits 0x08 and 0x10. Mask
         * 0x18 selects the fixed class and reg_getQrCode.
         */
        public static Call<YamatoQrCodeResult> getQrCode$default(YamatoService service, String signature, String memberId, String transactionNumber, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQrCode");
            }
            String subClassName = "yamatoService";
            String subFunction = "reg_getQrCode";
            return service.getQrCode(
                    signature,
                    memberId,
                    transactionNumber,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * Same layout as getQrCode$default, and mask 0x18 gives function reg_getYamatoInvoiceRow.
         * The number is still sent as trading_id.
         */
        public static Call<YamatoInvoiceRowResult> getYamatoInvoiceRow$default(YamatoService service, String signature, String memberId, String transactionNumber, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getYamatoInvoiceRow");
            }
            String subClassName = "yamatoService";
            String subFunction = "reg_getYamatoInvoiceRow";
            return service.getYamatoInvoiceRow(
                    signature,
                    memberId,
                    transactionNumber,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }

        /**
         * Same bits 0x08 and 0x10. The transaction id is always forwarded as given, and the
         * function defaults to reg_deleteYamatoInvoiceAndRePayment.
         */
        public static Call<NewPostResponse> deleteYamatoInvoiceAndRePayment$default(YamatoService service, String signature, String memberId, String transactionId, String className, String function, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteYamatoInvoiceAndRePayment");
            }
            String subClassName = "yamatoService";
            String subFunction = "reg_deleteYamatoInvoiceAndRePayment";
            return service.deleteYamatoInvoiceAndRePayment(
                    signature,
                    memberId,
                    transactionId,
                    (defaultMask & 0x08) != 0 ? subClassName : className,
                    (defaultMask & 0x10) != 0 ? subFunction : function
            );
        }
    }
}
