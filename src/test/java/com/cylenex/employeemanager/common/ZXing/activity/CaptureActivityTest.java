package com.cylenex.employeemanager.common.ZXing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylenex.employeemanager.newVersion.equipment.activity.EqDetailActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** J6: the QR scanner reads the camera stand-in's picture with ZXing and hands the equipment code on. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** Points the camera stand-in at a QR code of the text (a PNG in a temp file). */
    public static void showCamera(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        File f = File.createTempFile("qrcode", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        System.setProperty("capture.image", f.getPath());
    }

    /** Runs the scanner as the caller opened it until it closes (at most 5 s). */
    public static CaptureActivity scan(Intent intent) throws InterruptedException {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        for (long end = System.currentTimeMillis() + 5000; !capture.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return capture;
    }

    private static Intent from(String caller) {
        return new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("fromActivity", caller);
    }

    @After
    public void tearDown() {
        System.clearProperty("capture.image");
    }

    @Test
    public void aScanFromTheHomeScreenOpensThatEquipment() throws Exception {
        showCamera("q2");
        CaptureActivity capture = scan(from("HomeFragment_new"));
        assertTrue(capture.isFinishing());
        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(EqDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("q2", next.getStringExtra("eqCode"));
    }

    @Test
    public void withNothingInViewTheScannerWaits() throws Exception {
        ActivityController<CaptureActivity> c = Robolectric.buildActivity(CaptureActivity.class, from("HomeFragment_new")).setup();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(c.get().isFinishing());
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.pause().stop().destroy(); // leaving the screen stops the camera
    }

    @Test
    public void anArchiveTaskScanOfAnotherEquipmentIsRefused() throws Exception {
        showCamera("q9"); // no inspection task chosen for it
        CaptureActivity capture = scan(from("EqDetailInspectListAdapter"));
        assertTrue(capture.isFinishing());
        assertEquals("无法识别设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(capture).getNextStartedActivity());
    }
}
