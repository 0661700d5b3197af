/*
 * Builds the app's custom dialogs from layouts and wires up their buttons. Each builder shows the
 * dialog before returning. The order, feedback and cancel-order builders return their Dialog to
 * the caller. createPswdDialog keeps its dialog in the static alertDialog instead, and that is the
 * only dialog dismiss() can close. The caller's listener goes on the delete_sure button and does
 * not dismiss anything by itself.
 */
package com.android.landlubber.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;

public class DialogUtil {
	/**
	 * Set only by createPswdDialog; each call replaces the previous reference.
	 */
	private static Dialog alertDialog;

	/**
	 * 弹出系统级的提醒对话框，确定与放弃共用同一个监听
	 * 
	 * @param context
	 * @param errorMessage
	 * @param listener
	 */
	@SuppressWarnings("deprecation")
	public static void createTipListenerDialog(Context context, String errorMessage, DialogInterface.OnClickListener listener) {
		// Not cancelable, so back presses do not close it. Both buttons reach the same listener,
		// which can tell them apart by its which argument (BUTTON_POSITIVE or BUTTON_NEGATIVE).
		AlertDialog ad = new AlertDialog.Builder(context).setTitle("新的提醒").setMessage(errorMessage)

		.setCancelable(false).setPositiveButton("确定", listener).setNegativeButton("放弃", listener).create();
		
		// A system-alert window needs the SYSTEM_ALERT_WINDOW permission to be added.
		ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT); // 如果是service里面的dialog话就是设置成system_alert
		ad.show();
	}
	
	public static void createPswdDialog(Context context,View.OnClickListener onClickListener,String title) {
		Button button;
		alertDialog = new Dialog(context, R.style.DialogStyleBottom);
		alertDialog.setContentView(R.layout.delete_dialog);
    	// The layout's delete_text view shows the caller's title.
    	TextView textView = (TextView) alertDialog.findViewById(R.id.delete_text);
    	textView.setText(title);
    	button = (Button) alertDialog.findViewById(R.id.delete_sure);
    	button.setOnClickListener(onClickListener);
    	// The same local is reused for the cancel button, whose listener only closes the stored
    	// dialog.
    	button = (Button) alertDialog.findViewById(R.id.delete_cancel);
    	button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				
			}
		});
    	
		alertDialog.show();
	}
	
	public static Dialog createOrderDialog(Context context,View.OnClickListener onClickListener) {
		final Dialog alertDialog;
		alertDialog = new Dialog(context, R.style.DialogStyleBottom);
		alertDialog.setContentView(R.layout.order_dialog);
	    // Tapping the OrderDialog container closes the dialog; the final local lets the inner
	    // listener reach it.
	    LinearLayout contentlayout = (LinearLayout) alertDialog.findViewById(R.id.OrderDialog);
	    contentlayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				alertDialog.dismiss();
			}
		});
	    Button button = (Button) alertDialog.findViewById(R.id.delete_sure);
    	// The confirm action belongs to the caller and leaves the dialog open.
    	button.setOnClickListener(onClickListener);
    	alertDialog.show();
    	return alertDialog;
	}
	
	public static Dialog createFeedBackDialog(Context context,View.OnClickListener onClickListener) {
		final Dialog alertDialog;
		alertDialog = new Dialog(context, R.style.DialogStyleBottom);
		// Reuses the order layout with a thank-you text, so it has the same tap-to-close container
		// and sure button.
		alertDialog.setContentView(R.layout.order_dialog);
	    TextView textView = (TextView) alertDialog.findViewById(R.id.delete_text);
	    textView.setText("您的建议已成功提交,谢谢！");	    
	    LinearLayout contentlayout = (LinearLayout) alertDialog.findViewById(R.id.OrderDialog);
	    contentlayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				alertDialog.dismiss();
			}
		});
	    Button button = (Button) alertDialog.findViewById(R.id.delete_sure);
    	button.setOnClickListener(onClickListener);
    	alertDialog.show();
    	return alertDialog;
	}
	
	public static Dialog createCancelOrderDialog(Context context,View.OnClickListener onClickListener) {
		final Dialog alertDialog;
		// Uses its own style and layout and, unlike the order dialog, adds a cancel button that
		// only dismisses.
		alertDialog = new Dialog(context, R.style.CancelOrder);
		alertDialog.setContentView(R.layout.order_cancel_dialog);
	    LinearLayout contentlayout = (LinearLayout) alertDialog.findViewById(R.id.OrderDialog);
	    contentlayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	    Button button = (Button) alertDialog.findViewById(R.id.delete_sure);
    	button.setOnClickListener(onClickListener);
    	button = (Button) alertDialog.findViewById(R.id.delete_cancel);
    	button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
    	alertDialog.show();
    	return alertDialog;
	}
	
	public static void dismiss(){
		// Closes the dialog last built by createPswdDialog; dialogs from the other builders are
		// not reachable through this field.
		alertDialog.dismiss();
	}
}
