/*
 * Stand-in for NewbieGuide's core.Builder (com.github.huburt-Hu:NewbieGuide, not served).
 * Written from the calls in this app: setLabel/alwaysShow/addGuidePage then show(). show() lays a dimmed
 * layer over the activity with an oval hole around each highlighted view and the page's layout on top;
 * a tap goes to the next page, then removes the layer. Unless alwaysShow(true), a label that has been
 * shown once (kept in SharedPreferences) is not shown again.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    private static final String PREFS = "NewbieGuide";

    private final Fragment fragment;
    private String label;
    private boolean alwaysShow;
    private final List<GuidePage> pages = new ArrayList<>();

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /**
     * Returns nothing in this stub, unlike NewbieGuide, whose show() returns a Controller for the
     * guide it starts.
     */
    public void show() {
        final Activity activity = fragment.getActivity();
        if (activity == null || pages.isEmpty()) {
            return;
        }
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!alwaysShow && label != null && prefs.getBoolean(label, false)) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (label != null) {
                    prefs.edit().putBoolean(label, true).apply();
                }
                showPage(decor, 0);
            }
        });
    }

    private void showPage(final ViewGroup decor, final int index) {
        final GuideLayer layer = new GuideLayer(decor.getContext(), pages.get(index));
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(layer);
                if (index + 1 < pages.size()) {
                    showPage(decor, index + 1);
                }
            }
        });
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The dimmed layer of one page. */
    private static class GuideLayer extends FrameLayout {

        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];
        private final int[] ownLocation = new int[2];

        GuideLayer(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (page.layoutResId != 0) {
                LayoutInflater.from(context).inflate(page.layoutResId, this, true);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.parseColor("#B3000000"));
            getLocationInWindow(ownLocation);
            for (int i = 0; i < page.highLightViews.size(); i++) {
                View view = page.highLightViews.get(i);
                if (view == null) {
                    continue;
                }
                view.getLocationInWindow(location);
                RectF rect = new RectF(location[0] - ownLocation[0], location[1] - ownLocation[1],
                        location[0] - ownLocation[0] + view.getWidth(),
                        location[1] - ownLocation[1] + view.getHeight());
                // Each highlight is cut as an oval over the view's bounds, and the shape kept in
                // page.highLightShapes is ignored in this stub, unlike NewbieGuide, which draws
                // the shape given for each highlight.
                canvas.drawOval(rect, clearPaint);
                HighlightOptions options = page.highLightOptions.get(i);
                if (options != null && options.onHighlightDrewListener != null) {
                    options.onHighlightDrewListener.onHighlightDrew(canvas, rect);
                }
            }
        }
    }
}
