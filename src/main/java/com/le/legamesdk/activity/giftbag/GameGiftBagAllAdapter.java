/*
 * Backs the list of available gift bags. Each row shows a name, a remaining count, content, an
 * icon, and a claim button whose label and enabled state come from the item's status. A claim
 * posts a RequestForRobCode with the shared header map. On success it broadcasts a local refresh
 * action, then shows the code dialog or an empty hint depending on the returned status. Tapping a
 * row opens GameGiftBagDetailActivity with the item id and the account and channel from the header
 * map. The context must be an Activity, because the row tap casts it.
 */
package com.le.legamesdk.activity.giftbag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.le.legamesdk.datamodel.GameGiftBaseModel;
import com.le.legamesdk.datamodel.GameGiftLisDataModel;
import com.le.legamesdk.utils.ToastUtil;
import com.le.legamesdk.widget.RoundRectImageView;
import com.le.lehttp.LeHttp;
import com.le.lehttp.LeHttpCallBack;
import com.le.lehttp.LeResponse;
import com.le.tools.utils.LeActivityManager;
import com.le.tools.utils.LeDeviceUtil;
import com.le.tools.utils.LeLoadImageUtil;
import com.le.legamesdk.utils.ResourceUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Gift包
 * 
 */

public class GameGiftBagAllAdapter extends BaseAdapter {

	private Context context;
	private List<GameGiftLisDataModel.DetailsGiftItemModel> lists;
	private LayoutInflater mInflater;
	/**
	 * Headers sent with every claim request. Its account and channelno entries also go to click
	 * statistics and to the detail screen.
	 */
	private HashMap<String, String> headerMap;

	public GameGiftBagAllAdapter(Context context,
			List<GameGiftLisDataModel.DetailsGiftItemModel> lists,
			HashMap<String, String> headerMap) {
		super();
		this.context = context;
		this.lists = lists;
		this.headerMap = headerMap;
		if (context != null) {
			mInflater = LayoutInflater.from(context);
		}
	}

	/**
	 * 设置数据
	 * 
	 */
	public void setDataList(
			List<GameGiftLisDataModel.DetailsGiftItemModel> dataList) {
		// The old list is cleared before the reference is swapped, so passing back the list that
		// is already held would empty it. notifyDataSetChanged is not called here, so the caller
		// has to call it.
		if (lists != null) {
			lists.clear();
			lists = null;
		}
		lists = dataList;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Inflates and looks up the row views only for a new row. A recycled row gets its cached
		// holder back from its tag.
		if (convertView == null && mInflater != null) {
			convertView = mInflater.inflate(ResourceUtil.getLayoutResource(
					context, "sdk_giftbag_item_layout"), null);
			holder = new ViewHolder();

			holder.mGiftIcon_iv = (RoundRectImageView) convertView
					.findViewById(ResourceUtil.getIdResource(context,
							"sdk_giftbag_item_gifticon_ic"));
			holder.mGiftName_tv = (TextView) convertView
					.findViewById(ResourceUtil.getIdResource(context,
							"sdk_giftbag_item_title"));
			holder.mGiftLeft_tv = (TextView) convertView
					.findViewById(ResourceUtil.getIdResource(context,
							"sdk_giftbag_item_beleft"));
			holder.mGiftContent_tv = (TextView) convertView
					.findViewById(ResourceUtil.getIdResource(context,
							"sdk_giftbag_item_giftcontent"));
			holder.mRobGiftButton_bt = (Button) convertView
					.findViewById(ResourceUtil.getIdResource(context,
							"sdk_giftbag_item_get_bt"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GameGiftLisDataModel.DetailsGiftItemModel itemModel = lists
				.get(position);
		// status is final so that both click listeners below see this binding's value.
		final int status = itemModel.status;
		holder.mGiftName_tv.setText(itemModel.name);
		// Pads the count with spaces, so a left value of 5 shows as " 5 ".
		holder.mGiftLeft_tv.setText(" " + itemModel.left + " ");
		holder.mGiftContent_tv.setText(itemModel.content);
		// Every bind starts a new image load for the icon, recycled rows included.
		new LeLoadImageUtil(holder.mGiftIcon_iv).execute(itemModel.icon.url);
		// Status 2 or 3 hides the button. Status -1 shows a disabled already-claimed label, 0 an
		// enabled claim label, and 1 a disabled empty label. Any other status keeps the label and
		// enabled state left on the recycled row.
		holder.mRobGiftButton_bt.setVisibility(status != 2 && status != 3 ? View.VISIBLE : View.GONE);
		if (status != 2 && status != 3) {
			if (status == -1) {
				holder.mRobGiftButton_bt.setEnabled(false);
				holder.mRobGiftButton_bt.setText(ResourceUtil.getStringResource(
						context, "sdk_giftbag_alreadyget"));
			} else if (status == 0) {
				holder.mRobGiftButton_bt.setText(ResourceUtil
						.getStringResource(context, "sdk_giftbag_rabgiftbag"));
				holder.mRobGiftButton_bt.setEnabled(true);
			} else if (status == 1) {
				holder.mRobGiftButton_bt.setEnabled(false);
				holder.mRobGiftButton_bt.setText(ResourceUtil
						.getStringResource(context, "sdk_giftbag_rabempty"));
			}
		}

		// The listener is replaced on every bind so that it refers to this row's item, not to the
		// item the recycled view showed before.
		holder.mRobGiftButton_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (LeDeviceUtil.isNetworkConnected(context)) {
					// Only status 0 or -1 sends a request; any other status does nothing, even
					// when online.
					if (status == 0 || status == -1) {
						GiftBagActivity.StatisticsClickEvent(context,
								headerMap.get("account"),
								"sdk_packslist_receiveclick");
						GameGiftBagDetailActivity.RequestForRobCode requestForRobCode = GameGiftBagDetailActivity.RequestForRobCode
								.build(itemModel.id + "");
						LeHttp.post(context, requestForRobCode,
								new LeHttpCallBack<GameGiftBaseModel.GiftBagDetail>() {

									@Override
									public void onFailure(int statusCode,
											String error_msg) {
										ToastUtil
												.showToast(
														context,
														ResourceUtil
																.getStringResource(
																		context,
																		"sdk_giftbag_getfaliure"));
									}

									@Override
									public void onSuccess(
											LeResponse<GameGiftBaseModel.GiftBagDetail> leResponse) {

										// The refresh broadcast goes out on every success, before
										// the status is checked, so the list reloads whatever the
										// result.
										Intent intent = new Intent();
										intent.setAction("com.sdk.giftbag.refreshlist");
										LocalBroadcastManager
												.getInstance(context)
												.sendBroadcast(intent);
										GameGiftBaseModel.GiftBagDetail response = leResponse
												.getEntity();
										// A returned status of -1 opens a dialog with the code and
										// its start and end times. Status 1 shows the claimed-out
										// hint, and any other status shows nothing beyond the
										// refresh.
										if (response.status == -1) {
											GiftBagShowDialog dialog = new GiftBagShowDialog(
													context, response.code,
													response.starttime,
													response.endtime);
											dialog.show();
										} else if (response.status == 1) {
											ToastUtil.showToast(
													context,
													ResourceUtil
															.getStringResource(
																	context,
																	"sdk_giftbag_robempty_hint"));
										}
									}
								}, headerMap);
					}
				} else {
					ToastUtil.showToast(context, ResourceUtil
							.getStringResource(context, "sdk_net_error"));
				}

			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The detail click is recorded in statistics before the network check, so it is
				// logged even when offline.
				GiftBagActivity.StatisticsClickEvent(context,
						headerMap.get("account"), "sdk_packslist_detalclick");
				if (LeDeviceUtil.isNetworkConnected(context)) {
					Intent intent = new Intent();
					intent.setClass(context, GameGiftBagDetailActivity.class);
					intent.putExtra("sdk_giftbag_appid", itemModel.id + "");
					intent.putExtra("account", headerMap.get("account"));
					intent.putExtra("channelno", headerMap.get("channelno"));
					// SINGLE_TOP reuses a detail screen that is already on top instead of stacking
					// a second one.
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					LeActivityManager.startActivity((Activity) context, intent);
				} else {
					ToastUtil.showToast(context, ResourceUtil
							.getStringResource(context, "sdk_net_error"));
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		RoundRectImageView mGiftIcon_iv;
		TextView mGiftName_tv, mGiftLeft_tv, mGiftContent_tv;
		Button mRobGiftButton_bt;
	}

}
