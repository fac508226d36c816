/*
 * Backs the list of the user's claimed gift bags, reusing the all-gifts row layout but giving its
 * views new roles. The remaining-count slot holds the decrypted code, the content slot holds the
 * validity window, and the count suffix is hidden. The button copies the code to the clipboard,
 * and a row tap opens the detail screen for the item's giftid. The code is decrypted when the row
 * is bound and again on each copy click, through the shared code field.
 */
package com.le.legamesdk.activity.giftbag;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.le.legamesdk.activity.giftbag.decrypt.DES;
import com.le.legamesdk.datamodel.GameGiftBaseModel;
import com.le.legamesdk.utils.ToastUtil;
import com.le.legamesdk.widget.RoundRectImageView;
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

public class GameMyGiftBagAdapter extends BaseAdapter {

	private Context context;
	private List<GameGiftBaseModel.GiftBagDetail> lists;
	private LayoutInflater mInflater;
	/**
	 * Only its account and channelno entries are read here, for statistics and for the detail
	 * screen.
	 */
	private HashMap<String, String> headerMap;

	public GameMyGiftBagAdapter(Context context,
			List<GameGiftBaseModel.GiftBagDetail> lists, HashMap<String, String> headerMap) {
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
			List<GameGiftBaseModel.GiftBagDetail> dataList) {
		// Clears the old list before swapping, so the list already held must not be passed back
		// in. The caller must also call notifyDataSetChanged.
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
			// The shared layout's ids are reused: beleft now shows the gift code and giftcontent
			// shows the validity period.
			holder.mGiftCode_tv = (TextView) convertView
					.findViewById(ResourceUtil.getIdResource(context,
							"sdk_giftbag_item_beleft"));
			holder.mGiftUseTime_tv = (TextView) convertView
					.findViewById(ResourceUtil.getIdResource(context,
							"sdk_giftbag_item_giftcontent"));
			holder.mCopyCodeButton_bt = (Button) convertView
					.findViewById(ResourceUtil.getIdResource(context,
							"sdk_giftbag_item_get_bt"));
			holder.mGiftLeftGe_tv = (TextView) convertView
					.findViewById(ResourceUtil.getIdResource(context,
							"sdk_giftbag_item_ge"));
			holder.mGiftLeft_tv = (TextView) convertView
					.findViewById(ResourceUtil.getIdResource(context,
							"sdk_giftbag_item_left"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GameGiftBaseModel.GiftBagDetail itemModel = lists.get(position);
		holder.mGiftName_tv.setText(itemModel.name);
		try {
			// If decryption fails, the code view is cleared, so a recycled row never shows a
			// previous item's code.
			holder.mGiftCode_tv.setText(DES.decryptDES(itemModel.code));
		} catch (Exception e) {
			e.printStackTrace();
			holder.mGiftCode_tv.setText(null);
		}
		// The text after the count slot becomes the sdk_giftbag_code caption, and the separate
		// suffix view is hidden.
		holder.mGiftLeft_tv.setText(ResourceUtil.getStringResource(context,
				"sdk_giftbag_code"));
		holder.mGiftLeftGe_tv.setVisibility(View.GONE);
		// A start value A and an end value B render as 有效时间：A - B.
		holder.mGiftUseTime_tv.setText("有效时间：" + itemModel.starttime + " - "
				+ itemModel.endtime);

		// Status -1 enables the copy button. Status 2 disables it with the expired label. Any
		// other status keeps the label and enabled state left on the recycled row.
		if (itemModel.status == -1) {
			holder.mCopyCodeButton_bt.setEnabled(true);
			holder.mCopyCodeButton_bt.setText(ResourceUtil.getStringResource(
					context, "sdk_giftbag_copycode"));
		} else if (itemModel.status == 2) {
			holder.mCopyCodeButton_bt.setText(ResourceUtil.getStringResource(
					context, "sdk_giftbag_alreadypast"));
			holder.mCopyCodeButton_bt.setEnabled(false);
		}
		new LeLoadImageUtil(holder.mGiftIcon_iv).execute(itemModel.icon.url);

		holder.mCopyCodeButton_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GiftBagActivity.StatisticsClickEvent(context,
						headerMap.get("account"), "sdk_mypacks_click");
				try {
					// Decrypts again on each click. On failure it returns before the clipboard is
					// touched, and no toast is shown.
					code = DES.decryptDES(itemModel.code);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				ClipboardManager clipboard = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// 将文本内容放到系统剪贴板里。

				ClipData clip = ClipData.newPlainText("copeCode", code);
				// Replaces the current primary clip with the decrypted code, under the label
				// copeCode.
				clipboard.setPrimaryClip(clip);

				ToastUtil.showToast(context, ResourceUtil.getStringResource(
						context, "sdk_giftbag_copecode_hint"));
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GiftBagActivity.StatisticsClickEvent(context,
						headerMap.get("account"), "sdk_mypacks_detalclick");
				if (LeDeviceUtil.isNetworkConnected(context)) {
					Intent intent = new Intent();
					intent.setClass(context, GameGiftBagDetailActivity.class);
					// Passes giftid, not an item id as the all-gifts list does, as the detail
					// screen's key.
					intent.putExtra("sdk_giftbag_appid", itemModel.giftid + "");
					intent.putExtra("account", headerMap.get("account"));
					intent.putExtra("channelno", headerMap.get("channelno"));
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

	/**
	 * A single field shared by all rows. Each copy click writes it immediately before reading it.
	 */
	private String code;

	class ViewHolder {
		RoundRectImageView mGiftIcon_iv;
		TextView mGiftName_tv, mGiftCode_tv, mGiftUseTime_tv, mGiftLeft_tv,
				mGiftLeftGe_tv;
		Button mCopyCodeButton_bt;
	}

}
