/*
 * Shows a full-screen list of vouchers that drops in with the AnimTop style. The voucher list, a
 * boolean array and two TextViews for discount and payment amounts are all given to
 * VoucharAdapter. The window itself never reads those values after that, and it has no click
 * handlers of its own.
 */
package com.android.landlubber.main.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.VoucharInfo;
import com.android.landlubber.main.adapter.VoucharAdapter;

import java.util.List;

/**
 * @ClassName: VoucharPopupWindow
 * @Description: 优惠券
 */
@SuppressLint("ViewConstructor")
public class VoucharPopupWindow extends PopupWindow {
    private View mDataView;
    private VoucharAdapter adapter;
    private ListView listView;

    public VoucharPopupWindow(Context context, List<VoucharInfo> voucharInfosl,
                              boolean[] voucharBoolean, TextView discountMoney, TextView payMoney) {
        super(context);
        mDataView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.vouchar_popupwindow, null);
        listView = (ListView) mDataView.findViewById(R.id.voucher_listview);
        // The selection array and both amount TextViews go only to the adapter. Any handling of
        // selections or amounts belongs to VoucharAdapter, not to this window.
        adapter = new VoucharAdapter(context, voucharBoolean, discountMoney, payMoney);
        listView.setAdapter(adapter);
        // The data is set after the adapter is attached. notifyDataSetChanged then makes the list
        // redraw its rows from the new list.
        adapter.setVoucharInfosl(voucharInfosl);
        adapter.notifyDataSetChanged();
        // The AnimTop style animates the popup in and out.
        setAnimationStyle(R.style.AnimTop);
        setContentView(mDataView);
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
