/*
 * Builds the dialog shown after a successful rob. It decrypts the code the server sent and puts
 * it, with the validity window, in the message.
 */
package com.le.legamesdk.activity.giftbag;

import android.app.AlertDialog;
import android.content.Context;

import com.le.legamesdk.activity.giftbag.decrypt.DES;
import com.le.legamesdk.utils.ResourceUtil;

/**
 * 抢号成功：显示礼包码和有效时间
 * 
 */
public class GiftBagShowDialog extends AlertDialog {

	public GiftBagShowDialog(Context context, String code, String starttime,
			String endtime) {
		super(context);
		try {
			// If decryption throws, the stack trace is printed and the code is shown exactly as it
			// arrived.
			code = DES.decryptDES(code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTitle("领取成功");
		setMessage(context.getString(ResourceUtil.getStringResource(context,
				"sdk_giftbag_code")) + code + "\n有效时间：" + starttime + " - " + endtime);
	}
}
