/*
 * Maps one marketplace invoice row from JSON and turns its raw codes into typed values. Gson fills
 * serviceId and size from the service_id and size keys. The getters for the courier service and
 * the size look the codes up through the companions of CourierService and TakkyubinSize each time
 * they are called.
 */
package net.dalsafen.pricetarandroid.model.data.yamato;

import kotlin.jvm.internal.Intrinsics;

import net.dalsafen.pricetarandroid.model.CourierService;
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize;

import com.google.gson.annotations.SerializedName;

public final class MarketPlaceInvoiceRow implements WaybillItem {
    @SerializedName("service_id")
    private final String serviceId;
    @SerializedName("size")
    private final String size;

    /**
     * serviceId is null-checked but size is not, so size may be null.
     */
    public MarketPlaceInvoiceRow(String serviceId, String size) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        this.serviceId = serviceId;
        this.size = size;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final String getSize() {
        return this.size;
    }

    /**
     * Passes the raw size code, which may be null, to TakkyubinSize's lookup on every call. No
     * result is cached.
     */
    public final TakkyubinSize getTakkyubinSize() {
        return TakkyubinSize.Companion.fromCode(this.size);
    }

    @Override
    public CourierService getCourierService() {
        // Fulfils WaybillItem by resolving the stored service id through CourierService's lookup.
        return CourierService.Companion.fromServiceId(this.serviceId);
    }
}
