/*
 * Shows a payment-ban notice. Only when launched with FROMTYPE equal to LeGameSDK does it report
 * CLOSURE to the game's pay callback, on close or back. Launched from anywhere else, the page just
 * finishes with no callback.
 */
package com.le.legamesdk.activity.closure;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.le.legamesdk.LeGameSDK;
import com.le.legamesdk.utils.ResourceUtil;

/**
 * 充值封停页面
 * 
 */
public class ClosurePayActivity extends Activity {

	private String closureContent;
	private Button mClose_bt;
	private TextView mContent_tv;
	private LeGameSDK.PayCallback payCallBack;
	private String fromType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResource(ClosurePayActivity.this,
				"activity_closurepay_show"));
		payCallBack = LeGameSDK.getInstance().getPayCallback();
		closureContent = getIntent().getStringExtra("CONTENT");
		fromType = getIntent().getStringExtra("FROMTYPE");
		initView();
	}

	private void initView() {
		mClose_bt = (Button) findViewById(ResourceUtil.getIdResource(
				ClosurePayActivity.this, "sdk_closure_paycolse"));
		mContent_tv = (TextView) findViewById(ResourceUtil.getIdResource(
				ClosurePayActivity.this, "sdk_closure_paycontent"));

		mClose_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// equals is called on fromType itself, so every launcher must supply the FROMTYPE
				// extra.
				if (fromType.equals("LeGameSDK")) {
					payCallBack.onPayResult("CLOSURE", "支付被封停");
				}
				finish();
			}
		});
		// When the content is empty, the layout's default text stays.
		if (!TextUtils.isEmpty(closureContent)) {
			mContent_tv.setText(closureContent);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (fromType.equals("LeGameSDK")) {
			payCallBack.onPayResult("CLOSURE", "支付被封停");
		}
	}
}
