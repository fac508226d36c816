/*
 * Builds a title bar in code: a back icon, a title that takes all remaining width and a close
 * button. Each click is forwarded to the one listener passed to init. init first removes earlier
 * children, so calling it again replaces the bar rather than adding a second set.
 */
package com.le.legamesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.le.legamesdk.utils.ResourceUtil;

/**
 * 页面标题栏：返回、标题、关闭
 * 
 */
public class LeMainViewActionBar extends LinearLayout {

	public LeMainViewActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(String backDrawableName, String title,
			final LeMainViewActionBarListener listener) {
		// Without this, a second init would append a second icon, title and button to the same
		// row.
		removeAllViews();
		ImageView back_iv = new ImageView(getContext());
		back_iv.setImageResource(ResourceUtil.getDrawableResource(getContext(), backDrawableName));
		back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is only used when a click happens, so it has to be non-null by the
				// time the user taps.
				listener.onBack();
			}
		});
		TextView title_tv = new TextView(getContext());
		title_tv.setText(title);
		Button close_bt = new Button(getContext());
		close_bt.setText("关闭");
		close_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClose();
			}
		});
		addView(back_iv);
		// Width 0 with weight 1 lets the title take whatever the icon and button leave, which
		// pushes the close button to the far end.
		addView(title_tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(close_bt);
	}

	public interface LeMainViewActionBarListener {
		void onClose();

		void onBack();
	}
}
