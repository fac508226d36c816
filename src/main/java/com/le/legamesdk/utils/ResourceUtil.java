/*
 * Looks up resource ids by name and type in the host app's package at run time. This lets the code
 * run in any app whose package holds resources with these names. A name that is not found gives 0.
 */
package com.le.legamesdk.utils;

import android.content.Context;

/**
 * 按名称查找资源
 * 
 */
public class ResourceUtil {

	public static int getLayoutResource(Context context, String name) {
		return getResource(context, name, "layout");
	}

	public static int getIdResource(Context context, String name) {
		return getResource(context, name, "id");
	}

	public static int getStringResource(Context context, String name) {
		return getResource(context, name, "string");
	}

	public static int getDrawableResource(Context context, String name) {
		return getResource(context, name, "drawable");
	}

	private static int getResource(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
}
