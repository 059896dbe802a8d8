/*
 * Binds one Box entry of a shipment list to its title, size and count views, and grows the list
 * with empty boxes. Picking a size or editing the count first records, in pendingInsertIndex, the
 * position of the box when it is the last box of its packing group. Choosing a size from the
 * dialog, or leaving the count field, then inserts a new Box right after that position and
 * refreshes the adapter. The record is cleared after one insert, so updatePendingIndex has to run
 * before insertPendingBox for anything to be added.
 */
package adapter

import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import adapter.ShipmentItemListAdapter.ItemActionListener
import adapter.ShipmentItemListAdapter.ListEntry
import adapter.ShipmentItemListAdapter.TextChangeWatcher

import net.dalsafen.pricetarandroid.model.data.shipment.Box
import net.dalsafen.pricetarandroid.model.enums.TakkyubinSize

data class BoxViewHolder(
    val instance: ShipmentItemListAdapter,
    val boxTitle: TextView,
    val boxSize: TextView,
    val numberOfBox: TextView,
    val textChangeWatcher: TextChangeWatcher,
    val boxIndex: Int = 0,
    val handler: ItemActionListener
    ) {

    companion object {
        /**
         * Public entry point that only fills pendingInsertIndex for the given box; the list itself
         * is left untouched.
         */
        fun updatePendingIndex(
            entities: MutableList<ListEntry>,
            holder: BoxViewHolder,
            box: Box
        ) {
            computePendingIndex(entities, holder, box)
        }

        // Inserts an empty box after the remembered position, if any
        private fun insertPendingBox(
            holder: BoxViewHolder,
            entities: MutableList<ListEntry>,
            box: Box
        ) {
            // Does nothing unless computePendingIndex stored a position. Example: group g has
            // boxes at positions 1 and 2 and the pending position is 2, so Box(g, boxIndex + 1) is
            // added at position 3.
            holder.pendingInsertIndex?.let { index ->
                val newBox = Box(
                    packingGroupId = box.packingGroupId,
                    boxIndex = box.boxIndex + 1
                )
                entities.add(index + 1, newBox)
                // The whole adapter is refreshed because every later position shifts by one;
                // clearing the record afterwards allows one insert per recorded position.
                holder.instance.notifyDataSetChanged()
                holder.pendingInsertIndex = null
            }
        }

        // Remembers the position of the group's last box when the given box is that last box
        private fun computePendingIndex(
            entities: MutableList<ListEntry>,
            holder: BoxViewHolder,
            box: Box
        ) {
            // Finds the position of the first Box matching both group and boxIndex; later matches
            // are skipped because firstIndex is already set.
            var firstIndex = -1
            entities.forEachIndexed { index, entity ->
                if (entity is Box && entity.packingGroupId == box.packingGroupId && entity.boxIndex == box.boxIndex) {
                    if (firstIndex >= 0) {
                        return@forEachIndexed
                    }
                    firstIndex = index
                }
            }
            var lastIndex = -1
            // Walks backwards from the end. After previous() returns an element, nextIndex() is
            // that element's position, so lastIndex ends up as the group's last Box.
            val it = entities.listIterator(entities.size)
            while (it.hasPrevious()) {
                val e = it.previous()
                if (e is Box && e.packingGroupId == box.packingGroupId) {
                    lastIndex = it.nextIndex()
                    break
                }
            }
            // When the edited box is not the group's last one, any position recorded earlier is
            // kept as it is.
            if (firstIndex != lastIndex) {
                return
            }
            val nextIndex = lastIndex
            holder.pendingInsertIndex = nextIndex
        }
    }

    /**
     * Per-holder position after which the next empty box is inserted; null means no insert is
     * pending.
     */
    private var pendingInsertIndex: Int? = null

    fun bind(entities: MutableList<ListEntry>, box: Box) {
        // boxIndex is zero-based, so box 0 shows as 1箱目.
        boxTitle.text = "${box.boxIndex + 1}箱目"
        numberOfBox.text = box.numberOfBoxes.toString()
        boxSize.text = box.packageSize.toDisplayName
        boxSize.setOnClickListener { view ->
            updatePendingIndex(entities, this, box)
            AlertDialog.Builder(instance.context)
                .setTitle("パッケージサイズを選択してください")
                .setItems(TakkyubinSize.valuesWithoutSelection().map {
                    if (it.toDisplayName.isBlank()) {
                        "未選択"
                    } else {
                        it.toDisplayName
                    }
                }.toTypedArray()) { dialog, which ->
                    val newSize = TakkyubinSize.valuesWithoutSelection()[which]
                    boxSize.text = newSize.toDisplayName
                    box.packageSize = newSize
                    // Reports only the size; the count argument is null.
                    handler.onBoxSizeChanged(box.packingGroupId, box.boxIndex, newSize, null)
                    insertPendingBox(this, entities, box)
                }
                .show()
        }
        numberOfBox.setOnFocusChangeListener { view, hasFocus ->
            // フォーカスが外れた時のみ処理
            if (hasFocus) return@setOnFocusChangeListener
            // Gaining focus is ignored; only leaving the field inserts a pending box.
            insertPendingBox(this, entities, box)
        }
        textChangeWatcher.setChangeHandler { _, editable ->
            val newCount = editable.toString().toIntOrNull()
            box.numberOfBoxes = newCount ?: 0
            handler.onBoxSizeChanged(box.packingGroupId, box.boxIndex, null, box.numberOfBoxes)
            updatePendingIndex(entities, this@BoxViewHolder, box)
        }
        // The count text is set inside runWithoutCallbacks after the handler is installed, so
        // binding does not go through the handler just set.
        textChangeWatcher.runWithoutCallbacks {
            numberOfBox.text = box.numberOfBoxes.toString()
        }
    }
}
