/*
 * Callback reporting which item index was clicked on a wheel.
 */
package com.beldavo.widget.datetime;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
