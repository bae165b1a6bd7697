/*
 * Contract for a view that holds an Item and builds its display.
 */
package com.ixtezo.itemview;

import com.ixtezo.item.Item;

public interface ItemView {
	
	public void setObject(Item mTo);   //设置数据
	
	public void prepareItemView(); //界面装载

	public Item getObject();
}
