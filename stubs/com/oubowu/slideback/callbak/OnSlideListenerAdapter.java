/*
 * Stand-in for SlideBack's OnSlideListenerAdapter (com.oubowu.slideback.callbak, library not
 * served): an OnSlideListener that does nothing, to override as needed (BaseActivity does).
 */
package com.oubowu.slideback.callbak;

public class OnSlideListenerAdapter implements OnSlideListener {
    @Override
    public void onSlide(float percent) {
    }
}
