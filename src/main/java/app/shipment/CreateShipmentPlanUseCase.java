/*
 * Submits an FBA shipment plan request and suspends the calling coroutine until the request's
 * callback resumes it. run turns the destination/item pairs and the ship-from address into two
 * form-field maps. It sends them with the signature and user id through ShipmentService and hands
 * the response to the ResultCallback through CallbackWrapper. The wrapper also receives a
 * ResumeWithUnit bound to a SafeContinuation, and that is how the coroutine is released. The
 * response reaches callers only through the callback; run itself returns COROUTINE_SUSPENDED or
 * Unit.
 */
package app.shipment;

import app.service.ShipmentService;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import shipment.interactor.UseCase;

import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.ShipFromAddress;
import net.dalsafen.pricetarandroid.model.ShipmentWarehouseLocationOnly;
import net.dalsafen.pricetarandroid.model.data.NewPostResponse;
import net.dalsafen.pricetarandroid.model.data.ShipmentPlanItem;
import net.dalsafen.pricetarandroid.model.data.shipment.CreateFbaShipmentPlanQuery;
import net.dalsafen.pricetarandroid.model.data.shipment.ShipFromAddressQuery;

/**
 * Use case that registers an FBA shipment plan for the pre-checked shipment destinations.
 */
public final class CreateShipmentPlanUseCase
        extends UseCase<NewPostResponse, CreateShipmentPlanUseCase.FbaPlanParams> {

    private final ShipmentService service;

    public CreateShipmentPlanUseCase(ShipmentService service) {
        super();
        this.service = service;
    }

    /**
     * Input for run; equals, hashCode and toString all cover the same four fields.
     */
    public static final class FbaPlanParams {
        private ShipFromAddress shipFromAddress;
        /**
         * Each pair links one destination warehouse to the plan items bound for it.
         */
        private List<Pair<ShipmentWarehouseLocationOnly, List<ShipmentPlanItem>>> preCheckedShipmentsDestinationsPairs;
        private String signature;
        private String userId;

        public ShipFromAddress getShipFromAddress() {
            return shipFromAddress;
        }

        public List<Pair<ShipmentWarehouseLocationOnly, List<ShipmentPlanItem>>> getPreCheckedShipmentsDestinationsPairs() {
            return preCheckedShipmentsDestinationsPairs;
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
            if (!(o instanceof FbaPlanParams)) return false;

            FbaPlanParams that = (FbaPlanParams) o;

            // Intrinsics.areEqual is null-safe, so two null fields compare as equal.
            if (!Intrinsics.areEqual(shipFromAddress, that.shipFromAddress)) return false;
            if (!Intrinsics.areEqual(preCheckedShipmentsDestinationsPairs, that.preCheckedShipmentsDestinationsPairs))
                return false;
            if (!Intrinsics.areEqual(signature, that.signature)) return false;
            return Intrinsics.areEqual(userId, that.userId);
        }

        @Override
        public int hashCode() {
            // A null field hashes to 0, matching equals, which compares through i_2.a.
            int result = shipFromAddress != null ? shipFromAddress.hashCode() : 0;
            result = 31 * result + (preCheckedShipmentsDestinationsPairs != null ? preCheckedShipmentsDestinationsPairs.hashCode() : 0);
            result = 31 * result + (signature != null ? signature.hashCode() : 0);
            result = 31 * result + (userId != null ? userId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Params(" +
                    "shipFromAddress=" + shipFromAddress +
                    ", preCheckedShipmentsDestinationsPairs=" + preCheckedShipmentsDestinationsPairs +
                    ", signature=" + signature +
                    ", userId=" + userId +
                    ")";
        }
    }

    @Override
    public Object run(
            FbaPlanParams params,
            ResultCallback<NewPostResponse> callback,
            Continuation<? super Unit> continuation) {
        final ShipFromAddress address = params.getShipFromAddress();
        final List<Pair<ShipmentWarehouseLocationOnly, List<ShipmentPlanItem>>> list =
                params.getPreCheckedShipmentsDestinationsPairs();
        final String signature = params.getSignature();
        final String userId = params.getUserId();

        // Both queries are built before the request starts: the destination query from the pairs
        // list, and the address query from the ship-from address.
        final Map<String, String> destinationQuery =
                CreateFbaShipmentPlanQuery.Companion
                        .createByShipmentDestinationPair(list)
                        .build();
        final Map<String, String> addressQuery =
                ShipFromAddressQuery.Companion
                        .createFromAddress(address)
                        .build();

        // Wrapping the intercepted continuation lets getOrThrow tell whether the resume has
        // already happened by the time run reaches it.
        final SafeContinuation<? super Unit> safe = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));

        // The $default bridge supplies the service's default values for the arguments passed as
        // null, as selected by the mask argument.
        ShipmentService.ShipmentServiceDefaults
                .registerShipmentFromPreCheckShipmentForApp$default(
                        service,
                        signature,
                        userId,
                        destinationQuery,
                        addressQuery,
                        null,
                        null,
                        48,
                        null)
                .enqueue(new CallbackWrapper<>(callback, new ResumeWithUnit(safe)));

        // Yields COROUTINE_SUSPENDED unless the continuation was already resumed; in that case it
        // returns the resumed value, or throws the failure it was resumed with.
        Object object = safe.getOrThrow();

        // The debug probe is told about the call only when it actually suspends.
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }

        // Returning the marker makes the caller suspend until ResumeWithUnit runs; otherwise the
        // request finished first and Unit is returned.
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        } else {
            return Unit.INSTANCE;
        }
    }

    // Resumes the suspended call once the request has completed.
    static final class ResumeWithUnit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        /**
         * Must be resumed at most once; a second resume makes SafeContinuation throw.
         */
        private final Continuation<? super Unit> continuation;

        ResumeWithUnit(Continuation<? super Unit> continuation) {
            // Arity 0 matches the Function0 interface.
            super(0);
            this.continuation = continuation;
        }

        public final void resume() {
            Continuation<? super Unit> cont = continuation;
            Result.Companion companion = Result.Companion;
            // Resumes with Unit as the success value; the request's outcome goes to the callback,
            // not to this resume.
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
