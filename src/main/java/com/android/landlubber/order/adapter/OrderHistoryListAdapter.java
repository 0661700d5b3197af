/*
 * Shows past orders as list rows, with the booking date and time, status label, car details, price
 * and message for each. The rows also hold one evaluate button. setOrderInfos supplies the data;
 * getCount reports zero until it is set. A row whose order already has judge entries gets a
 * disabled button. Otherwise the button opens EvaluateOrderActivity with the whole order attached
 * to the Intent. Views are reused through a holder stored in the row's tag.
 */
package com.android.landlubber.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.OrderInfo;
import com.android.landlubber.order.activity.EvaluateOrderActivity;

import java.io.Serializable;
import java.util.List;

@SuppressLint("InflateParams") public class OrderHistoryListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderInfo> orderInfos;

    public void setOrderInfos(List<OrderInfo> orderInfos) {
        this.orderInfos = orderInfos;
    }

    public OrderHistoryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return orderInfos != null ? orderInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With no list set, getCount returns 0, so the list view never calls this; a direct call
        // would throw NullPointerException.
        return orderInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move when the list's contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler holder;
        // A new row inflates the layout once and caches its nine views in a holder; a recycled row
        // reuses that holder from the tag.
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        holder.order_date.setText(orderInfos.get(position).getBooktime());
        // The status string is parsed with Integer.valueOf, so text that is not a number throws
        // NumberFormatException. Values 3 and 4 both show 已完成. Any other value leaves the label
        // untouched, so a recycled row keeps the status text it showed before.
        switch (Integer.valueOf(orderInfos.get(position).getStatus())) {
            case 0:
                holder.order_sate.setText("已取消");
                break;
            case 1:
                holder.order_sate.setText("预约成功");
                break;
            case 2:
                holder.order_sate.setText("已派单");
                break;
            case 3:
                holder.order_sate.setText("已完成");
                break;
            case 4:
                holder.order_sate.setText("已完成");
                break;
        }
        holder.order_btn.setBackgroundResource(R.drawable.discuss_select);
        // An order counts as evaluated only when getJudge returns a non-empty list; both a null
        // and an empty list enable the button. Both the enabled state and the text are set in each
        // branch, because a recycled row carries its previous state.
        if (!(orderInfos.get(position).getJudge() == null || orderInfos.get(position).getJudge().size() <= 0)) {
            holder.order_btn.setEnabled(false);
            holder.order_btn.setText("已评价");
        } else {
            holder.order_btn.setEnabled(true);
            holder.order_btn.setText("评价");
        }
        // The click handler reads the row index from this tag at click time rather than from the
        // position parameter.
        holder.order_btn.setTag(position);
        holder.order_btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(context, EvaluateOrderActivity.class);
                // The whole OrderInfo goes under the key "order_id", not an id. The cast needs
                // OrderInfo to implement Serializable, or the click throws ClassCastException.
                intent.putExtra("order_id", (Serializable) orderInfos.get((int) v.getTag()));
                context.startActivity(intent);
            }
        });
        holder.order_date.setText(orderInfos.get(position).getBookdate());
        holder.order_time.setText(orderInfos.get(position).getBooktime());
        holder.car_number.setText(orderInfos.get(position).getCarno());
        // Shows the text starting three characters after the first "海". For example, in
        // "ab海cdXYZ", i is 2 and substring(5) gives "XYZ". An address without "海", or with fewer
        // than two characters after it, is shown whole.
        int i = orderInfos.get(position).getAddress().indexOf("海");
        if (i != -1 && i + 3 <= orderInfos.get(position).getAddress().length()) {
            holder.car_position.setText(orderInfos.get(position).getAddress().substring(i + 3));
        } else {
            holder.car_position.setText(orderInfos.get(position).getAddress());
        }
        holder.car_color.setText(orderInfos.get(position).getCarcolor());
        // For example, a price of 25 displays as "￥25".
        holder.how_money.setText("￥" + orderInfos.get(position).getPrice());
        holder.leave_words.setText(orderInfos.get(position).getMessage());
        return convertView;
    }

    public class ViewHodler {
        TextView order_date;
        TextView order_time;
        TextView order_sate;
        TextView order_btn;
        TextView car_number;
        TextView car_position;
        TextView car_color;
        TextView how_money;
        TextView leave_words;
    }

}
