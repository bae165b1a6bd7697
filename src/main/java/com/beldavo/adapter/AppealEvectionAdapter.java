/*
 * Gives ItemAdapter a named subclass with five constructors that differ only in how items arrive:
 * none, an Item array or an Item list, each with or without a view-type count.
 */
package com.beldavo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixtezo.item.Item;

import java.util.List;

public class AppealEvectionAdapter extends ItemAdapter {

    public AppealEvectionAdapter(Context _context) {
        super(_context);
    }

    /**
     * The count goes to ItemAdapter unchanged, and this class adds no fields of its own.
     */
    public AppealEvectionAdapter(Context _context, Item[] items, int _maxViewTypeCount) {
        super(_context, items, _maxViewTypeCount);
    }

    public AppealEvectionAdapter(Context _context, List<Item> items, int _maxViewTypeCount) {
        super(_context, items, _maxViewTypeCount);
    }

    public AppealEvectionAdapter(Context _context, Item[] items) {
        super(_context, items);
    }

    public AppealEvectionAdapter(Context _context, List<Item> items) {
        super(_context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
