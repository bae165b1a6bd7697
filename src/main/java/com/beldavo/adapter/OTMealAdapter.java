/*
 * Lists OTMealTo entries as rows with a name and a CheckBox, and keeps the ticked meals in a set
 * that outlives row recycling. Each box carries its meal as a tag, and one shared listener updates
 * the set on click, then passes the click on to the listener given to initAadpter.
 */
package com.beldavo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.to.OTMealTo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OTMealAdapter extends BaseAdapter {

    private List<OTMealTo> mTos;
    private Activity activity;
    private View.OnClickListener clickListener;
    /**
     * Ticked meals are keyed by OTMealTo equals and hashCode rather than by position, so ticks
     * stay with their meals while rows are reused.
     */
    private final Set<OTMealTo> checkedTos = new HashSet<OTMealTo>();
    private final View.OnClickListener boxListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OTMealTo to = (OTMealTo) v.getTag();
            // Reads the box state after the click has toggled it, then adds or removes this meal.
            // Forwarding comes last, so the outer listener runs after the set has changed.
            if (((CheckBox) v).isChecked())
                checkedTos.add(to);
            else
                checkedTos.remove(to);
            if (clickListener != null)
                clickListener.onClick(v);
        }
    };

    /**
     * Must be called before the list is shown. clickListener may be null, and then clicks only
     * update the ticked set.
     */
    public void initAadpter(List<OTMealTo> mTos, Activity activity, View.OnClickListener clickListener) {
        this.mTos = mTos;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return mTos.size();
    }

    @Override
    public OTMealTo getItem(int position) {
        return mTos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.ot_meal_item, parent, false);

        TextView otMealName = (TextView) convertView.findViewById(R.id.otMealName);
        CheckBox otMealCB = (CheckBox) convertView.findViewById(R.id.otMealCB);

        OTMealTo mTo = getItem(position);
        otMealCB.setTag(mTo);
        otMealName.setText(mTo.getMealName());
        // Every bind sets the box from this meal's own tick, so a reused row never shows the tick of
        // the meal it showed before.
        otMealCB.setChecked(checkedTos.contains(mTo));
        otMealCB.setOnClickListener(boxListener);

        return convertView;
    }

}
