package com.lanvelor.fnsdk.core.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The SDK's message dialog: type 0 has one button, 1 has a left and a right one. */
public class FNDialogTip extends FNDialog {
	private final Context context;
	private final int type;
	private String title = "";
	private String msg = "";
	private String leftText = "";
	private String rightText = "";
	private String singleText = "";
	private Dialog dialog = null;

	public FNDialogTip(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public FNDialogTip setTitle(String title) {
		this.title = title;
		return this;
	}

	public FNDialogTip setMsg(String msg) {
		this.msg = msg;
		return this;
	}

	public FNDialogTip setLeftButtonText(String text) {
		this.leftText = text;
		return this;
	}

	public FNDialogTip setRightButtonText(String text) {
		this.rightText = text;
		return this;
	}

	public FNDialogTip setSingleButtonText(String text) {
		this.singleText = text;
		return this;
	}

	public void show() {
		dialog = getDialog(context);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}

	protected Dialog getDialog(Context context) {
		Dialog dlg = new Dialog(context);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setCancelable(false);
		if (sFullScreen)
			dlg.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(40, 30, 40, 20);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextSize(18);
		root.addView(titleView);
		TextView msgView = new TextView(context);
		msgView.setText(msg);
		root.addView(msgView);

		LinearLayout buttons = new LinearLayout(context);
		root.addView(buttons);
		if (type == 0) {
			addButton(buttons, singleText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSingleButtonClick();
				}
			});
		} else {
			addButton(buttons, leftText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onLeftButtonClick();
				}
			});
			addButton(buttons, rightText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onRightButtonClick();
				}
			});
		}
		dlg.setContentView(root);
		return dlg;
	}

	private void addButton(LinearLayout parent, String text, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(listener);
		parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	protected void onLeftButtonClick() {
		dismiss();
	}

	protected void onRightButtonClick() {
		dismiss();
	}

	protected void onSingleButtonClick() {
		dismiss();
	}
}
