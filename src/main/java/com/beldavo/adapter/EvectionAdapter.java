/*
 * Feeds a list of WinTo objects to an AdapterView as one TextView row per entry, showing the
 * entry's item name and storing the WinTo itself as the row's tag.
 */
package com.beldavo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.WinTo;

import java.util.List;

public class EvectionAdapter extends BaseAdapter {

    private Activity activity;
    private List<WinTo> mTos;

    /**
     * Keeps the caller's list by reference, so changes made to that list show after
     * notifyDataSetChanged.
     */
    public EvectionAdapter(List<WinTo> mTos, Activity activity) {
        this.mTos = mTos;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mTos.size();
    }

    @Override
    public WinTo getItem(int position) {
        return mTos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, and the ot_type_item root must be a TextView or
        // this cast fails.
        TextView tv = (TextView) (convertView == null ? activity.getLayoutInflater().inflate(R.layout.ot_type_item, parent, false) : convertView);
        WinTo mTo = getItem(position);
        tv.setText(mTo.getItemName());
        tv.setTag(mTo);
        return tv;
    }

}
