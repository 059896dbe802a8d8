/*
 * Saves per-SKU quantity edits for a shipment plan and suspends the calling coroutine until the
 * request's callback resumes it. run flattens the items into one ordered form-field map and sends
 * it with the signature and user id through ShipmentService. The response goes to the
 * ResultCallback via CallbackWrapper, which also receives an UpdateResumeWithUnit bound to a
 * SafeContinuation. The response reaches callers only through the callback, and run returns
 * COROUTINE_SUSPENDED or Unit.
 */
package app.shipment;

import app.service.ShipmentService;

import kotlin.Result;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import app.util2.FloatKt;

import shipment.interactor.UseCase;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;

public final class UpdateSkuQuantitiesUseCase
        extends UseCase<NewPostResponse, UpdateSkuQuantitiesUseCase.UpdateSkuQuantitiesParams> {

    private final ShipmentService service;

    public UpdateSkuQuantitiesUseCase(ShipmentService service) {
        super();
        this.service = service;
    }

    /**
     * Input for run; all three fields are final and set once in the constructor.
     */
    public static final class UpdateSkuQuantitiesParams {
        private final Collection<ShipmentPlanItem> items;
        private final String signature;
        private final String userId;

        public UpdateSkuQuantitiesParams(
                Collection<ShipmentPlanItem> items,
                String signature,
                String userId) {
            this.items = items;
            this.signature = signature;
            this.userId = userId;
        }

        public Collection<ShipmentPlanItem> getItems() {
            return items;
        }

        public String getSignature() {
            return signature;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UpdateSkuQuantitiesParams)) return false;

            UpdateSkuQuantitiesParams that = (UpdateSkuQuantitiesParams) o;

            // Intrinsics.areEqual is null-safe, so two null fields compare as equal.
            if (!Intrinsics.areEqual(items, that.items)) return false;
            if (!Intrinsics.areEqual(signature, that.signature)) return false;
            return Intrinsics.areEqual(userId, that.userId);
        }

        @Override
        public int hashCode() {
            // Unlike equals, hashCode dereferences every field, so items, signature and userId
            // must be non-null before the params are hashed.
            int result = items.hashCode();
            result = 31 * result + signature.hashCode();
            result = 31 * result + userId.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Params(" +
                    "items=" + items +
                    ", signature=" + signature +
                    ", userId=" + userId +
                    ")";
        }
    }

    @Override
    public Object run(
            UpdateSkuQuantitiesParams params,
            ResultCallback<NewPostResponse> callback,
            Continuation<? super Unit> continuation) {
        final Collection<ShipmentPlanItem> collection = params.getItems();
        final String signature = params.getSignature();
        final String userId = params.getUserId();

        // LinkedHashMap keeps insertion order, so the two fixed fields come first and each SKU's
        // three fields stay together in item order.
        final Map<String, String> query = new LinkedHashMap<>();
        query.put("keep_position", "1");
        query.put("add_quantity", "");

        // One group of form fields per SKU
        for (ShipmentPlanItem item : collection) {
            // Keys embed the SKU, so SKU "A1" yields sku_and_quantity_array[A1][quantity]. A
            // repeated SKU overwrites the earlier item's values but keeps their original position.
            // An empty collection sends only the two fixed fields.
            query.put(
                    String.format("sku_and_quantity_array[%s][quantity]", item.getSku()),
                    FloatKt.toTrimmedString(item.getQuantity()));
            query.put(
                    String.format("sku_and_quantity_array[%s][number_inputed_on_apply]", item.getSku()),
                    String.valueOf(item.getNumberInputedOnApply()));
            query.put(
                    String.format("sku_and_quantity_array[%s][checked]", item.getSku()),
                    String.valueOf(item.getChecked()));
        }

        // The continuation is wrapped before enqueue so the resumer is in place before any
        // callback can fire.
        final SafeContinuation<? super Unit> safe = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));

        // The $default bridge supplies the service's default values for the null arguments, as
        // selected by the mask argument.
        ShipmentService.DefaultImpls
                .saveDataForMakeShipmentPlanOneStopActionComplementProductData$default(
                        service,
                        signature,
                        userId,
                        query,
                        null,
                        null,
                        24,
                        null)
                .enqueue(new CallbackWrapper<>(callback, new UpdateResumeWithUnit(safe)));

        // Yields COROUTINE_SUSPENDED unless the continuation was already resumed; in that case it
        // returns that value or throws the failure it was resumed with.
        Object object = safe.getOrThrow();

        // The debug probe is told about the call only when it actually suspends.
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }

        // Returning the marker makes the caller suspend until UpdateResumeWithUnit runs; otherwise
        // Unit is returned at once.
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        } else {
            return Unit.INSTANCE;
        }
    }

    // Resumes the suspended call once the request has completed.
    static final class UpdateResumeWithUnit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        /**
         * Must be resumed at most once; a second resume makes SafeContinuation throw.
         */
        private final Continuation<? super Unit> continuation;

        UpdateResumeWithUnit(Continuation<? super Unit> continuation) {
            super(0);
            this.continuation = continuation;
        }

        public final void resume() {
            Continuation<? super Unit> cont = continuation;
            Result.Companion companion = Result.Companion;
            // Unit is the success value; the response itself goes to the callback, not here.
            cont.resumeWith(Unit.INSTANCE);
        }

        @Override
        public Object invoke() {
            // Function0 entry point; it delegates to resume and returns Unit.
            resume();
            return Unit.INSTANCE;
        }
    }
}
