/*
 * Shows a short toast for a string resource id. An id of 0 from a failed lookup makes makeText
 * throw Resources.NotFoundException.
 */
package com.le.legamesdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 * 
 */
public class ToastUtil {

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
