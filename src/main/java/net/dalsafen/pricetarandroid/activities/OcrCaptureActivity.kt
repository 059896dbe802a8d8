/*
 * Runs a camera barcode scan whose search mode, read from the launching intent, picks an inventory
 * selection fragment or a scan fragment for main_container. Each resume checks the camera
 * permission and, once it is granted, builds a CameraSource whose detector passes codes to that
 * fragment through MessageListener. A code is checked by BarcodeScanner on the UI thread and shown
 * in the fragment; then the camera stops and barcodeFound blocks further codes until onListCleared
 * restarts it. The product menu callbacks stop and restart the preview, and the surface callback
 * starts the source when the surface exists and releases it when the surface goes away. In
 * inventory mode, leaving by back or up returns the fragment's result intent.
 */
package net.dalsafen.pricetarandroid.activities

import com.google.android.gms.common.GooglePlayServicesUtil
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.shipment.dialog.RestrictionDialog
import java.io.IOException
import java.net.URL
import app.norvatia.LogSink
import net.dalsafen.pricetarandroid.R
import app.barcodescan.MessageListener
import app.barcodescan.BarcodeScanFragment
import app.barcodescan.InventorySelectFragment
import net.dalsafen.pricetarandroid.model.BarcodeScanner
import net.dalsafen.pricetarandroid.model.BarcodeSearchMode
import net.dalsafen.pricetarandroid.model.BarcodeSearchMode.SEARCH_MODE_ALL
import net.dalsafen.pricetarandroid.model.BarcodeSearchMode.SEARCH_MODE_INVENTORY_ONLY

/**
 * Scans barcodes with the rear camera and passes each valid code to the scan fragment.
 */
class OcrCaptureActivity : BaseActivity(), BarcodeScanFragment.ScanListener, RestrictionDialog.ApprovalUrlListener {
    /**
     * This is null until startCamera builds it. It is set back to null when the surface is
     * destroyed or the activity is destroyed, so the next resume builds a new source.
     */
    private var cameraSource: com.google.android.gms.vision.CameraSource? = null
    /**
     * When true, further detections are ignored until onListCleared clears it.
     */
    private var barcodeFound = false

    /**
     * This is kept so that a later startCamera can remove the previous callback from the holder
     * before adding a new one, leaving at most one callback from here registered.
     */
    private var surfaceCallback: SurfaceHolder.Callback? = null

    /**
     * This is set in onCreate to the fragment in main_container. In inventory-only mode it must
     * also be an InventorySelectFragment, because setInventoryResult casts it.
     */
    private lateinit var scanFragment: MessageListener
    private var searchMode: BarcodeSearchMode = SEARCH_MODE_ALL

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val intentExtras = this.intent.extras
        // A missing extra, or no extras at all, falls back to SEARCH_MODE_ALL. A string that names
        // no constant makes valueOf throw.
        val searchModeString = intentExtras?.getString("search_mode")
                ?: SEARCH_MODE_ALL.name
        searchMode = BarcodeSearchMode.valueOf(searchModeString)

        setContentView(R.layout.activity_barcode_scan)
        setupActionBar()

        val fragment: Fragment
        // On a fresh start the fragment is chosen by mode and added. After recreation the fragment
        // manager has already restored it, so it is looked up instead of being added a second
        // time.
        if (bundle == null) {
            fragment = if (searchMode == SEARCH_MODE_INVENTORY_ONLY) {
                InventorySelectFragment.factory.create()
            } else {
                BarcodeScanFragment.newInstance()
            }
            supportFragmentManager.beginTransaction().add(R.id.main_container, fragment).commit()
        } else {
            // This throws if main_container holds no fragment after recreation.
            fragment = supportFragmentManager.findFragmentById(R.id.main_container)!!
        }
        scanFragment = fragment as MessageListener
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ocr_capture_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when {
            // Up navigation sets the inventory result before finishing, the same as back does.
            id == android.R.id.home -> {
                setInventoryResult()
                finish()
                true
            }
            id == R.id.action_select_manually -> {
                // Request code 1 is the one onActivityResult matches.
                startActivityForResult(
                        ExternalBarcodeScanActivity.createIntent(this, searchMode),
                        1)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        requestCameraPermission()
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            intent: Intent?
    ) {
        // A successful manual pick becomes this activity's result and ends the scan. A null intent
        // finishes without setting a result, and any other result goes to super.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (intent != null) {
                setResult(resultCode, intent)
            }
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onBackPressed() {
        setInventoryResult()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraSource = null
    }

    override fun onApprovalUrl(approvalUrl: String) {
        // URL throws MalformedURLException when the string has no protocol it knows.
        openUrl(URL(approvalUrl))
    }

    private fun setupActionBar() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // This is called from onCreate after setContentView, so the views it looks up already
        // exist.
        setupPreviewSize()
    }

    /**
     * Hides the guide views and starts the preview again on the current surface. The flag is
     * cleared last so detections are accepted again; if the source has been released, nothing
     * restarts.
     */
    @SuppressLint("MissingPermission")
    override fun onListCleared() {
        findViewById<TextView>(R.id.guideTextView).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.guideImageView).visibility = View.INVISIBLE

        cameraSource?.start(findViewById<SurfaceView>(R.id.surfaceView)?.holder)
        barcodeFound = false
    }

    private fun requestCameraPermission() {
        val rc = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (rc == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            // The answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A denied or cancelled request (empty results) closes the activity. Once granted, the
        // resume that follows starts the camera here, keeping the search mode and the caller.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish()
        }
    }

    override fun onProductMenuShown() {
        // The source is only stopped, not released, so onProductMenuDismissed can start it again
        // on the same holder.
        cameraSource?.stop()
    }

    override fun onProductMenuDismissed() {
        // Starting the source needs the camera permission, so without it the preview stays
        // stopped.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        findViewById<SurfaceView>(R.id.surfaceView)?.holder?.let { cameraSource?.start(it) }
    }

    private fun startCamera() {
        // This stops a second source from being built on every resume while one is still alive.
        if (cameraSource != null) {
            return
        }
        val context = this

        val barcodeDetector = com.google.android.gms.vision.barcode.BarcodeDetector.Builder(context).setBarcodeFormats(0).build()

        barcodeDetector.setProcessor(object : com.google.android.gms.vision.Detector.Processor<com.google.android.gms.vision.barcode.Barcode> {
            override fun release() {
                // ignore
            }

            override fun receiveDetections(detections: com.google.android.gms.vision.Detector.Detections<com.google.android.gms.vision.barcode.Barcode>) {
                when {
                    // Frames with no codes return here, before anything is posted to the UI
                    // thread.
                    detections.detectedItems.size() == 0 -> {
                        return
                    }
                }
                // The flag is read and set only on the UI thread, so detections posted from the
                // detector thread are handled one at a time.
                runOnUiThread {
                    // Only the first valid code is handled until scanning is restarted.
                    if (barcodeFound) {
                        return@runOnUiThread
                    }

                    // valueAt(0) takes the first entry, so when a frame holds several codes only
                    // that one is examined.
                    val barcode: com.google.android.gms.vision.barcode.Barcode = detections.detectedItems.valueAt(0)
                    LogSink.log("code: " + barcode.rawValue)

                    val scanner = BarcodeScanner(barcode.rawValue)
                    // Inventory mode uses its own check. A rejected code returns without setting
                    // barcodeFound, so scanning goes on.
                    if (searchMode == SEARCH_MODE_INVENTORY_ONLY) {
                        if (!scanner.validForInventorySearch()) {
                            return@runOnUiThread
                        }
                    } else if (!scanner.validate()) {
                        return@runOnUiThread
                    }

                    // Stopping the source and setting the flag together keep the same code from
                    // being shown again until onListCleared runs.
                    scanFragment.showMessage(scanner.value)
                    cameraSource?.stop()
                    barcodeFound = true
                }
            }
        })

        cameraSource = com.google.android.gms.vision.CameraSource.Builder(context, barcodeDetector)
                .setAutoFocusEnabled(true)
                .build()

        if (cameraSource == null) {
            GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)
        }

        // The surface callback checks the permission against the application context rather than
        // the activity.
        val appContext = applicationContext
        val holder = findViewById<SurfaceView>(R.id.surfaceView)?.holder
        surfaceCallback?.let { holder?.removeCallback(it) }
        val callback = object: SurfaceHolder.Callback {
            // The source starts only if the permission holds. An OutOfMemoryError releases it
            // through surfaceDestroyed.
            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                try {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource?.start(surfaceHolder)
                    }
                } catch (oom: OutOfMemoryError) {
                    surfaceDestroyed(surfaceHolder)
                } catch (ioe: IOException) {
                }
            }

            override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, w: Int, h: Int) {
            }

            // Releasing and nulling the source lets the next resume pass the null check in
            // startCamera and build a fresh one.
            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                if (cameraSource != null) {
                    cameraSource?.release()
                    cameraSource = null
                }
            }
        }
        surfaceCallback = callback
        holder?.addCallback(callback)
    }

    // Stretches the camera preview to the height of the main layout once it has been laid out.
    private fun setupPreviewSize() {
        val viewTreeObs = findViewById<SurfaceView>(R.id.surfaceView).viewTreeObserver
        viewTreeObs.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // This difference is only logged. The preview itself is given the full height of
                // the main layout.
                val height = findViewById<RelativeLayout>(R.id.mainLayout).height - findViewById<LinearLayout>(R.id.fragmentLayout).height
                LogSink.log("main: " + findViewById<RelativeLayout>(R.id.mainLayout).height)
                LogSink.log("fragment: " + findViewById<LinearLayout>(R.id.fragmentLayout).height)
                LogSink.log("height: $height")
                val layoutParams = findViewById<SurfaceView>(R.id.surfaceView).layoutParams
                layoutParams.height = findViewById<RelativeLayout>(R.id.mainLayout).height
                findViewById<SurfaceView>(R.id.surfaceView).layoutParams = layoutParams
                // The listener removes itself after the first layout pass, so the height is set
                // only once.
                findViewById<SurfaceView>(R.id.surfaceView).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun setInventoryResult() {
        // Only inventory mode sets a result. The cast fails if the fragment is not an
        // InventorySelectFragment.
        if (searchMode == SEARCH_MODE_INVENTORY_ONLY) {
            setResult(RESULT_OK, (scanFragment as InventorySelectFragment).buildResultIntent())
        }
    }

    companion object IntentFactory {
        /**
         * The intent built here is always inventory-only; SEARCH_MODE_ALL is reached only by a
         * launch without the extra.
         */
        fun createIntent(
                context: Context
        ): Intent = Intent(context, OcrCaptureActivity::class.java).apply {
            putExtra("search_mode", SEARCH_MODE_INVENTORY_ONLY.name)
        }
    }
}
