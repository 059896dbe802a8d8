/*
 * Wraps one Realm instance, opened when the object is first used, to create, list, page, update
 * and delete watched-item records keyed by a random UUID. Writes run inside transactions, and any
 * exception they throw is caught. Each updating method then re-reads the record by id.
 * savedWatchedItem ties an in-memory Product to a record and creates the record when the Product
 * has none.
 */
package net.dalsafen.pricetarandroid.model.realm

import android.annotation.SuppressLint
import extensions.findAllOf
import extensions.findFirstById
import extensions.findLast
import io.realm.Realm
import app.norvatia.LogSink
import net.dalsafen.pricetarandroid.model.Product
import java.util.Date
import java.util.UUID

object WatchedItemCollection {
    @SuppressLint("StaticFieldLeak")
    var realm: Realm = Realm.getDefaultInstance()
    const val ITEM_FETCH_LIMIT: Int = 5

    fun all(): List<WatchedItemModel> = realm.findAllOf(WatchedItemModel::class.java)

    /**
     * Stores the code as asin with a creation time in epoch milliseconds, then returns whatever
     * findLast yields, or a blank model if that is null.
     */
    fun createWatchedItem(code: String): WatchedItemModel {
        try {
            realm.executeTransaction {
                val newWatchedItem = realm.createObject(WatchedItemModel::class.java, UUID.randomUUID().toString())
                newWatchedItem.asin = code
                newWatchedItem.createdAt = Date().time.toDouble()
            }
        } catch (e: Exception) {
            LogSink.log("Exception createWatchedItem!!")
        }
        return realm.findLast(WatchedItemModel::class.java) ?: WatchedItemModel()
    }

    /**
     * If no record has this id, the !! throws inside the transaction and the exception is caught,
     * so the call does nothing.
     */
    fun deleteWatchedItem(id: String) {
        try {
            realm.executeTransaction {
                val watchedItemToDelete = realm.findFirstById(WatchedItemModel::class.java, id)!!
                watchedItemToDelete.deleteFromRealm()
            }
        } catch (e: Exception) {
        }
    }

    fun exhibitWatchedItem(id: String, sku: String): WatchedItemModel {
        try {
            realm.executeTransaction {
                val target = realm.findFirstById(WatchedItemModel::class.java, id)!!
                target.sku = sku
                target.submitExhibitAt = Date().time.toDouble()
            }
        } catch (e: Exception) {
        }
        // This !! throws if the id does not exist, unlike reserveWatchedItem, which returns null.
        return realm.findFirstById(WatchedItemModel::class.java, id)!!
    }

    /**
     * The page number is used directly as the start index. With 12 items, page 2 returns sorted
     * positions 2 to 6.
     */
    fun fetch(page: Int = 0): List<WatchedItemModel> {
        return all()
            .sortedByDescending { it.createdAt }
            .range(page, ITEM_FETCH_LIMIT)
    }

    private fun List<WatchedItemModel>.range(start: Int, count: Int): List<WatchedItemModel> {
        if (start > this.size - 1) {
            return emptyList()
        }
        // The end index is clamped to the last element. For 7 items, start 4 and count 5 give end
        // 6, so three items come back.
        val end = if (start + count - 1 > this.size - 1) this.size - 1 else start + count - 1
        val list: MutableList<WatchedItemModel> = mutableListOf()
        for (i in start..end) {
            list.add(this[i])
        }
        return list
    }

    fun reserveWatchedItem(id: String, fba: Boolean): WatchedItemModel? {
        try {
            realm.executeTransaction {
                val target = realm.findFirstById(WatchedItemModel::class.java, id)!!
                target.isFba = fba
                target.submitReservedAt = Date().time.toDouble()
            }
        } catch (e: Exception) {
        }
        return realm.findFirstById(WatchedItemModel::class.java, id)
    }

    /**
     * This mutates latestData and returns it. When product is null or its rid is blank, a new
     * record supplies the id and timestamps. Otherwise the previous Product's values carry over,
     * with missing timestamps defaulting to 0.0.
     */
    fun savedWatchedItem(latestData: Product, product: Product?): Product {
        var id = product?.rid
        var lastExhibitedTime = product?.submitExhibitAt ?: 0.0
        var lastReservedTime = product?.submitReservedAt ?: 0.0

        if (id.isNullOrBlank()) {
            val result = createWatchedItem(latestData.code)
            id = result.id.toString()
            lastExhibitedTime = result.submitExhibitAt
            lastReservedTime = result.submitReservedAt
        }
        latestData.rid = id
        latestData.submitExhibitAt = lastExhibitedTime
        latestData.submitReservedAt = lastReservedTime
        return latestData
    }
}
