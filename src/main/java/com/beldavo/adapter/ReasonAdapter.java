/*
 * Binds a list of ReasonTo to single-TextView rows that show the reason name, with the ReasonTo
 * stored in each row's tag.
 */
package com.beldavo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.ReasonTo;

import java.util.List;

public class ReasonAdapter extends BaseAdapter {

    private Activity activity;
    private List<ReasonTo> mTos;

    /**
     * The list must be non-null, because getCount calls size() on it.
     */
    public ReasonAdapter(List<ReasonTo> mTos, Activity activity) {
        this.mTos = mTos;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mTos.size();
    }

    @Override
    public ReasonTo getItem(int position) {
        return mTos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a row slot, not a particular ReasonTo.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) (convertView == null ? activity.getLayoutInflater().inflate(R.layout.ot_type_item, parent, false) : convertView);
        ReasonTo mTo = getItem(position);
        tv.setText(mTo.getReasonName());
        tv.setTag(mTo);
        return tv;
    }

}
