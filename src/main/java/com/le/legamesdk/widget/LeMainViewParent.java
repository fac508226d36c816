/*
 * Sets its own width to the shorter screen side, so a 1920 by 1080 display gives 1080 pixels in
 * either orientation. refreshView needs layout params, so it must run after the view has been
 * added to a parent.
 */
package com.le.legamesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

/**
 * 页面根布局：横竖屏下都取屏幕较短边为宽度
 * 
 */
public class LeMainViewParent extends LinearLayout {

	public LeMainViewParent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void refreshView() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		getLayoutParams().width = Math.min(dm.widthPixels, dm.heightPixels);
		requestLayout();
	}
}
