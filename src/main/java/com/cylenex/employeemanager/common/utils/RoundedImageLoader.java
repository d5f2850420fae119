/*
 * Provides a Glide transformation that keeps the bitmap at its own size and rounds its corners.
 * The radius is converted from dp to pixels once, at construction. Each transform draws the source
 * through a shader into a cleared pooled bitmap, or a new one if the pool has none. The pixel
 * radius is part of the cache id.
 */
package com.cylenex.employeemanager.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角图片
 */
public class RoundedImageLoader {

    /**
     * Glide transformation that rounds the bitmap's corners; the radius is given in dp.
     */
    public static class RoundedCornerTransformation extends BitmapTransformation {

        private final float radius;

        public RoundedCornerTransformation(Context context, int radiusDp) {
            super(context);
            // Converts dp to pixels at construction; for example, 8 dp at density 3 gives 24 px.
            this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // The result keeps the full source size, with no cropping; outWidth and outHeight are
            // not used.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            result.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The rectangle covers the whole bitmap, so only the four corners are cut away and are
            // left transparent by the eraseColor call above.
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Includes the pixel radius, so each radius is cached separately; a 24 px radius
            // appends "24.0" to the class name.
            return getClass().getName() + radius;
        }
    }
}
