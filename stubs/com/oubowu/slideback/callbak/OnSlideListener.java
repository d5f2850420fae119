/*
 * Stand-in for SlideBack's OnSlideListener (com.oubowu.slideback.callbak, library not served):
 * told how far the screen has been slid, from 0 (in place) to 1 (gone).
 */
package com.oubowu.slideback.callbak;

public interface OnSlideListener {
    void onSlide(float percent);
}
