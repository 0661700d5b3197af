/*
 * Shows a full-screen menu of three parking choices for one AddressInfo. The fixed and temporary
 * options each start an activity, MyCarPositionActivity or MyCarAreaActivity, with the address
 * under the extra key "addressInfo", then close the menu. The manual option only shows an alert
 * and leaves the menu open. Tapping the rl_bg background closes the menu.
 */
package com.android.landlubber.main.popupwindow;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.main.activity.MyCarAreaActivity;
import com.android.landlubber.main.activity.MyCarPositionActivity;

/**
 * @ClassName: CarPositionPopupWindow
 * @Description: 停车方式
 */
@SuppressLint({"ViewConstructor", "InflateParams"})
public class CarPositionPopupWindow extends PopupWindow {
    private TextView fixedParking;
    private Button temporaryParking, handParking;
    private View layout, mDataView;

    public CarPositionPopupWindow(final Context context, final AddressInfo addressInfo) {
        super(context);
        mDataView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.car_position_popupwindow, null);
        layout = mDataView.findViewById(R.id.rl_bg);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        fixedParking = (TextView) mDataView.findViewById(R.id.fixed_parking);
        fixedParking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 固定车位停车
                Intent intent = new Intent(context, MyCarPositionActivity.class);
                // The receiving activity must read the extra with the same "addressInfo" key.
                // putExtra accepts the AddressInfo object here only because it is Serializable or
                // Parcelable.
                intent.putExtra("addressInfo", addressInfo);
                context.startActivity(intent);
                // The menu is closed after the launch, so it is gone when the user returns from
                // MyCarPositionActivity.
                dismiss();
            }
        });
        temporaryParking = (Button) mDataView
                .findViewById(R.id.temporary_parking);
        temporaryParking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 区域停车
                Intent intent = new Intent(context, MyCarAreaActivity.class);
                // This passes the same extra key as the fixed-parking option, so both target
                // activities read the address the same way.
                intent.putExtra("addressInfo", addressInfo);
                context.startActivity(intent);
                dismiss();
            }
        });
        handParking = (Button) mDataView.findViewById(R.id.hand_parking);
        handParking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 手动录入停车
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("暂不支持手动录入");
                alertDialog.setNegativeButton("确定", null);
                alertDialog.show();
            }
        });
        // The AnimBottom style animates the menu in and out.
        setAnimationStyle(R.style.AnimBottom);
        setContentView(mDataView);
        // Width and height both match the parent, so the menu covers the window and a tap outside
        // the buttons can reach rl_bg and close it.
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
