/*
 * Tests the barcode scanner screen without a real camera or Vision model. Setup grants the camera
 * permission and registers a rear camera; openScanner starts the scanner from the watch list's
 * camera button, and scan() walks the scanner's camera source by reflection to reach the
 * detector's processor and hand it one barcode. The tests then read the card, list or dialog the
 * scanner shows, follow it to the listing detail or the manual entry screen, or read the result it
 * returns when started as a stock picker from another activity.
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import net.dalsafen.pricetarandroid.activities.ExternalBarcodeScanActivity;
import net.dalsafen.pricetarandroid.activities.OcrCaptureActivity;
import net.dalsafen.pricetarandroid.activities.ProductDetailActivity;
import net.dalsafen.pricetarandroid.activities.WatchedAndPurchasedProductsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Scanning jobs: the camera from the watch list's search bar, the stock picker, the typed code. */
public class ScanTest extends AppTestBase {

    @Before
    public void storedUserWithCamera() {
        storeUser(1, "demo-token-1");
        useCamera();
    }

    /** The camera permission and the device's rear camera (Robolectric's), which the scanner opens again after each result. */
    static void useCamera() {
        // With the permission already granted, the scanner can open the camera without asking.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        android.hardware.Camera.CameraInfo rear = new android.hardware.Camera.CameraInfo();
        rear.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing, so a rear camera can be found.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, rear);
    }

    /**
     * Camera stand-in: there is no camera or Vision model here, so the code goes to the processor
     * that the scanner set on its own detector, as one frame's detection would.
     */
    @SuppressWarnings("unchecked")
    static void scan(OcrCaptureActivity scanner, String code) {
        Object cameraSource = ReflectionHelpers.getField(scanner, "cameraSource");
        Detector<Barcode> detector = null;
        // The camera source's field values, and then their own field values, are checked for a
        // Detector; the last one found wins.
        for (Object part : fieldValues(cameraSource)) {
            for (Object inner : fieldValues(part)) {
                detector = inner instanceof Detector ? (Detector<Barcode>) inner : detector;
            }
        }
        Detector.Processor<Barcode> processor = null;
        // The processor is looked for among the detector's own field values in the same way.
        for (Object part : fieldValues(detector)) {
            processor = part instanceof Detector.Processor ? (Detector.Processor<Barcode>) part : processor;
        }
        Barcode barcode = new Barcode();
        barcode.rawValue = code;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, barcode);
        // One barcode under key 0, empty frame metadata and the operational flag set to true,
        // standing for a single frame's result.
        processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        settle();
    }

    private static List<Object> fieldValues(Object owner) {
        List<Object> values = new ArrayList<>();
        // Only objects of Vision library classes are opened; for null or any other class the loop
        // below never runs and the list stays empty, so the search never descends into other
        // objects.
        boolean vision = owner != null && owner.getClass().getName().startsWith("com.google.android.gms.vision");
        // Walks the class and each superclass up to Object, since the wanted fields may be
        // declared on a parent.
        for (Class<?> type = vision ? owner.getClass() : null; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Primitive and static fields are skipped, so only instance fields that can hold
                // an object are collected, null values included.
                if (!field.getType().isPrimitive() && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    values.add(ReflectionHelpers.getField(owner, field.getName()));
                }
            }
        }
        return values;
    }

    /** The search bar's camera button on the watch list tab. */
    static OcrCaptureActivity openScanner() {
        WatchedAndPurchasedProductsActivity watchList = ProductTest.openWatchList();
        watchList.findViewById(R.id.ocr_capture_button).performClick();
        // The scanner is built from the intent the watch list started, as the system would launch
        // it.
        OcrCaptureActivity scanner = Robolectric.buildActivity(OcrCaptureActivity.class, nextStarted(watchList)).setup().get();
        settle();
        return scanner;
    }

    static String shown(View view) {
        // Depth-first: each TextView's text is followed by "|", e.g. a group holding texts "A" and
        // "B" gives "A|B|"; other views add only their children's text.
        StringBuilder found = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.append(shown(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found.toString();
    }

    @Test
    public void scannedJanShowsItsCardAndAnInvalidCodeSendsNothing() {
        OcrCaptureActivity scanner = openScanner();
        // The first code must not reach the search endpoint at all.
        scan(scanner, "1920000000000");
        assertEquals(0, served(ProductTest.SEARCH));

        scan(scanner, "9784000001014");
        String card = shown(scanner.findViewById(R.id.pvbt_includeview));
        assertTrue(card, card.contains("ねこの日常 第1巻"));
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.pvbt_relativelayout_product).getVisibility());
    }

    @Test
    public void codeOfSeveralProductsListsThemInTheCardsPlace() {
        OcrCaptureActivity scanner = openScanner();
        scan(scanner, "4900000000023");
        View list = scanner.findViewById(R.id.pvbt_relativelayout_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, ((ListView) scanner.findViewById(R.id.pvbt_listview)).getAdapter().getCount());
        // Equal tops show that the list sits where the product card would.
        assertEquals(scanner.findViewById(R.id.pvbt_relativelayout_product).getTop(), list.getTop());
    }

    @Test
    public void scanCardsReserveOpensTheDetailWhoseListingSucceeds() {
        OcrCaptureActivity scanner = openScanner();
        scan(scanner, "9784000001014");
        scanner.findViewById(R.id.pvbt_button_reserve).performClick();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, nextStarted(scanner)).setup().get();
        settle();
        ((android.widget.Spinner) detail.findViewById(R.id.conditionSpinner)).setSelection(0);
        settle();
        ((EditText) detail.findViewById(R.id.priceEditText)).setText("1500");
        settle();
        detail.findViewById(R.id.primaryButton).performClick();
        settle();
        assertEquals(detail.getString(R.string.exhibit_completed), dialogMessage());
    }

    @Test
    public void stockPickerReturnsTheScannedFnskusSkuAndTellsWhenNoneMatches() {
        Activity shipment = Robolectric.buildActivity(Activity.class).setup().get();
        // Created through IntentFactory from a plain activity, the scanner acts as a stock picker
        // and returns a result.
        OcrCaptureActivity scanner = Robolectric.buildActivity(OcrCaptureActivity.class,
                OcrCaptureActivity.IntentFactory.createIntent(shipment)).setup().get();
        settle();
        scan(scanner, "X001ZZ9999");
        // A code matching no stock shows the not-found dialog.
        assertEquals(scanner.getString(R.string.inventory_not_found), dialogMessage());

        scan(scanner, "X001BK0001");
        // Leaving with the up button hands back RESULT_OK and the picked stock under
        // "inventory_list", which holds the matched SKU as a quoted string.
        Shadows.shadowOf(scanner).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(scanner).getResultCode());
        String picked = Shadows.shadowOf(scanner).getResultIntent().getStringExtra("inventory_list");
        assertTrue(picked, picked.contains("\"BK-0001\""));
    }

    @Test
    public void typedJanShowsItsCard() {
        OcrCaptureActivity scanner = openScanner();
        // The manual entry menu item starts the typed-code screen, which is built here from the
        // intent it started.
        Shadows.shadowOf(scanner).clickMenuItem(R.id.action_select_manually);
        Intent typed = nextStarted(scanner);
        ExternalBarcodeScanActivity manual = Robolectric.buildActivity(ExternalBarcodeScanActivity.class, typed).setup().get();
        EditText code = manual.findViewById(R.id.externalBarcodeEditText);
        code.setText("9784000001014");
        // The done action submits the typed code.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        String card = shown(manual.findViewById(R.id.pvbt_includeview));
        assertTrue(card, card.contains("ねこの日常 第1巻"));
    }
}
