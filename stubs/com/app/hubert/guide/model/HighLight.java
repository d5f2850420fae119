/*
 * Stand-in for NewbieGuide's model.HighLight (com.github.huburt-Hu:NewbieGuide, not served).
 * Written from the calls in this app: only its Shape (OVAL) is named.
 */
package com.app.hubert.guide.model;

public final class HighLight {

    public enum Shape {
        OVAL
    }

    private HighLight() {
    }
}
