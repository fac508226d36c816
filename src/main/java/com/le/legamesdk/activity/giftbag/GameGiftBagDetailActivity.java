/*
 * Shows one gift in full. On create it posts the gift id from the launching intent to the detail
 * endpoint, sending the same account and channel headers as the list page. It then uses the list
 * adapter's row view for that gift as the whole page content. A failed request shows only a toast
 * and leaves the page without content. The nested request type builds the rob call for the same
 * server address, with the gift id as its one form parameter.
 */
package com.le.legamesdk.activity.giftbag;

import android.app.Activity;
import android.os.Bundle;

import com.le.legamesdk.LeGameSDK;
import com.le.legamesdk.datamodel.GameGiftLisDataModel;
import com.le.legamesdk.utils.ResourceUtil;
import com.le.legamesdk.utils.ToastUtil;
import com.le.lehttp.LeHttp;
import com.le.lehttp.LeHttpCallBack;
import com.le.lehttp.LeRequest;
import com.le.lehttp.LeResponse;

import java.util.Collections;
import java.util.HashMap;

/**
 * 礼包详情页面：以礼包列表的一行显示
 * 
 */
public class GameGiftBagDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Final because the anonymous callback captures it and hands it on to the row adapter, so
		// the row's own requests carry the same headers.
		final HashMap<String, String> headerMap = GiftBagActivity.getHeaderMap(getIntent());
		LeHttp.post(this, new LeRequest(LeGameSDK.getInstance().getServerUrl() + "/gift/detail",
				"giftid=" + getIntent().getStringExtra("sdk_giftbag_appid")),
				new LeHttpCallBack<GameGiftLisDataModel.DetailsGiftItemModel>() {

					@Override
					public void onFailure(int statusCode, String error_msg) {
						ToastUtil.showToast(GameGiftBagDetailActivity.this, ResourceUtil
								.getStringResource(GameGiftBagDetailActivity.this, "sdk_giftbag_getfaliure"));
					}

					@Override
					public void onSuccess(LeResponse<GameGiftLisDataModel.DetailsGiftItemModel> leResponse) {
						// A one-item list lets position 0 of the list adapter build the row; with
						// no view to reuse and no parent, the adapter builds a new one.
						setContentView(new GameGiftBagAllAdapter(GameGiftBagDetailActivity.this,
								Collections.singletonList(leResponse.getEntity()), headerMap).getView(0, null, null));
					}
				}, headerMap);
	}

	/**
	 * 抢号请求
	 */
	public static class RequestForRobCode extends LeRequest {

		/**
		 * Private, so build is the only way in; the address is read from the SDK at that moment.
		 */
		private RequestForRobCode(String giftId) {
			super(LeGameSDK.getInstance().getServerUrl() + "/gift/rob", "giftid=" + giftId);
		}

		public static RequestForRobCode build(String giftId) {
			return new RequestForRobCode(giftId);
		}
	}
}
