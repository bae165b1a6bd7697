/*
 * Holds one shop row: name, header, address, longitude, latitude, id, GPS error range and shift
 * reason as strings, plus a click callback; newView inflates R.layout.shop_item without reading
 * them.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class ShopItem extends Item {

	private String shopName;
	private String shopHeader;
	private String shopAddress;
	/**
	 * The coordinates and the error range are kept as text with no parsing or range check here, so
	 * any numeric use has to parse them and deal with malformed or null values.
	 */
	private String shopLon;
	private String shopLat;
	private String shopId;
	private String GPSErrorRange;
	private String shopShiftReason;
	private ItemClick itemClick;
	
	/**
	 * The handler gets the row itself; the item only stores it.
	 */
	public interface ItemClick {
		void onItemClick(ShopItem shopItem);
	}
	
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopHeader() {
		return shopHeader;
	}
	public void setShopHeader(String shopHeader) {
		this.shopHeader = shopHeader;
	}
	public String getShopAddress() {
		return shopAddress;
	}
	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}
	public String getShopLon() {
		return shopLon;
	}
	public void setShopLon(String shopLon) {
		this.shopLon = shopLon;
	}
	public String getShopLat() {
		return shopLat;
	}
	public void setShopLat(String shopLat) {
		this.shopLat = shopLat;
	}

	@Override
	public ItemView newView(Context context, ViewGroup parent) {
		return createCellFromXml(context, R.layout.shop_item, parent);
	}

	public ItemClick getItemClick() {
		return itemClick;
	}

	public void setItemClick(ItemClick itemClick) {
		this.itemClick = itemClick;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getGPSErrorRange() {
		return GPSErrorRange;
	}

	public void setGPSErrorRange(String gPSErrorRange) {
		// The parameter gPSErrorRange differs from the field GPSErrorRange in case, so the bare
		// assignment writes the field.
		GPSErrorRange = gPSErrorRange;
	}

	public String getShopShiftReason() {
		return shopShiftReason;
	}

	public void setShopShiftReason(String shopShiftReason) {
		this.shopShiftReason = shopShiftReason;
	}
	
}
