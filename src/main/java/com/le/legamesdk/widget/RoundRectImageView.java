/*
 * Clips the image to a rounded rectangle the size of the view before normal drawing. The corner
 * radius is 8 dp, for example 16 pixels at density 2.
 */
package com.le.legamesdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 * 
 */
public class RoundRectImageView extends ImageView {

	public RoundRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = 8 * getResources().getDisplayMetrics().density;
		Path path = new Path();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius,
				radius, Path.Direction.CW);
		// The clip must be set before super.onDraw, because only drawing done after clipPath is
		// clipped.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
