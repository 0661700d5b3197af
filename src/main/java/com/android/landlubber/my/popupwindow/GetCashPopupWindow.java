/*
 * Offers two account choices in a popup under a given layout. Tapping zhifubao or weixin copies
 * that option's label into the caller's TextView, sets the activity's account type to "2" or "1"
 * respectively, and closes the window. A tap on the rl_bg background closes it with no change.
 * Width follows the anchor layout and height wraps the content.
 */
package com.android.landlubber.my.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.my.activity.GetCashActivity;

@SuppressLint("ViewConstructor")
public class GetCashPopupWindow extends PopupWindow{
	private View mDataView;
	private View layout;
	private TextView zhifubao;
	private TextView weixin;
	
	@SuppressWarnings("deprecation")
	public GetCashPopupWindow(final GetCashActivity context,final TextView textView,LinearLayout linearLayout) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mDataView = inflater.inflate(R.layout.get_cash_popupwindow, null);

		layout = (View) mDataView.findViewById(R.id.rl_bg);
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		zhifubao = (TextView) mDataView.findViewById(R.id.fixed_parking);
		zhifubao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The user sees the label taken from the layout text, while the activity receives
				// only the fixed code set on the next line.
				textView.setText(zhifubao.getText().toString());
				context.setAccounttype("2");
				dismiss();
			}
		});
		weixin = (TextView) mDataView.findViewById(R.id.temporary_parking);
		weixin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				textView.setText(weixin.getText().toString());
				context.setAccounttype("1");
				dismiss();
			}
		});
	
		// 设置弹出窗体的View
		this.setContentView(mDataView);
		// 设置弹出窗体的宽和高
		this.setWidth(linearLayout.getWidth());
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 实例化一个透明的ColorDrawable
		ColorDrawable background = new ColorDrawable(0000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(background);
	}

	public void dismiss() {
		super.dismiss();
	}

}
