/*
 * Subclasses ItemAdapter without adding state; each constructor forwards its arguments unchanged,
 * and getView only calls super, so the base class does all rendering.
 */
package com.beldavo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixtezo.item.Item;

import java.util.List;

public class AppealExceAdapter extends ItemAdapter {

    /**
     * With only a context, the adapter starts from whatever item set ItemAdapter's one-argument
     * constructor sets up.
     */
    public AppealExceAdapter(Context _context) {
        super(_context);
    }

    public AppealExceAdapter(Context _context, Item[] items, int _maxViewTypeCount) {
        super(_context, items, _maxViewTypeCount);
    }

    public AppealExceAdapter(Context _context, List<Item> items, int _maxViewTypeCount) {
        super(_context, items, _maxViewTypeCount);
    }

    public AppealExceAdapter(Context _context, Item[] items) {
        super(_context, items);
    }

    public AppealExceAdapter(Context _context, List<Item> items) {
        super(_context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
