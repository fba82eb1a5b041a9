/*
 * Puts a full-size RelativeLayout overlay into an activity's view tree so that views can be added
 * over the content. The activity, the overlay and its parent are kept in static fields that init
 * and destroy share. init must run before destroy, because destroy posts its work through the
 * stored activity.
 */
package cn.j.lib.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class NativeViewPlugin {
	public static Activity activity;
	public static RelativeLayout layout;
	public static ViewGroup group;

	/**
	 * Searches depth-first for the first view that is not a ViewGroup. An empty group yields null,
	 * so the search moves on to the next sibling.
	 */
	private static View getLeafView(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View ret = getLeafView(group.getChildAt(i));
				if (ret != null) {
					return ret;
				}
			}
			return null;
		} else {
			return view;
		}
	}

	public static void init(Activity activity) {
		NativeViewPlugin.activity = activity;
		// A repeated init first detaches the overlay from the previous parent, so only one overlay
		// is attached at a time.
		if (layout != null) {
			NativeViewPlugin.group.removeView(layout);
		}
		ViewGroup content = NativeViewPlugin.activity
				.findViewById(android.R.id.content);
		View view = getLeafView(content);
		// The overlay is added beside that leaf, in the leaf's parent, rather than directly under
		// the content view.
		NativeViewPlugin.group = (ViewGroup) view.getParent();
		layout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		NativeViewPlugin.group.addView(layout, params);
	}

	public static void destroy() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (layout != null) {
					NativeViewPlugin.group.removeView(layout);
					DeviceUtil.hiddenSoftKeyboard(NativeViewPlugin.group,
							NativeViewPlugin.activity);
				}
			}
		});
	}
}
