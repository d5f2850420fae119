package com.cylenex.employeemanager.common.ZXing.activity;

import static com.cylenex.employeemanager.module.welcome.StartApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cylenex.employeemanager.R;
import com.cylenex.employeemanager.module.home.activity.MainActivity_new;
import com.cylenex.employeemanager.newVersion.equipment.activity.EqDetailActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.BackendRule;

/** The QR scanner decodes a preview frame of Android's camera (Robolectric's ShadowCamera) with ZXing and hands the equipment code on. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    @Rule public final BackendRule backend = new BackendRule();

    /** A QR code of the text, as a picture. */
    public static BufferedImage qrCode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        return img;
    }

    /**
     * Shows the scanner's camera a picture: the preview surface is made (as a device's window makes it; Robolectric's
     * does not), so the scanner opens the camera, and the picture, fitted into the preview size, is handed to it as one
     * NV21 preview frame.
     */
    public static void show(CaptureActivity capture, BufferedImage picture) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) ReflectionHelpers.getField(capture, "preview")).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder);
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        double k = Math.min((double) size.width / picture.getWidth(), (double) size.height / picture.getHeight());
        int w = (int) (picture.getWidth() * k), h = (int) (picture.getHeight() * k);
        BufferedImage frame = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
        frame.createGraphics().drawImage(picture, (size.width - w) / 2, (size.height - h) / 2, w, h, null);
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128); // no colour: only the luminance matters to a barcode reader
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int p = frame.getRGB(x, y), r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                nv21[y * size.width + x] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /** Opens the scanner as the caller's intent does and shows its camera a QR code of the text. */
    public static CaptureActivity scan(Intent intent, String text) throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        show(capture, qrCode(text));
        return capture;
    }

    @Test
    public void aScanFromTheHomeScreenOpensThatEquipment() throws Exception {
        backend.logIn("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        main.findViewById(R.id.iv_scan).performClick();
        CaptureActivity capture = scan(next(main), "q2");
        assertTrue(capture.isFinishing());
        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(EqDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("q2", next.getStringExtra("eqCode"));
    }
}
