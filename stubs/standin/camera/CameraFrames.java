/*
 * Stand-in for the device camera, which can't be had here: it gives the QR scanner (CaptureActivity) its preview
 * frames. The picture it "sees" is the image file named by the system property capture.image (any format
 * BitmapFactory reads); each frame is that picture in NV21, the format a camera preview delivers. With the property
 * unset, or the file unreadable, the camera sees nothing (no frame) and the scanner keeps waiting.
 */
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class CameraFrames {

    /** The system property that names the image the camera is pointed at. */
    public static final String IMAGE_PROPERTY = "capture.image";

    /** One preview frame: width x height luminance bytes, then the interleaved chroma (NV21). */
    public static final class Frame {
        public final byte[] data;
        public final int width;
        public final int height;

        Frame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    private CameraFrames() {
    }

    /** The current preview frame, or null when the camera sees nothing. */
    public static Frame next() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        Bitmap bitmap;
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(path));
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        byte[] nv21 = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            nv21[i] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
        }
        for (int i = width * height; i < nv21.length; i++) {
            nv21[i] = (byte) 128; // no colour: only the luminance matters to a barcode reader
        }
        return new Frame(nv21, width, height);
    }
}
