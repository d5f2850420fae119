/*
 * Stand-in for NewbieGuide's model.HighlightOptions (com.github.huburt-Hu:NewbieGuide, not served).
 * Written from the calls in this app: new Builder().setOnHighlightDrewListener(l).build().
 */
package com.app.hubert.guide.model;

import com.app.hubert.guide.listener.OnHighlightDrewListener;

public class HighlightOptions {

    public OnHighlightDrewListener onHighlightDrewListener;

    public static class Builder {

        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnHighlightDrewListener(OnHighlightDrewListener listener) {
            options.onHighlightDrewListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
