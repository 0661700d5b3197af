/*
 * Shows a list of strings as a popup for AddCarPositionActivity. Tapping a row copies that string
 * into textView, hands the row index to the activity's setPosition and closes the popup. The popup
 * is as wide as addCarLayout and fills the parent's height, and tapping rl_bg closes it without a
 * choice. The class also offers a helper that sets a ListView's height to the sum of its rows plus
 * dividers.
 */
package com.android.landlubber.main.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.main.activity.AddCarPositionActivity;
import com.android.landlubber.main.adapter.AddCarPositionPopupwindowAdapter;

/**
 * @ClassName: CarPositionChoosePopupWindow
 */
@SuppressLint("ViewConstructor")
public class CarPositionChoosePopupWindow extends PopupWindow {
    private View layout, mDataView;
    private ListView listView;
    private AddCarPositionPopupwindowAdapter adapter;

    /**
     * Takes the activity type rather than a plain Context so the chosen index can be passed back
     * through setPosition.
     */
    public CarPositionChoosePopupWindow(final AddCarPositionActivity context, final TextView textView, final String[] list, RelativeLayout addCarLayout) {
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

            @SuppressWarnings("static-access")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Text is updated before setPosition is called, and the popup closes only after
                // both have run.
                textView.setText(list[position]);
                context.setPosition(position);
                dismiss();
            }
        });
        adapter = new AddCarPositionPopupwindowAdapter(context, list);
        listView.setAdapter(adapter);
        setContentView(mDataView);
        setWidth(addCarLayout.getWidth());
        // The height fills the parent, unlike the wrap-content area dropdown. The transparent
        // rl_bg area around the list therefore receives taps that dismiss the popup.
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);// 获取焦点
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Builds one view per adapter item and measures each at its natural height. It adds the
     * heights and the dividers between rows, stores the total in the list's layout params and
     * returns it. With a null adapter it returns 0 and leaves the params alone. For example, three
     * 40px rows with a 2px divider give 120 + 2 * 2 = 124.
     */
    public int setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }

        int totalHeight = 0;

        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // A null convertView makes the adapter create a fresh, detached row each time, so
            // measuring it does not disturb the rows the list is showing.
            View listItem = listAdapter.getView(i, null, listView);
            // Each detached row gets wrap-content params before it is measured, so it always has
            // layout params during measurement.
            listItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // A spec of 0 is MeasureSpec.UNSPECIFIED, so each row reports the height it wants,
            // whatever the list's width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        // Dividers sit only between rows, so there is one fewer than the row count, and none
        // when there are no rows.
        params.height = totalHeight + dividerHeight * Math.max(listAdapter.getCount() - 1, 0);

        // Assigning the params back makes the list request a new layout at the computed height.
        listView.setLayoutParams(params);
        return params.height;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
