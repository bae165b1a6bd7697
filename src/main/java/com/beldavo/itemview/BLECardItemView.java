/*
 * Renders a BLECardItem by copying its name into one TextView. prepareItemView must run before
 * setObject, because setObject writes into the TextView that prepareItemView looks up.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.BLECardItem;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class BLECardItemView extends LinearLayout implements ItemView {
	private TextView bleName;
	
	public BLECardItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		bleName = (TextView) findViewById(R.id.bleName);
	}

	@Override
	public void setObject(Item item) {
		// The cast throws ClassCastException if any other Item type is passed.
		BLECardItem ic=(BLECardItem)item;
		bleName.setText(ic.getBleName());
	}

	@Override
	public Item getObject() {
		// Returns null rather than the item last shown; this view keeps no reference to it.
		return null;
	}

}
