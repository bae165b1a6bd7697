/*
 * Callback reporting a wheel's value moving from oldValue to newValue.
 */
package com.beldavo.widget.datetime;

public interface OnWheelChangedListener {
    
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
