/*
 * Shows a full-screen input box for a car plate number and checks the entry against the plate
 * numbers in carInfos. On confirm, a plate that matches one of them is written into textView. An
 * empty entry shows a short prompt, and an entry with no match shows a long warning. Every confirm
 * closes the popup whatever the result, as do cancel and taps on rl_bg.
 */
package com.android.landlubber.main.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.component.bean.CarInfo;

import java.util.List;

/**
 * @ClassName: CompanyPopupWindow
 * @Description: 公务车
 */
@SuppressLint("ViewConstructor")
public class CompanyPopupWindow extends PopupWindow {
    private Button sure, cancel;
    private EditText inputCarNumber;
    private View layout, mDataView;

    public CompanyPopupWindow(final Context context, final TextView textView, final List<CarInfo> carInfos) {
        super(context);
        mDataView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.input_car_popupwoindow, null);
        layout = mDataView.findViewById(R.id.rl_bg);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inputCarNumber = (EditText) mDataView.findViewById(R.id.input_carno);
        // 确定按钮
        sure = (Button) mDataView.findViewById(R.id.delete_sure);
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag stays false when the input is empty, because the matching loop never
                // runs.
                boolean flag = false;
                if (StringUtil.isNullOrEmpty(inputCarNumber.getText().toString())) {
                    T.showShort(context, "请输入车牌号码");
                } else {
                    // The loop checks every entry and keeps going after a match. The comparison is
                    // an exact, case-sensitive String.equals with no trimming, so "A1 " does not
                    // match "A1". An entry whose plate number is null never matches.
                    for (int i = 0; i < carInfos.size(); i++) {
                        if (inputCarNumber.getText().toString().equals(carInfos
                                .get(i).getCarnumber())) {
                            // 车牌号和协议车辆相等
                            flag = true;
                        }
                    }
                }
                // There are three outcomes: a match sets the text, empty input has already shown
                // the "please enter" prompt, and a non-empty entry with no match shows the long
                // warning.
                if (flag) {
                    textView.setText(inputCarNumber.getText().toString());
                } else if (!StringUtil.isNullOrEmpty(inputCarNumber.getText().toString())) {
                    T.showLong(context, "您填写的车辆不在协议内请重新填写！！！");
                }
                // The popup closes even after a failed check, so the user must reopen it to try
                // another number.
                dismiss();
            }
        });
        cancel = (Button) mDataView.findViewById(R.id.delete_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mDataView);
        // Full-screen size lets the transparent rl_bg area catch taps outside the input box.
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);// 获取焦点
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
