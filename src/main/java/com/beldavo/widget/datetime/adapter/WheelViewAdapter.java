/*
 * Supplies a wheel's item count and item views, with convertView offered for reuse, and an
 * empty-item view. It also registers DataSetObserver callbacks that are told when the data
 * changes.
 */
package com.beldavo.widget.datetime.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    public int getItemsCount();

    public View getItem(int index, View convertView, ViewGroup parent);

    public View getEmptyItem(View convertView, ViewGroup parent);
    
    public void registerDataSetObserver(DataSetObserver observer);
    
    public void unregisterDataSetObserver(DataSetObserver observer);
}
