/*
 * Validates an address the user entered and shows either the validated address or per-field errors
 * on an AddressView. setAddressSource must be called before useDefaultAddress or useSecondAddress,
 * which turn a stored UserAddress into an UnverifiedAddress for display. validateAddress sends the
 * input through the subclass's requestValidation call. On success it converts the result with
 * toUserAddress and remembers both the input and the converted address, so a repeat call with an
 * equal input is answered from that cache without another request. Subclasses supply only the
 * request and the conversion.
 */
package presenter;

import app.checkout.AddressView;
import app.checkout.UnverifiedAddress;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ValidatedShukaAddressResults;
import net.dalsafen.pricetarandroid.model.realm.UserProvider;

import retrofit2.Call;

import static kotlin.TuplesKt.to;
import static kotlin.collections.CollectionsKt.listOf;
import static kotlin.collections.MapsKt.mapOf;

/**
 * 入力住所の検証を担当する Presenter（抽象クラス）。
 */
public abstract class AddressPresenter extends BasePresenter<AddressView> {

    /**
     * Set by setAddressSource and null until then; while it is null, both useDefaultAddress and
     * useSecondAddress throw IllegalStateException.
     */
    private AddressSource addressSource;
    /**
     * selectedAddress and userAddress form a cache pair: both are set together in onSuccess and
     * cleared together before each new request, so that they describe the same successful
     * validation.
     */
    private UnverifiedAddress selectedAddress;
    private UserAddress userAddress;

    public AddressPresenter(final AddressView view, final UserProvider userProvider) {
        super(view, userProvider);
    }

    /**
     * 画面に表示する住所の元データ。既定の住所と、差し替え用の住所（null 可）を持つ。
     */
    public final static class AddressSource {

        private final UserAddress defaultAddress;
        private final UserAddress secondAddress;

        public AddressSource(final UserAddress defaultAddress, final UserAddress secondAddress) {
            this.defaultAddress = defaultAddress;
            this.secondAddress = secondAddress;
        }

        public final UserAddress getDefaultAddress() {
            return defaultAddress;
        }

        public final UserAddress getSecondAddress() {
            return secondAddress;
        }

    }

    /**
     * 表示に使う住所の元データをセットする。
     */
    public final void setAddressSource(final AddressSource source) {
        addressSource = source;
    }

    /**
     * 差し替え用の住所があれば、それを表示する。
     */
    public void useSecondAddress() {
        // The field is read once into a local so the null check and the later reads see the same
        // source object.
        final AddressSource source = addressSource;
        if (source == null) {
            throw new IllegalStateException("addressSource is not ready");
        }

        // Having no second address is a normal case: nothing is shown and the view keeps what it
        // already displays.
        if (source.getSecondAddress() == null) {
            return;
        }

        // Without a view there is nothing to update, so the call does nothing.
        final AddressView view = getView();
        if (view == null) {
            return;
        }

        view.showUnverifiedAddress(UnverifiedAddress.Companion.fromUserAddress(source.getSecondAddress()));
    }

    /**
     * 既定の住所を表示する。
     */
    public void useDefaultAddress() {
        final AddressSource source = addressSource;
        if (source == null) {
            throw new IllegalStateException("addressSource is not ready");
        }

        final AddressView view = getView();
        if (view == null) {
            return;
        }

        view.showUnverifiedAddress(UnverifiedAddress.Companion.fromUserAddress(source.getDefaultAddress()));
    }

    /**
     * 住所を検証し、結果を画面に反映する。直前に検証済みの住所なら、その結果をそのまま使う。
     */
    public void validateAddress(final UnverifiedAddress address) {
        // Intrinsics.areEqual compares with equals and treats two nulls as equal. When the input
        // matches the last successfully validated one, the cached userAddress is shown again and
        // no request is made; checkNotNull throws if that cache is empty.
        if (Intrinsics.areEqual(address, selectedAddress)) {
            final AddressView view = getView();
            if (view == null) {
                return;
            }
            Intrinsics.checkNotNull(userAddress);
            view.showUserAddress(userAddress);
            return;
        }

        // The cache is cleared before the request. If this validation fails or returns errors, a
        // later call with the same input then goes to the server again instead of reusing an older
        // result.
        selectedAddress = null;
        userAddress = null;
        // requestValidation only builds the call; enqueue runs it asynchronously and the callback
        // below handles the outcome.
        final Call<ValidatedShukaAddressResults> call = requestValidation(address);

        // The callback captures address so that onSuccess can record which input the result
        // belongs to. Its fieldMap maps server error identifiers with the dst, src and shuka
        // prefixes onto one shared set of form field names. The numbered phone parts and srcTel
        // all map to tel.
        call.enqueue(new ResponseCallback<ValidatedShukaAddressResults>() {

            // サーバーのエラー項目名から、画面の入力項目名への対応表
            private final Map<String, String> fieldMap = mapOf(
                    to("dstTel1", "tel"),
                    to("dstTel2", "tel"),
                    to("dstTel3", "tel"),
                    to("dstZipCd", "zipCode"),
                    to("dstAddress1", "address1"),
                    to("dstAddress2", "address2"),
                    to("dstAddress3", "address3"),
                    to("dstAddress4", "address4"),
                    to("dstCoNm", "companyName"),
                    to("dstDivNm", "busyoName"),
                    to("dstLastNm", "lastName"),
                    to("dstFirstNm", "firstName"),
                    to("dstCoNmKana", "companyKana"),
                    to("dstDivNmKana", "busyoKana"),
                    to("dstLastNmKana", "lastKana"),
                    to("dstFirstNmKana", "firstKana"),
                    to("dstMailAddr", "emailAddress"),
                    to("srcTel1", "tel"),
                    to("srcTel2", "tel"),
                    to("srcTel3", "tel"),
                    to("srcTel", "tel"),
                    to("srcZipCd", "zipCode"),
                    to("srcAddress1", "address1"),
                    to("srcAddress2", "address2"),
                    to("srcAddress3", "address3"),
                    to("srcAddress4", "address4"),
                    to("srcCoNm", "companyName"),
                    to("srcDivNm", "busyoName"),
                    to("srcLastNm", "lastName"),
                    to("srcFirstNm", "firstName"),
                    to("srcCoNmKana", "companyKana"),
                    to("srcDivNmKana", "busyoKana"),
                    to("srcLastNmKana", "lastKana"),
                    to("srcFirstNmKana", "firstKana"),
                    to("srcMailAddr", "emailAddress"),
                    to("shukaTel1", "tel"),
                    to("shukaTel2", "tel"),
                    to("shukaTel3", "tel"),
                    to("shukaZipCd", "zipCode"),
                    to("shukaAddress1", "address1"),
                    to("shukaAddress2", "address2"),
                    to("shukaAddress3", "address3"),
                    to("shukaAddress4", "address4"),
                    to("shukaCoNm", "companyName"),
                    to("shukaDivNm", "busyoName"),
                    to("shukaLastNm", "lastName"),
                    to("shukaFirstNm", "firstName"),
                    to("shukaCoNmKana", "companyKana"),
                    to("shukaDivNmKana", "busyoKana"),
                    to("shukaLastNmKana", "lastKana"),
                    to("shukaFirstNmKana", "firstKana"),
                    to("shukaMailAddr", "emailAddress")
            );

            @Override
            public void onAuthError() {
                if (getView() == null) {
                    return;
                }
                getView().showAuthError();
            }

            // A fixed message resource is shown; the result body is not inspected.
            @Override
            public void onFailedResponse(final ValidatedShukaAddressResults result) {
                final AddressView view = getView();
                if (view == null) {
                    return;
                }
                view.showError(R.string.address_validation_error, false, null);
            }

            @Override
            public void onErrors(final ValidatedShukaAddressResults results) {
                // LinkedHashMap keeps fields in the order they first appear in the error list, and
                // identifiers missing from fieldMap are dropped. Because put replaces the value,
                // only the last message survives when several errors map to one field: errors
                // dstTel1 "A" then dstTel3 "B" give {tel=[B]}.
                final Map<String, List<String>> map = new LinkedHashMap<>();
                for (final NewErrors error: results.getErrors()) {
                    final String internalKey = fieldMap.get(error.getIdentifir());
                    if (internalKey == null) {
                        continue;
                    }
                    map.put(internalKey, listOf(error.getMessage_text()));
                }

                final AddressView view = getView();
                if (view == null) {
                    return;
                }

                view.showErrors(map);
            }

            @Override
            public void onSuccess(final ValidatedShukaAddressResults results) {
                // The cache is filled before the view check. A result that arrives after the view
                // is gone is therefore still reused by the next validateAddress call with an equal
                // input.
                selectedAddress = address;
                userAddress = toUserAddress(results);

                final AddressView view = getView();
                if (view == null) {
                    return;
                }

                // checkNotNull throws if toUserAddress returned null.
                Intrinsics.checkNotNull(userAddress);
                view.showUserAddress(userAddress);
            }
        });
    }

    /**
     * Subclasses build the validation call for the given input without executing it;
     * validateAddress enqueues it.
     */
    public abstract Call<ValidatedShukaAddressResults> requestValidation(final UnverifiedAddress address);

    /**
     * 検証結果を {@link UserAddress} に変換する。
     *
     * @param result 検証結果
     * @return 変換した住所
     */
    public abstract UserAddress toUserAddress(ValidatedShukaAddressResults result);

}
