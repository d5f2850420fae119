/*
 * Stand-in for SlideBack's ActivityHelper (com.oubowu.slideback, library not served): registered
 * by com.cylenex.yasinframe.app.FraApplication as activity lifecycle callbacks, it keeps the live
 * activities in start order so a sliding screen can show the one below it.
 */
package com.oubowu.slideback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityHelper implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();

    /**
     * @return the activity started just before the given one, or null
     */
    public Activity getPreActivity(Activity current) {
        int i = activities.indexOf(current);
        return i > 0 ? activities.get(i - 1) : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
