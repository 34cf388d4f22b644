package com.lansano.wi.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog that shows a spinner and what is being done, which the user cannot dismiss.
 */
public class LoadingDialog extends Dialog {

	private final TextView textView;

	public LoadingDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.addView(new ProgressBar(context));
		textView = new TextView(context);
		layout.addView(textView);
		setContentView(layout);
		setCancelable(false);
	}

	public void setLoadingText(String text) {
		textView.setText(text);
	}
}
