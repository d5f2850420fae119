/*
 * Stand-in for SlideBack's SlideConfig (com.oubowu.slideback, library not served): the settings
 * of a slide-back layout, made with SlideConfig.Builder. Written from the calls in
 * com.cylenex.yasinframe.ui.BaseActivity only.
 */
package com.oubowu.slideback;

public class SlideConfig {

    public final boolean rotateScreen;
    public final boolean edgeOnly;
    public final boolean lock;
    public final float edgePercent;
    public final float slideOutPercent;

    private SlideConfig(Builder b) {
        rotateScreen = b.rotateScreen;
        edgeOnly = b.edgeOnly;
        lock = b.lock;
        edgePercent = b.edgePercent;
        slideOutPercent = b.slideOutPercent;
    }

    public static class Builder {
        private boolean rotateScreen;
        private boolean edgeOnly;
        private boolean lock;
        private float edgePercent = 0.1f;
        private float slideOutPercent = 0.5f;

        /** whether the screen behind turns while sliding (this stand-in draws it flat) */
        public Builder rotateScreen(boolean rotateScreen) {
            this.rotateScreen = rotateScreen;
            return this;
        }

        /** slide only when the touch starts near the left edge */
        public Builder edgeOnly(boolean edgeOnly) {
            this.edgeOnly = edgeOnly;
            return this;
        }

        /** no sliding at all */
        public Builder lock(boolean lock) {
            this.lock = lock;
            return this;
        }

        /** width of the left edge zone, as a part of the layout width */
        public Builder edgePercent(float edgePercent) {
            this.edgePercent = edgePercent;
            return this;
        }

        /** how far (part of the width) the screen must be slid for release to close it */
        public Builder slideOutPercent(float slideOutPercent) {
            this.slideOutPercent = slideOutPercent;
            return this;
        }

        public SlideConfig create() {
            return new SlideConfig(this);
        }
    }
}
