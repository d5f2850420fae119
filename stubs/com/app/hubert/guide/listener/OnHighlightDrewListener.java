/*
 * Stand-in for NewbieGuide's listener.OnHighlightDrewListener (com.github.huburt-Hu:NewbieGuide, not served).
 * Written from the calls in this app: called after a highlight is drawn, with the canvas and its bounds.
 */
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {

    void onHighlightDrew(Canvas canvas, RectF rectF);
}
