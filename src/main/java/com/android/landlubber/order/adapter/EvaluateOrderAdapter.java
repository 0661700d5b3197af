/*
 * Builds rating rows, one per ScoreInfo, each showing that item's comment text beside a RatingBar.
 * The data comes from setScoreInfos and must be set before the list draws rows. Each bound
 * RatingBar is recorded in a list that callers read through getRatingBars. Rows reuse their views
 * through a holder kept in the view's tag.
 */
package com.android.landlubber.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.ScoreInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams") public class EvaluateOrderAdapter extends BaseAdapter {

    private Context context;
    private List<ScoreInfo> scoreInfos;
    /**
     * getView adds to this list on every call, including for recycled rows, and nothing in this
     * class ever removes an entry.
     */
    private List<RatingBar> ratingBars;

    public List<RatingBar> getRatingBars() {
        return ratingBars;
    }

    public EvaluateOrderAdapter(Context context) {
        ratingBars = new ArrayList<>();
        this.context = context;
    }

    /**
     * Only stores the reference; the list redraws after notifyDataSetChanged is called.
     */
    public void setScoreInfos(List<ScoreInfo> scoreInfos) {
        this.scoreInfos = scoreInfos;
    }

    @Override
    public int getCount() {
        return scoreInfos != null ? scoreInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return scoreInfos.get(position);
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
            // Inflating with a null parent drops the layout root's layout_ parameters; the
            // InflateParams suppression on the class covers this.
            convertView = LayoutInflater.from(context).inflate(R.layout.evaluate_order_adapter, null);
            holder.ratingbar_text = (TextView) convertView.findViewById(R.id.ratingbar_text);
            holder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        // The bar is recorded before the text is set, so a caller can read it as soon as the row
        // is bound.
        ratingBars.add(holder.ratingbar);
        holder.ratingbar_text.setText(scoreInfos.get(position).getComment());
        return convertView;
    }

    public class ViewHodler {
        TextView ratingbar_text;
        RatingBar ratingbar;
    }

}
