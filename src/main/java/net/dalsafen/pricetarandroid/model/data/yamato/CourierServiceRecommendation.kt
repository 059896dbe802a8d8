/*
 * Holds a recommended service id, name and size string from JSON and resolves them to local enums
 * by linear search, giving null when nothing matches.
 */
package net.dalsafen.pricetarandroid.model.data.yamato

import com.google.gson.annotations.SerializedName
import net.dalsafen.pricetarandroid.model.CourierService
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize

data class CourierServiceRecommendation(

    @SerializedName("service_id")
    val serviceId: String,
    val name: String,
    val size: String,
){
    /**
     * Gives the first CourierService whose serviceId exactly equals this one.
     */
    fun getCourierService(): CourierService? {
        for (service in CourierService.values()) {
            if (service.serviceId == this.serviceId) {
                return service
            }
        }
        return null
    }

    /**
     * Compares the size string with each TakkyubinSize's toYamatoCode, and the first equal one
     * wins.
     */
    fun getTakkyubinSize(): TakkyubinSize? {
        for (service in TakkyubinSize.values()) {
            if (service.toYamatoCode == this.size) {
                return service
            }
        }
        return null
    }
}
