/*
 * Forwards every constructor to ItemAdapter and returns the parent's row view unchanged from
 * getView. It only gives the ItemAdapter behaviour a separate type for this list.
 */
package com.beldavo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixtezo.item.Item;

import java.util.List;

public class ScheduleWVAdapter extends ItemAdapter {

	
	public ScheduleWVAdapter(Context context){
		super(context);
	}
	
	  public ScheduleWVAdapter(Context context, Item[] items) {
	        super(context, items);
	    }

	    public ScheduleWVAdapter(Context context, List<Item> itemList) {
	        super(context, itemList);
	    }

	    public ScheduleWVAdapter(Context context, Item[] items, int foot_size) {
	        super(context, items, foot_size);
	    }

	    /**
	     * foot_size is passed through without changes, and ItemAdapter decides how it is used.
	     */
	    public ScheduleWVAdapter(Context context, List<Item> itemList, int foot_size) {
	        super(context, itemList, foot_size);
	    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = super.getView(position, view, parent);
        return view;
    }
}
