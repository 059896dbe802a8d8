package net.dalsafen.pricetarandroid.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.data.ConditionNoteData
import net.dalsafen.pricetarandroid.model.data.MemoData

/**
 * Edits an inventory's memo or condition note (one screen, two modes). The field is prefilled from
 * the "content" extra; leaving through Up returns RESULT_OK with the edited text under "content",
 * which InventoryDetailActivity reads for its memo (request 3) and condition note (request 4).
 * Back leaves without a result.
 */
class InventoryDetailMemoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_detail_memo)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val isConditionNote = intent.getBooleanExtra(EXTRA_CONDITION_NOTE, false)
        setTitle(if (isConditionNote) R.string.inventory_condition_note_title else R.string.inventory_memo_title)

        // Only the first creation takes the extra; after recreation the field keeps its own state.
        if (savedInstanceState == null) {
            findViewCached<EditText>(R.id.inventoryMemoEditText)!!
                .setText(intent.getStringExtra(EXTRA_CONTENT) ?: "", TextView.BufferType.EDITABLE)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val result = Intent()
            result.putExtra(EXTRA_CONTENT, findViewCached<EditText>(R.id.inventoryMemoEditText)!!.text.toString())
            setResult(Activity.RESULT_OK, result)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_CONTENT = "content"
        private const val EXTRA_CONDITION_NOTE = "condition_note"

        @JvmStatic
        fun createMemoIntent(context: Context, data: MemoData): Intent =
            Intent(context, InventoryDetailMemoActivity::class.java)
                .putExtra(EXTRA_CONTENT, data.Value)
                .putExtra(EXTRA_CONDITION_NOTE, false)

        @JvmStatic
        fun createConditionNoteIntent(context: Context, data: ConditionNoteData): Intent =
            Intent(context, InventoryDetailMemoActivity::class.java)
                .putExtra(EXTRA_CONTENT, data.value)
                .putExtra(EXTRA_CONDITION_NOTE, true)
    }
}
