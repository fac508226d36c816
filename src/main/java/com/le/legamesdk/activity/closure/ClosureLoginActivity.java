/*
 * Shows a login-ban notice, with optional server text, and reports login failure code 2010 to the
 * game when the user closes the notice or presses back. The callback is taken from the LeGameSDK
 * singleton once, in onCreate. It is therefore the callback that was registered before this screen
 * opened.
 */
package com.le.legamesdk.activity.closure;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.le.legamesdk.LeGameSDK;
import com.le.legamesdk.widget.LeMainViewParent;
import com.le.legamesdk.utils.ResourceUtil;

/**
 * 登录封停页面
 * 
 */
public class ClosureLoginActivity extends Activity {

	private ImageView mClose_bt;
	private String content;
	private TextView mContent_tv;
	private LeGameSDK.LoginCallback loginCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResource(ClosureLoginActivity.this,
				"activity_closure_login_show"));
		loginCallback = LeGameSDK.getInstance().getLoginCallBack();
		content = getIntent().getStringExtra("CONTENT");
		initView();
	}

	private void initView() {

		LeMainViewParent mainViewParent = (LeMainViewParent) findViewById(ResourceUtil
				.getIdResource(ClosureLoginActivity.this, "le_mian_view_parent"));
		mainViewParent.refreshView();

		mClose_bt = (ImageView) findViewById(ResourceUtil.getIdResource(
				ClosureLoginActivity.this, "sdk_closure_close"));
		mContent_tv = (TextView) findViewById(ResourceUtil.getIdResource(
				ClosureLoginActivity.this, "sdk_closure_content_info"));

		mClose_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reports the failure first and then finishes. The back key reports the same
				// failure in onBackPressed, so each way out reports once.
				loginCallback.onLoginFailure(2010, "登录被封停");
				finish();
			}
		});
		// Without a CONTENT extra, the text set in the layout stays in place.
		if (!TextUtils.isEmpty(content)) {
			mContent_tv.setText(content);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loginCallback.onLoginFailure(2010, "登录被封停");
	}
}
