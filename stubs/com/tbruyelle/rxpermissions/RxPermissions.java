/*
 * Stand-in for RxPermissions 0.9.x, RxJava 1 flavour (com.tbruyelle.rxpermissions, library not
 * served): request(permissions...) gives an rx.Observable<Boolean> that emits once, true when
 * every permission is granted. Permissions already granted (ContextCompat.checkSelfPermission)
 * answer at once; otherwise the activity asks the user through a headless fragment and the
 * answer comes from onRequestPermissionsResult. Written from the calls in this project.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.AsyncSubject;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsFragment";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks when subscribed; emits true if all are granted, false otherwise, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (allGranted(permissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return Observable.just(allGranted(permissions));
                }
                AsyncSubject<Boolean> result = AsyncSubject.create();
                requestFragment().ask(permissions, result);
                return result;
            }
        });
    }

    private boolean allGranted(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment requestFragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Headless fragment that receives the answer of the system permission dialog.
     */
    public static class PermissionsFragment extends Fragment {

        private AsyncSubject<Boolean> pending;

        void ask(String[] permissions, AsyncSubject<Boolean> result) {
            if (pending != null) {
                // A newer request replaces one still waiting; the older one is answered as refused.
                pending.onNext(false);
                pending.onCompleted();
            }
            pending = result;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            AsyncSubject<Boolean> result = pending;
            pending = null;
            result.onNext(granted);
            result.onCompleted();
        }
    }
}
