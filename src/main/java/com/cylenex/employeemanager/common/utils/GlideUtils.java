/*
 * Wraps Glide loading for three cases: a plain load, a load cut to a circle, and a load that also
 * keeps the source on disk. The circle uses a nested transformation that crops the centre square
 * of the bitmap into a reusable pooled bitmap. It can optionally draw a ring inside the edge. Its
 * cache id combines ring width and colour, so loads with different ring settings are cached
 * separately.
 */
package com.cylenex.employeemanager.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the image cut to a circle, as for avatars.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // A border width of 0 skips the ring, so the colour passed here has no effect.
        Glide.with(context).load(url).transform(new CircleBorderTransformation(context, 0, Color.TRANSPARENT)).into(imageView);
    }

    /**
     * Keeps the original download on disk as well, so the image still shows when the next start
     * is offline.
     */
    public static void loadImageWithCache(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.ALL stores both the original download and the resized result.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Crops the centre square of the bitmap to a circle and draws a ring of the given width
     * (pixels) and colour on its edge. A width of 0 draws no ring.
     */
    public static class CircleBorderTransformation extends BitmapTransformation {

        private final int borderWidth;
        private final int borderColor;

        public CircleBorderTransformation(Context context, int borderWidth, int borderColor) {
            super(context);
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output size comes from the source bitmap; outWidth and outHeight are not used.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            // Offsets of the centred square; for example, a 300×200 source gives size 200, x = 50
            // and y = 0.
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;

            // A reused pool bitmap may be unavailable, so a new one is created when the pool
            // returns null.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            // A pooled bitmap can still hold earlier pixels, and the corners outside the circle
            // must stay transparent.
            result.eraseColor(Color.TRANSPARENT);

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Shifting the shader by (−x, −y) moves the centre square to the canvas origin; in the
            // 300×200 example the first 50 columns are skipped. The shift is left out when the
            // source is already square.
            if (x != 0 || y != 0) {
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.setTranslate(-x, -y);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);

            if (borderWidth > 0) {
                Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(borderWidth);
                borderPaint.setColor(borderColor);
                // A stroke is centred on its path, so the radius is pulled in by half the width to
                // keep the ring inside the bitmap. For example, size 200 with width 4 puts the
                // path at 98, and the ring covers 96 to 100.
                canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of the cache key, so the width and colour must be in it;
            // the class name alone would let different ring settings share cached bitmaps.
            return getClass().getName() + borderWidth + "-" + borderColor;
        }
    }
}
