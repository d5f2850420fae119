/*
 * Stand-in for NewbieGuide's model.GuidePage (com.github.huburt-Hu:NewbieGuide, not served).
 * Written from the calls in this app: one guide page = the views to highlight (with shape and options)
 * and the layout shown over the dimmed screen.
 */
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    public final List<View> highLightViews = new ArrayList<>();
    public final List<HighLight.Shape> highLightShapes = new ArrayList<>();
    public final List<HighlightOptions> highLightOptions = new ArrayList<>();
    public int layoutResId;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, HighlightOptions options) {
        highLightViews.add(view);
        highLightShapes.add(shape);
        highLightOptions.add(options);
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        layoutResId = resId;
        return this;
    }
}
