/*
 * Shows a dropdown list of the strings in list, as wide as linearLayout. Tapping a row writes that
 * string into textView and closes the popup. When the activity returned by ActivityStack is a
 * MyCarAreaActivity, the row index is also passed to it. Tapping the rl_bg background closes the
 * popup without a choice. The adapter and the click handler read the same array, so a row position
 * is also an index into list.
 */
package com.android.landlubber.main.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.main.activity.MyCarAreaActivity;
import com.android.landlubber.main.adapter.AddCarPositionPopupwindowAdapter;

/**
 * @ClassName: CarAreaPopupWindow
 * @Description: 停车位
 */
@SuppressLint("ViewConstructor")
public class CarAreaPopupWindow extends PopupWindow {
    private View layout, mDataView;
    private ListView listView;
    private AddCarPositionPopupwindowAdapter adapter;

    public CarAreaPopupWindow(final Context context, final TextView textView, final String[] list, LinearLayout linearLayout) {
        super(context);
        mDataView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.add_car_position_popupwindow, null);
        layout = mDataView.findViewById(R.id.rl_bg);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = (ListView) mDataView
                .findViewById(R.id.add_car_position_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // This assumes the adapter shows one row per array entry, in array order, so that
                // position 0 maps to list[0].
                textView.setText(list[position]);
                // The lookup passes 2 to ActivityStack. setPosition is called only when the result
                // is a MyCarAreaActivity. Any other result, including null (instanceof is false
                // for null), updates only the text.
                Activity activity = ActivityStack.getInstance().getNextActivity(2);
                if (activity instanceof MyCarAreaActivity) {
                    MyCarAreaActivity myCarAreaActivity = (MyCarAreaActivity) activity;
                    myCarAreaActivity.setPosition(position);
                }
                dismiss();
            }
        });
        adapter = new AddCarPositionPopupwindowAdapter(context, list);
        listView.setAdapter(adapter);
        setContentView(mDataView);
        // The width is read once, when the popup is built. If linearLayout has not been laid out
        // yet, getWidth returns 0 and the popup gets that width.
        setWidth(linearLayout.getWidth());
        // The height wraps the list's content, so the dropdown grows with the number of entries
        // instead of filling the screen.
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);// 获取焦点
        // A fully transparent drawable gives PopupWindow the background it needs on older platform
        // versions to react to outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
