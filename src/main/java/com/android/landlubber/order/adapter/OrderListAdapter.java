/*
 * Shows the current orders as list rows, each with a cancel button whose clicks go to the owning
 * OrderListFragment through cancelOrder. For a booked order (status 1), each bind compares the
 * booked date and time with the current hour. Once that moment is reached, it rewrites the order's
 * status to "2" in the shared list. The row then shows as dispatched, and later binds and clicks
 * see status 2. setOrderInfos supplies the data, and views are reused through a holder kept in the
 * row's tag.
 */
package com.android.landlubber.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.utils.DateUtil;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.order.fragment.OrderListFragment;

import java.util.List;

@SuppressLint("InflateParams") public class OrderListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Receives each cancel click as cancelOrder(row index, numeric status).
     */
    public OrderListFragment orderListFragment;
    private List<OrderInfo> orderInfos;

    public void setOrderInfos(List<OrderInfo> orderInfos) {
        this.orderInfos = orderInfos;
    }

    public OrderListAdapter(Context context, OrderListFragment orderListFragment) {
        this.context = context;
        this.orderListFragment = orderListFragment;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks for no items until setOrderInfos
        // has been called.
        return orderInfos != null ? orderInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return orderInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler holder;
        if (convertView == null) {
            holder = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_adapter, null);
            holder.order_date = (TextView) convertView.findViewById(R.id.order_date);
            holder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            holder.order_sate = (TextView) convertView.findViewById(R.id.order_sate);
            holder.car_number = (TextView) convertView.findViewById(R.id.car_number);
            holder.car_position = (TextView) convertView.findViewById(R.id.car_position);
            holder.car_color = (TextView) convertView.findViewById(R.id.car_color);
            holder.how_money = (TextView) convertView.findViewById(R.id.how_money);
            holder.leave_words = (TextView) convertView.findViewById(R.id.leave_words);
            holder.order_btn = (TextView) convertView.findViewById(R.id.order_btn);
            holder.car_clean_pager = (TextView) convertView.findViewById(R.id.car_clean_pager);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        // The tag is refreshed on every bind, so a recycled button always reports the row it
        // currently shows.
        holder.order_btn.setTag(position);
        holder.order_btn.setBackgroundResource(R.drawable.discuss_select);
        holder.order_btn.setText("取消");
        holder.order_date.setText(orderInfos.get(position).getBooktime());
        // Every listed status sets both the label and whether cancel is enabled, since a recycled
        // row keeps its old state. Cancel is enabled for statuses 1 and 2 only. A status outside 0
        // to 4 leaves both as they were, and a non-numeric status throws NumberFormatException.
        switch (Integer.valueOf(orderInfos.get(position).getStatus())) {
            case 0:
                holder.order_sate.setText("已取消");
                holder.order_btn.setEnabled(false);
                break;
            case 1:
                holder.order_sate.setText("预约成功");
                holder.order_btn.setEnabled(true);
                // When either string has five characters or fewer, no comparison happens and the
                // row stays at 预约成功 with cancel enabled, as set just above.
                if (orderInfos.get(position).getBooktime().length() > 5
                    && orderInfos.get(position).getBookdate().length() > 5) {
                    // Keeps the first five characters of the time; for example, "14:30:00" becomes
                    // "14:30", which is then joined to the date with a space.
                    String time = orderInfos.get(position).getBooktime().substring(0, 5);
                    // once the booked date and time is reached, show the order as dispatched
                    if (DateUtil.ComparingDay(DateUtil.getDateAndHour(),
                        orderInfos.get(position).getBookdate() + " " + time)) {
                        // This writes into the caller's OrderInfo list itself, so the change
                        // outlives this row. The next bind takes case 2, and the click handler
                        // passes status 2 to cancelOrder.
                        orderInfos.get(position).setStatus("2");
                        holder.order_sate.setText("已派单");
                        holder.order_btn.setEnabled(true);
                    } else {
                        holder.order_sate.setText("预约成功");
                        holder.order_btn.setEnabled(true);
                    }
                }
                break;
            case 2:
                holder.order_sate.setText("已派单");
                holder.order_btn.setEnabled(true);
                break;
            case 3:
                holder.order_sate.setText("已完成");
                holder.order_btn.setEnabled(false);
                break;
            case 4:
                holder.order_sate.setText("已确认");
                holder.order_btn.setEnabled(false);
                break;
        }

        holder.order_btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The status is read again at click time, so it reflects any change made while
                // binding, such as the switch from 1 to 2.
                orderListFragment.cancelOrder((int) v.getTag(),
                    Integer.valueOf(orderInfos.get((int) v.getTag()).getStatus()));
            }
        });

        holder.order_date.setText(orderInfos.get(position).getBookdate());
        holder.order_time.setText(orderInfos.get(position).getBooktime());
        holder.car_number.setText(orderInfos.get(position).getCarno());
        // Shows the text starting three characters after the first "海". For example, "ab海cdXYZ"
        // gives "XYZ". An address without it, or with fewer than two characters after it, is shown
        // whole.
        int i = orderInfos.get(position).getAddress().indexOf("海");
        if (i != -1 && i + 3 <= orderInfos.get(position).getAddress().length()) {
            holder.car_position.setText(orderInfos.get(position).getAddress().substring(i + 3));
        } else {
            holder.car_position.setText(orderInfos.get(position).getAddress());
        }
        // Joins the clean package and the extra service with two spaces and the 附加服务： label.
        holder.car_clean_pager.setText(orderInfos.get(position).getCleanpackage() + "  附加服务："
            + orderInfos.get(position).getExtra());
        holder.car_color.setText(orderInfos.get(position).getCarcolor());
        // The yen sign is prefixed to the raw price string, with no number formatting.
        holder.how_money.setText("￥" + orderInfos.get(position).getPrice());
        holder.leave_words.setText(orderInfos.get(position).getMessage());
        return convertView;
    }

    public class ViewHodler {
        TextView order_date;
        TextView order_time;
        TextView order_sate;
        TextView car_number;
        TextView car_position;
        TextView car_color;
        TextView how_money;
        TextView leave_words;
        TextView order_btn;
        TextView car_clean_pager;
    }

}
