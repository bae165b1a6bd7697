/*
 * Shows a leave-balance row with a title, expiry text, a summary of remaining and total leave, and
 * a two-segment bar built in code. setView rebuilds the bar on each bind: it clears the container,
 * then adds a horizontal LinearLayout holding two TextViews weighted 1 - weight and weight. The
 * item's weight is therefore the used share of the bar. Background drawables are chosen by which
 * side is empty, with a separate case for when used and total are both zero.
 */
package com.beldavo.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.item.LeaveCreditsItem;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class LeaveCreditsItemView extends LinearLayout implements ItemView {

    private TextView vocationTitle;
    private LinearLayout progressBarLyt;
    private TextView endDateText;
    private TextView contentText;
    /**
     * Both segments are created anew in setView on each bind rather than found in the layout.
     */
    private TextView leftVocation;
    private TextView usedVocation;
    
    public LeaveCreditsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepareItemView() {
        vocationTitle = (TextView) findViewById(R.id.leave_credites_title);
        endDateText = (TextView) findViewById(R.id.leave_credites_sx);
        progressBarLyt = (LinearLayout) findViewById(R.id.leave_credits_progressBar);
        contentText = (TextView) findViewById(R.id.leave_credits_content);
    }

    @Override
    public void setObject(Item item) {

        LeaveCreditsItem creditsItem = (LeaveCreditsItem) item;
        vocationTitle.setText(creditsItem.getVocationTitle());
        endDateText.setText(creditsItem.getEndDate());
        // weight is the used share, expected to be in 0..1. For example, 0.25 gives the remaining
        // segment 0.75 of the width and the used segment 0.25.
        setView(creditsItem.getContext(), creditsItem.getWeight(), creditsItem.getUsedVocation(),creditsItem.getVocationTotal());
        contentText.setText(getResources().getString(R.string.lp_voc_remain) + ":" + creditsItem.getLeftVocation() + " ," +  getResources().getString(R.string.lp_voc_all)+":" + creditsItem.getVocationTotal());
        
    }

    @Override
    public Item getObject() {
        return null;
    }    
    
    
    private void setView(Context context,float weight,String usedVocationS,String vocationTotal) {
        // Clearing old children first keeps repeated binds from stacking several bars.
        progressBarLyt.removeAllViews();
        LinearLayout linearBar = new LinearLayout(context);
        linearBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
        
        leftVocation = new TextView(context);
        leftVocation.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.FILL_PARENT,1-weight));
        // With nothing used, the remaining segment spans the whole bar. If used and total are both
        // "0" or "0.0", it takes the fully used drawable; text such as "0.00" does not match and
        // gets the unused drawable.
        if (weight == 0.00f) {
            boolean isUsedZeroFlag = "0".equals(usedVocationS) || "0.0".equals(usedVocationS) ? true: false;
            boolean isAllZeroFlag = "0".equals(vocationTotal) || "0.0".equals(vocationTotal )? true: false;
            if(isUsedZeroFlag && isAllZeroFlag){
                leftVocation.setBackgroundDrawable(getResources().getDrawable(R.drawable.leave_credits_used_corner));
            } else {
                leftVocation.setBackgroundDrawable(getResources().getDrawable(R.drawable.leave_credits_unused_corner));
            }
            
        } else {
            leftVocation.setBackgroundDrawable(getResources().getDrawable(R.drawable.leave_credits_corner_view));
        }
        usedVocation = new TextView(context);
        usedVocation.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.FILL_PARENT,weight));    
        // This is an exact float comparison: only a weight of exactly 1 selects the fully used
        // drawable. A weight of 0.999, for example, keeps the partial one.
        if (1 - weight == 0.00f) {
            usedVocation.setBackgroundDrawable(getResources().getDrawable(R.drawable.leave_credits_used_corner));
        } else {
            usedVocation.setBackgroundDrawable(getResources().getDrawable(R.drawable.leave_credits_corner_part_view));
        }
        linearBar.addView(leftVocation);
        linearBar.addView(usedVocation);
        progressBarLyt.addView(linearBar);
    }


}
