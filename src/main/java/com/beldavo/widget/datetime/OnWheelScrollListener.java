/*
 * Callbacks marking the start and the end of a wheel's scroll.
 */
package com.beldavo.widget.datetime;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
