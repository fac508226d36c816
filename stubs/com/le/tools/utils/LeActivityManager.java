/* Stand-in for the maker's tools library: keeps the pages that start others through it, for closeAllActivity. */
package com.le.tools.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

public class LeActivityManager {
	private static final Set<Activity> activities = new LinkedHashSet<Activity>();

	public static void startActivity(Activity activity, Intent intent) {
		activities.add(activity);
		activity.startActivity(intent);
	}

	public static void finishActivity(Activity activity) {
		activities.remove(activity);
		activity.finish();
	}

	public static void closeAllActivity(Activity activity) {
		for (Activity page : activities) {
			page.finish();
		}
		activities.clear();
		activity.finish();
	}
}
