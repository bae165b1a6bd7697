/*
 * Builds the whole sheet in code. builder() creates a vertical container holding an item area and
 * a cancel row, puts it in a Dialog styled with ActionSheetDialogStyle, and pins the window full
 * width at the bottom. The dialog and itemsLyt exist only after builder() has run, so every other
 * method depends on it. Items are appended in call order, and each item's number is fixed when it
 * is added.
 */
package com.beldavo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;

/**
 * Bottom sheet listing the added items above a cancel item. builder() must run first. A tap on an
 * item closes the sheet and then calls that item's listener with the item's position from 1.
 */
public class PhotoPickerDialog {

	public enum SheetItemColor {
		Blue("#037BFF");

		private final String color;

		SheetItemColor(String color) {
			this.color = color;
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private Context context;
	private Dialog dialog;
	private LinearLayout itemsLyt;

	public PhotoPickerDialog(Context context) {
		this.context = context;
	}

	public PhotoPickerDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		// Setting the screen width as the minimum width makes the content span the whole display.
		root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		itemsLyt = new LinearLayout(context);
		itemsLyt.setOrientation(LinearLayout.VERTICAL);
		root.addView(itemsLyt);
		TextView cancel = item(context.getString(R.string.app_cancel), Color.DKGRAY);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog and calls no item listener.
				dialog.dismiss();
			}
		});
		root.addView(cancel);

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		// Bottom gravity together with MATCH_PARENT width makes the dialog a full-width strip
		// along the lower edge of the screen.
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		return this;
	}

	public PhotoPickerDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public PhotoPickerDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public PhotoPickerDialog addSheetItem(String text, SheetItemColor color,
			final OnSheetItemClickListener listener) {
		// The number is taken before the view is added, so the first item gets 1 and the second
		// gets 2.
		final int which = itemsLyt.getChildCount() + 1;
		// A null colour falls back to Blue, whose hex string is parsed into a colour int.
		TextView tv = item(text, Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(which);
				}
			}
		});
		itemsLyt.addView(tv);
		return this;
	}

	public void show() {
		dialog.show();
	}

	private TextView item(String text, int color) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(color);
		tv.setTextSize(18);
		tv.setGravity(Gravity.CENTER);
		int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		return tv;
	}
}
