/*
 * Fills a row with a shop's name, header, address, longitude, latitude, GPS error range and shift
 * reason, each passed to setText exactly as the item returns it. Row clicks go to the item's click
 * callback. prepareItemView caches the seven TextViews and must run before setObject.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.ShopItem;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class ShopItemView extends LinearLayout implements ItemView{
	
	private TextView shopName;
	
	private TextView shopHeader;
	
	private TextView shopAddress;
	
	private TextView shopLon;
	
	private TextView shopLat;
	
	private TextView gpsErrorRange;
	
	private TextView shopShiftReason;
	
	/**
	 * Item from the latest bind; the click listener reads it at click time instead of capturing it
	 * when the listener is created.
	 */
	private ShopItem mItem;
	
	public ShopItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void prepareItemView() {
		shopName=(TextView) findViewById(R.id.shopName);
		shopHeader=(TextView) findViewById(R.id.shopHeader);
		shopAddress=(TextView) findViewById(R.id.shopAddress);
		shopLon=(TextView) findViewById(R.id.shopLon);
		shopLat=(TextView) findViewById(R.id.shopLat);
		gpsErrorRange=(TextView) findViewById(R.id.gpsErrorRange);
		shopShiftReason=(TextView) findViewById(R.id.shopShiftReason);
	}

	@Override
	public void setObject(Item item) {
		ShopItem  mShopItem=(ShopItem)item;
		mItem=mShopItem;
		shopName.setText(mShopItem.getShopName());
		shopHeader.setText(mShopItem.getShopHeader());
		shopAddress.setText(mShopItem.getShopAddress());
		shopLon.setText(mShopItem.getShopLon());
		shopLat.setText(mShopItem.getShopLat());
		gpsErrorRange.setText(mShopItem.getGPSErrorRange());
		shopShiftReason.setText(mShopItem.getShopShiftReason());
		// Each bind installs a fresh listener in place of the previous one; if the item has no
		// click callback, clicks do nothing.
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
