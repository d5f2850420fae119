/*
 * Keeps one process-wide stack of activities: callers push and remove them, and finishAll pops and
 * finishes every one still held.
 */
package com.cylenex.yasinframe.activitystack;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance;
    private Stack<Activity> activities;

    private ActivityStack() {
        activities = new Stack<Activity>();
    }

    /**
     * Double-checked locking creates the instance only once, even when several threads make the
     * first call together.
     */
    public static ActivityStack getInstance() {
        if (null == instance) {
            synchronized (ActivityStack.class) {
                if (null == instance) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 把一个activity压入栈中
     *
     * @param act
     */
    public void push(Activity act) {
        activities.push(act);
    }

    /**
     * 把一个activity移出栈中
     *
     * @param act
     */
    public void remove(Activity act) {
        // Removes the first matching entry; if the activity is absent, nothing changes.
        activities.remove(act);
    }


    /**
     * 退出所有的activities
     */
    public void finishAll() {
        // Pops in last-in-first-out order, so the most recently pushed activity finishes first,
        // and null entries are skipped.
        while (!activities.empty()) {
            Activity activity = (Activity) activities.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
