/*
 * Lists all gifts and the player's own gifts in two lists that one request fills. onCreate binds
 * both adapters to empty lists, registers a local broadcast receiver and then loads. Each
 * successful answer swaps in the server's two lists and redraws both. The account and channel
 * extras of the launching intent become request headers shared with both adapters. A local
 * broadcast with the refresh action reloads both lists. The receiver is removed in onDestroy.
 */
package com.le.legamesdk.activity.giftbag;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.ListView;

import com.le.legamesdk.LeGameSDK;
import com.le.legamesdk.datamodel.GameGiftBaseModel;
import com.le.legamesdk.datamodel.GameGiftLisDataModel;
import com.le.legamesdk.utils.ResourceUtil;
import com.le.legamesdk.utils.ToastUtil;
import com.le.lehttp.LeHttp;
import com.le.lehttp.LeHttpCallBack;
import com.le.lehttp.LeRequest;
import com.le.lehttp.LeResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 礼包页面：全部礼包和我的礼包
 * 
 */
public class GiftBagActivity extends Activity {

	private HashMap<String, String> headerMap;
	private GameGiftBagAllAdapter allAdapter;
	private GameMyGiftBagAdapter myAdapter;

	/**
	 * Set when the field is declared, so the instance registered in onCreate is the same one
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			loadLists();
		}
	};

	/** 点击统计：统计服务不在SDK内，记入日志 */
	public static void StatisticsClickEvent(Context context, String account,
			String event) {
		Log.i("GiftBagStatistics", account + " " + event);
	}

	/**
	 * Builds the two request headers from intent extras. A missing extra is stored as a null value
	 * rather than left out, since getStringExtra gives null and HashMap accepts it.
	 */
	static HashMap<String, String> getHeaderMap(Intent intent) {
		HashMap<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("account", intent.getStringExtra("account"));
		headerMap.put("channelno", intent.getStringExtra("channelno"));
		return headerMap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResource(this, "sdk_giftbag_layout"));
		headerMap = getHeaderMap(getIntent());
		// Both adapters start with empty lists, so the lists can be bound and shown before the
		// first answer arrives.
		allAdapter = new GameGiftBagAllAdapter(this,
				new ArrayList<GameGiftLisDataModel.DetailsGiftItemModel>(), headerMap);
		myAdapter = new GameMyGiftBagAdapter(this,
				new ArrayList<GameGiftBaseModel.GiftBagDetail>(), headerMap);
		((ListView) findViewById(ResourceUtil.getIdResource(this,
				"sdk_giftbag_all_list"))).setAdapter(allAdapter);
		((ListView) findViewById(ResourceUtil.getIdResource(this,
				"sdk_giftbag_my_list"))).setAdapter(myAdapter);
		// Only local broadcasts with exactly this action reach the receiver; broadcasts from the
		// system or other apps never do.
		LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,
				new IntentFilter("com.sdk.giftbag.refreshlist"));
		loadLists();
	}

	private void loadLists() {
		// The list request has an empty body, so only the account and channel headers tell the
		// server whose gifts to return.
		LeHttp.post(this, new LeRequest(LeGameSDK.getInstance().getServerUrl() + "/gift/list", ""),
				new LeHttpCallBack<GameGiftLisDataModel>() {

					@Override
					public void onFailure(int statusCode, String error_msg) {
						// On failure both lists keep whatever rows they already show; only a toast
						// is added.
						ToastUtil.showToast(GiftBagActivity.this, ResourceUtil.getStringResource(
								GiftBagActivity.this, "sdk_giftbag_getfaliure"));
					}

					@Override
					public void onSuccess(LeResponse<GameGiftLisDataModel> leResponse) {
						// Each adapter gets its new list and is then told to redraw. Without
						// notifyDataSetChanged the ListView would keep its old row count.
						allAdapter.setDataList(leResponse.getEntity().gifts);
						allAdapter.notifyDataSetChanged();
						myAdapter.setDataList(leResponse.getEntity().mygifts);
						myAdapter.notifyDataSetChanged();
					}
				}, headerMap);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
