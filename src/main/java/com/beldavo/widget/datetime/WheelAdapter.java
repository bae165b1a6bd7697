/*
 * Supplies a wheel's items as strings, their count and their maximum length.
 */
package com.beldavo.widget.datetime;

public interface WheelAdapter {
	String getItem(int index);
	
	int getItemsCount();
	
	int getMaximumLength();
}
