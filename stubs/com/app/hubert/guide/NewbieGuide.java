/*
 * Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served).
 * Written from the calls in this app: NewbieGuide.with(fragment) starts a guide Builder for the
 * fragment's activity.
 */
package com.app.hubert.guide;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
