/*
 * Installs the title_bar layout as an activity's custom title, sets its text and attaches the
 * given listener to the menu image.
 */
package com.beldavo.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;

public class HeadUtil {

	private TextView actionbarTitle;
	private ImageView menuImg;

	public void setTitleBar(Activity activity, String title,
			View.OnClickListener listener) {
		// The activity must have requested FEATURE_CUSTOM_TITLE; the two lookups below find the
		// bar's views only after this call has put the layout in place.
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_bar);
		actionbarTitle = (TextView) activity
				.findViewById(com.beldavo.gaiaonehandle.R.id.actionbarTitle);
		actionbarTitle.setText(title);
		menuImg = (ImageView) activity.findViewById(com.beldavo.gaiaonehandle.R.id.menuImg);
		menuImg.setOnClickListener(listener);
	}
}
