/*
 * A touch listener that paints the view with the pressed colour while the finger is down or
 * moving. On any other action it restores the background saved at the start of the gesture. It
 * returns false so normal click handling still runs.
 */
package com.beldavo.widget.event;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.beldavo.gaiaonehandle.R;

/**
 * 触摸事件
 */
public class TouchEvent implements View.OnTouchListener {

	private Context mContext;
	private Drawable bgBt = null;

	public TouchEvent(Context ctx) {
		this.mContext = ctx;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The saved background is cleared after each restore, so the next gesture captures it
		// again.
		if (null == bgBt) {
			bgBt = v.getBackground();
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(mContext.getResources().getColor(R.color.background_item_pressed_end));
		} else {
			v.setBackgroundDrawable(bgBt);
			bgBt = null;
		}
		return false;
	}
}
