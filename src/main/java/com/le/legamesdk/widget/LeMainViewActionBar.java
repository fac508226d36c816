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

	private ImageView mBack_iv;
	private TextView mTitle_tv;
	private Button mClose_bt;

	public LeMainViewActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBack_iv = new ImageView(context);
		mTitle_tv = new TextView(context);
		mClose_bt = new Button(context);
		mClose_bt.setText("关闭");
		addView(mBack_iv);
		addView(mTitle_tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(mClose_bt);
	}

	public void init(String backDrawableName, String title,
			final LeMainViewActionBarListener listener) {
		mBack_iv.setImageResource(ResourceUtil.getDrawableResource(
				getContext(), backDrawableName));
		mTitle_tv.setText(title);
		mBack_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onBack();
			}
		});
		mClose_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClose();
			}
		});
	}

	public interface LeMainViewActionBarListener {
		void onClose();

		void onBack();
	}
}
