/*
 * Adapts a list of OTApplyDayTypeTo to TextView rows, each showing the day type text and carrying
 * its OTApplyDayTypeTo as a tag for later lookup from the view.
 */
package com.beldavo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.OTApplyDayTypeTo;

import java.util.List;

public class OTDayTypeAdapter extends BaseAdapter {

    private Activity activity;
    private List<OTApplyDayTypeTo> mTos;

    public OTDayTypeAdapter(List<OTApplyDayTypeTo> mTos, Activity activity) {
        this.mTos = mTos;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mTos.size();
    }

    @Override
    public OTApplyDayTypeTo getItem(int position) {
        return mTos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses convertView when present, and setText and setTag below overwrite whatever the
        // recycled row held. The ot_type_item root must be a TextView for this cast.
        TextView tv = (TextView) (convertView == null ? activity.getLayoutInflater().inflate(R.layout.ot_type_item, parent, false) : convertView);
        OTApplyDayTypeTo mTo = getItem(position);
        tv.setText(mTo.getDayType());
        tv.setTag(mTo);
        return tv;
    }

}
