package com.example.giftlock;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A small dialog that shows a spinner and a message while the gift box loads.
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context) {
		super(context, R.style.ProgressHUD);
	}

	/**
	 * Shows the HUD with the given message and returns it, so the caller can cancel it.
	 */
	public static ProgressHUD show(Context context, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		ProgressHUD dialog = new ProgressHUD(context);
		dialog.setContentView(R.layout.progress_hud);
		((TextView) dialog.findViewById(R.id.message)).setText(message);
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

}
