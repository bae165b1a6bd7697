package com.beldavo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter over a list of Items: each row is the Item's own ItemView, and each Item class is one
 * view type, so a recycled row always belongs to the same class.
 */
public class ItemAdapter extends BaseAdapter {
	private static final int DEFAULT_MAX_VIEW_TYPE_COUNT = 10;

	private Context mContext;
	private List<Item> mItems;
	private int mMaxViewTypeCount;
	private boolean mNotifyOnChange = true;
	private List<Class<?>> mTypes = new ArrayList<Class<?>>();

	public ItemAdapter(Context context) {
		this(context, new ArrayList<Item>());
	}

	public ItemAdapter(Context context, Item[] items) {
		this(context, items, DEFAULT_MAX_VIEW_TYPE_COUNT);
	}

	public ItemAdapter(Context context, List<Item> items) {
		this(context, items, DEFAULT_MAX_VIEW_TYPE_COUNT);
	}

	public ItemAdapter(Context context, Item[] items, int maxViewTypeCount) {
		this(context, new ArrayList<Item>(Arrays.asList(items)), maxViewTypeCount);
	}

	/**
	 * The list is kept and backs the adapter.
	 */
	public ItemAdapter(Context context, List<Item> items, int maxViewTypeCount) {
		mContext = context;
		mItems = items;
		mMaxViewTypeCount = Math.max(1, maxViewTypeCount);
	}

	/**
	 * Puts the items in at the given position.
	 */
	public void insert(List<Item> items, int index) {
		mItems.addAll(index, items);
		if (mNotifyOnChange) {
			notifyDataSetChanged();
		}
	}

	public void clear() {
		mItems.clear();
		if (mNotifyOnChange) {
			notifyDataSetChanged();
		}
	}

	public void setNotifyOnChange(boolean notifyOnChange) {
		mNotifyOnChange = notifyOnChange;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Item getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return mMaxViewTypeCount;
	}

	@Override
	public int getItemViewType(int position) {
		Class<?> type = getItem(position).getClass();
		int index = mTypes.indexOf(type);
		if (index < 0) {
			if (mTypes.size() >= mMaxViewTypeCount) {
				throw new IllegalStateException("More Item classes than " + mMaxViewTypeCount + " view types");
			}
			mTypes.add(type);
			index = mTypes.size() - 1;
		}
		return index;
	}

	/**
	 * A new row is prepared once; every row then shows its item.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = getItem(position);
		ItemView cell = (ItemView) convertView;
		if (cell == null) {
			cell = item.newView(mContext, parent);
			cell.prepareItemView();
		}
		cell.setObject(item);
		return (View) cell;
	}
}
