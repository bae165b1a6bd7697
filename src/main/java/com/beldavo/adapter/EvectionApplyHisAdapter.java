/*
 * Subclasses ItemAdapter purely by delegation: the five constructors pass the context, items and
 * optional view-type count to super, and getView returns the base class's row.
 */
package com.beldavo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixtezo.item.Item;

import java.util.List;

public class EvectionApplyHisAdapter extends ItemAdapter {

    public EvectionApplyHisAdapter(Context context) {
        super(context);
    }

    /**
     * An Item array works the same as the List form below, and both hand the items to ItemAdapter
     * untouched.
     */
    public EvectionApplyHisAdapter(Context context, Item[] items, int maxViewTypeCount) {
        super(context, items, maxViewTypeCount);
    }

    public EvectionApplyHisAdapter(Context context, List<Item> items, int maxViewTypeCount) {
        super(context, items, maxViewTypeCount);
    }

    public EvectionApplyHisAdapter(Context context, Item[] items) {
        super(context, items);
    }

    public EvectionApplyHisAdapter(Context context, List<Item> items) {
        super(context, items);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
