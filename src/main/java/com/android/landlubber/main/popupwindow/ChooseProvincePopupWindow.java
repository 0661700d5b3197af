/*
 * Shows a full-screen grid of province abbreviations taken from Utils.initProvince(). Tapping a
 * cell writes that abbreviation into textView and closes the grid, and the cancel text closes it
 * without changing anything. The grid opens and closes with the AnimBottom animation.
 */
package com.android.landlubber.main.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.utils.Utils;
import com.android.landlubber.main.adapter.ChooseProvinceAdapter;

/**
 * @ClassName: ChooseProvincePopupWindow
 * @Description: 省份简写
 */
@SuppressLint("ViewConstructor")
public class ChooseProvincePopupWindow extends PopupWindow {
    private View mDataView;
    private ChooseProvinceAdapter adapter;
    private TextView cancel;
    private GridView gridView;

    public ChooseProvincePopupWindow(final Context context, final TextView textView) {
        super(context);
        mDataView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.choose_province, null);
        gridView = (GridView) mDataView.findViewById(R.id.choose_province_gridview);
        // The adapter gets its own array from this call, and the click handler below calls
        // initProvince again. A cell's position therefore maps to the right text only if both
        // calls return the same entries in the same order.
        adapter = new ChooseProvinceAdapter(context, Utils.initProvince());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position indexes the fresh array from initProvince, not anything kept by the
                // adapter.
                textView.setText(Utils.initProvince()[position]);
                dismiss();
            }
        });
        cancel = (TextView) mDataView.findViewById(R.id.choose_province_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The AnimBottom style animates the grid in and out.
        setAnimationStyle(R.style.AnimBottom);
        setContentView(mDataView);
        setWidth(LayoutParams.MATCH_PARENT);
        // Filling the window in both directions makes the grid cover the whole screen.
        setHeight(LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
