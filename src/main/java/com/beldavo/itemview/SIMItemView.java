/*
 * Shows a to-do title from a SIMItem and passes clicks on the view to the item's click callback;
 * prepareItemView must run before setObject.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.SIMItem;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class SIMItemView extends TextView implements ItemView{

	private SIMItem  mItem;
	
	private TextView toDoTitleView;

	public SIMItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		toDoTitleView=(TextView) findViewById(R.id.toDoTitleView);
	}

	@Override
	public void setObject(Item item) {
		SIMItem  simItem=(SIMItem)item;
		mItem=simItem;
		toDoTitleView.setText(simItem.getToDoTitle());
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mItem.getItemClick()!=null){
					mItem.getItemClick().onItemClick(mItem);
				}
			}
		});
	}

	@Override
	public Item getObject() {
		return null;
	}

}
