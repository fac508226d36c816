/*
 * Shows the SDK's about page. It reads the user id from the launching intent and inflates a layout
 * found by name through ResourceUtil. initView then wires the action bar, the version text, the
 * online-service button and the hotline link. initView runs again on every configuration change,
 * resetting text and listeners on the current views. The user id is placed in the online-service
 * page URL, which is opened in LeWebViewActivity.
 */
package com.le.legamesdk.activity.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.le.accountoauth.activity.LeWebViewActivity;
import com.le.legamesdk.BuildConfig;
import com.le.legamesdk.widget.LeMainViewActionBar;
import com.le.legamesdk.widget.LeMainViewParent;
import com.le.tools.utils.LeActivityManager;
import com.le.legamesdk.utils.ResourceUtil;

import java.util.Locale;

/**
 * 游戏关于页面
 * 
 */
public class AboutUsActivity extends Activity {

	/**
	 * Starts empty. onCreate overwrites it with the USER_ID extra, which is null when the extra is
	 * absent; String.format then renders it as the text null.
	 */
	private String userId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		userId = intent.getStringExtra("USER_ID");
		// Layout and view ids are resolved from strings at run time, so renaming any of these
		// resources means changing the matching string here.
		setContentView(ResourceUtil.getLayoutResource(AboutUsActivity.this,
				"sdk_aboutus_layout"));
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		LeMainViewParent leMainViewParent = (LeMainViewParent) findViewById(ResourceUtil
				.getIdResource(AboutUsActivity.this, "le_main_parent"));
		leMainViewParent.refreshView();

		LeMainViewActionBar leMainViewActionBar = (LeMainViewActionBar) findViewById(ResourceUtil
				.getIdResource(AboutUsActivity.this, "le_main_view_action_bar"));
		// onClose goes through LeActivityManager.closeAllActivity, while onBack finishes only this
		// activity.
		leMainViewActionBar.init("sdk_button_return_bg", "",
				new LeMainViewActionBar.LeMainViewActionBarListener() {

					@Override
					public void onClose() {
						LeActivityManager.closeAllActivity(AboutUsActivity.this);
					}

					@Override
					public void onBack() {
						LeActivityManager.finishActivity(AboutUsActivity.this);
					}
				});

		View line = findViewById(ResourceUtil.getIdResource(AboutUsActivity.this, "le_main_view_action_bar_line"));
		// This page hides the separator line under the action bar.
		line.setVisibility(View.GONE);
		
		TextView leSdkVersion_tv = (TextView) findViewById(ResourceUtil
				.getIdResource(AboutUsActivity.this, "le_about_us_sdk_version"));
		// Joins the localized sdk_version label and VERSION_NAME with no separator. For example, a
		// label ending in a colon followed by 2.3.1 shows the two run together.
		leSdkVersion_tv.setText(String.format(
				"%s%s",
				getResources().getString(
						ResourceUtil.getStringResource(AboutUsActivity.this,
								"sdk_version")), BuildConfig.VERSION_NAME));// 显示游戏版本信息

		Button onlineBut = (Button) findViewById(ResourceUtil
				.getIdResource(AboutUsActivity.this, "online_service_bt"));
		onlineBut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Queue 6 and urlFrom 4 are fixed, the password slot is always empty, and userId
				// is inserted as given.
				String url = String
						.format(Locale.getDefault(),
								"http://service.example/EWCFront/weixinCustomer.jsp?queue=%d&userid=%s&password=%s&urlFrom=%d",
								6, userId, "", 4);

				// The page is passed by the URL key, with flags that hide the tool bar and title
				// bar and mark it as not being an OAuth login.
				Intent intent = new Intent();
				intent.setClass(AboutUsActivity.this, LeWebViewActivity.class);
				intent.putExtra("URL", url);
				intent.putExtra("IS_HIDDEN_TOOL_BAR", true);
				intent.putExtra("IS_HIDDEN_TITLE_BAR", true);
				intent.putExtra("IS_OAUTH_LOGIN", false);
				startActivity(intent);
			}
		});

		TextView hotlineService_tv = (TextView) findViewById(ResourceUtil
				.getIdResource(AboutUsActivity.this, "hotline_service_value"));
		hotlineService_tv.setText(getResources().getString(
				ResourceUtil.getStringResource(AboutUsActivity.this,
						"sdk_hotline_service_value")));// 显示客服热线
		// setFlags replaces the paint's whole flag set with only the underline flag, so that the
		// number reads as a link.
		hotlineService_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		hotlineService_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with a fixed number filled in and places no call.
				// The number dialed is this literal, not the text shown in the view.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse(String.format(Locale.getDefault(),
								"tel:%s", "5550100")));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Runs initView again so the refreshed views get their text and listeners back. Android
		// calls this method only for configuration changes that the activity declares it handles.
		initView();
	}
}
