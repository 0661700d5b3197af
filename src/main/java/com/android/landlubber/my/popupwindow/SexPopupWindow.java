/*
 * Lets the user pick a sex from a full-screen popup that slides in from the bottom, and saves the
 * choice at once. Each of the two options writes its own label into the given TextView and into
 * userInfo, sends the edited userInfo through userFacde.EditUser, and closes the window. Tapping
 * the rl_bg background closes it without a change.
 */
package com.android.landlubber.my.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.UserInfo;
import com.android.landlubber.component.landlubberFacade.UserFacde;

@SuppressLint("ViewConstructor")
public class SexPopupWindow extends PopupWindow{
	private View mDataView;
	private View layout;
	private TextView man;
	private TextView women;
	
	@SuppressWarnings("deprecation")
	public SexPopupWindow(final Context context,final TextView textView,final UserInfo userInfo,final UserFacde userFacde) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mDataView = inflater.inflate(R.layout.sex_popupwindow, null);

		layout = (View) mDataView.findViewById(R.id.rl_bg);
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		man = (TextView) mDataView.findViewById(R.id.fixed_parking);
		man.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				textView.setText(man.getText().toString());
				// The stored value is the option's displayed text itself, so changing that label
				// in the layout changes what is saved.
				userInfo.setSex(man.getText().toString());
				// The edit is sent on every pick, before dismiss, even when the chosen value
				// equals the current one.
				userFacde.EditUser(userInfo);
				dismiss();
			}
		});
		women = (TextView) mDataView.findViewById(R.id.temporary_parking);
		women.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				textView.setText(women.getText().toString());
				userInfo.setSex(women.getText().toString());
				userFacde.EditUser(userInfo);
				dismiss();
			}
		});
	
		//设置从底部弹出及弹入动画
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置弹出窗体的View
		this.setContentView(mDataView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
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
