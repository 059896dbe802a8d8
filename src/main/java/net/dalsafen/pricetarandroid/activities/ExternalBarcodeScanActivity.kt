package net.dalsafen.pricetarandroid.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.barcodescan.BarcodeScanFragment
import app.barcodescan.InventorySelectFragment
import app.barcodescan.MessageListener
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.BarcodeScanner
import net.dalsafen.pricetarandroid.model.BarcodeSearchMode
import net.dalsafen.pricetarandroid.model.BarcodeSearchMode.SEARCH_MODE_ALL
import net.dalsafen.pricetarandroid.model.BarcodeSearchMode.SEARCH_MODE_INVENTORY_ONLY

/**
 * Barcode entry without the camera: a code typed by hand or sent by an external (Bluetooth)
 * scanner, which types the code and Enter into the field. Each valid code goes to the same scan
 * fragment as in OcrCaptureActivity. In inventory-only mode, leaving returns RESULT_OK with the
 * picked inventories (InventorySelectFragment.buildResultIntent), which OcrCaptureActivity passes on.
 */
class ExternalBarcodeScanActivity : BaseActivity(), BarcodeScanFragment.ScanListener {

    private lateinit var scanFragment: MessageListener
    private var searchMode: BarcodeSearchMode = SEARCH_MODE_ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchMode = BarcodeSearchMode.valueOf(
            intent.getStringExtra(EXTRA_SEARCH_MODE) ?: SEARCH_MODE_ALL.name
        )
        setContentView(R.layout.activity_external_barcode_scan)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val fragment: Fragment
        if (savedInstanceState == null) {
            fragment = if (searchMode == SEARCH_MODE_INVENTORY_ONLY) {
                InventorySelectFragment.factory.create()
            } else {
                BarcodeScanFragment.newInstance()
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.external_scan_container, fragment).commit()
        } else {
            fragment = supportFragmentManager.findFragmentById(R.id.external_scan_container)!!
        }
        scanFragment = fragment as MessageListener

        val codeEditText = findViewCached<EditText>(R.id.externalBarcodeEditText)!!
        codeEditText.setOnEditorActionListener { _, actionId, event ->
            // Scanners end a code with Enter; the soft keyboard sends IME_ACTION_DONE.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                submitCode(codeEditText.text.toString().trim())
                true
            } else {
                false
            }
        }
        codeEditText.requestFocus()
    }

    /** Invalid codes are ignored, as they are for the camera. */
    private fun submitCode(code: String) {
        val scanner = BarcodeScanner(code)
        val valid = if (searchMode == SEARCH_MODE_INVENTORY_ONLY) {
            scanner.validForInventorySearch()
        } else {
            scanner.validate()
        }
        if (!valid) {
            return
        }
        scanFragment.showMessage(scanner.value)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setInventoryResult()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        setInventoryResult()
        super.onBackPressed()
    }

    private fun setInventoryResult() {
        if (searchMode == SEARCH_MODE_INVENTORY_ONLY) {
            setResult(RESULT_OK, (scanFragment as InventorySelectFragment).buildResultIntent())
        }
    }

    /** The field is emptied for the next code once the fragment has cleared its list. */
    override fun onListCleared() {
        findViewCached<EditText>(R.id.externalBarcodeEditText)?.apply {
            text.clear()
            requestFocus()
        }
    }

    override fun onProductMenuShown() {
    }

    override fun onProductMenuDismissed() {
    }

    companion object {
        private const val EXTRA_SEARCH_MODE = "search_mode"

        fun createIntent(context: Context, searchMode: BarcodeSearchMode): Intent =
            Intent(context, ExternalBarcodeScanActivity::class.java).apply {
                putExtra(EXTRA_SEARCH_MODE, searchMode.name)
            }
    }
}
