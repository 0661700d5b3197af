/*
 * Shows bookable cleaning time slots as grid buttons and hands the chosen slot back through
 * lastIntent. Each cell reads "start-end". A cell is disabled when its use flag equals the literal
 * in the code or its full value is "yes". When day is "0", a cell is also disabled when
 * DateUtil.ComparingDay returns true for the current date and hour against today's date plus the
 * slot start. A click writes the slot text, bookDate, id, day and any price into lastIntent, then
 * sets RESULT_OK on the CleanTimePickActivity returned by ActivityStack for 2 and finishes it.
 */
package com.android.landlubber.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.utils.DateUtil;
import com.android.landlubber.common.utils.StringUtil;
import com.android.landlubber.component.bean.CleanTimeInfo;
import com.android.landlubber.main.activity.CleanTimePickActivity;

import java.util.List;

@SuppressLint("SimpleDateFormat")
public class CleanTimeAdapter extends BaseAdapter{

	
	private Context context;
	private List<CleanTimeInfo> cleanTimeInfos;
	/**
	 * Supplied by the caller and filled in on every click; it is the object returned as the
	 * picker's result.
	 */
	private Intent lastIntent;
	/**
	 * Compared with "0" while binding and copied into the result on click, so set it before the
	 * grid binds.
	 */
	private String day;
	/**
	 * Read only when a cell is clicked, so it must be set before the user taps.
	 */
	private String bookDate;
	
	
	public void setCleanTimeInfos(List<CleanTimeInfo> cleanTimeInfos) {
		this.cleanTimeInfos = cleanTimeInfos;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setBookDate(String bookDate) {
		this.bookDate = bookDate;
	}

	public CleanTimeAdapter(Context context,List<CleanTimeInfo> cleanTimeInfos,Intent lastIntent){
		this.context = context;
		this.cleanTimeInfos = cleanTimeInfos;
		this.lastIntent = lastIntent;
	}
	
	@Override
	public int getCount() {
		return cleanTimeInfos!=null? cleanTimeInfos.size():0;
	}

	@Override
	public Object getItem(int position) {
		return cleanTimeInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler holder;
		if(convertView == null){
			holder = new ViewHodler();
			convertView=LayoutInflater.from(context).inflate(R.layout.clean_time_gridview_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.gridview_text);
			convertView.setTag(holder);
		}else{
			holder = (ViewHodler) convertView.getTag();
		}
		// The position is stored on the view because rows are recycled; the click listener reads
		// the tag to find the slot currently bound.
		holder.text.setTag(position);
		holder.text.setText(cleanTimeInfos.get(position).getStarttime()+"-"+cleanTimeInfos.get(position).getEndtime());
		// getUseflag() must not be null, or equals throws; a null full value counts as not full.
		if(cleanTimeInfos.get(position).getUseflag().equals("关") || (cleanTimeInfos.get(position).getFull()!=null && "yes".equals(cleanTimeInfos.get(position).getFull()))){
			holder.text.setEnabled(false);
			holder.text.setBackgroundResource(R.drawable.clean_time_button_enbale);
		}else{
			holder.text.setEnabled(true);
			holder.text.setBackgroundResource(R.drawable.clean_time_button_choose);
		}
		// The time string uses today's date from DateUtil.getDate(), for example "date 09:00" for
		// a 09:00 start, whatever bookDate holds.
		String time = DateUtil.getDate()+" "+cleanTimeInfos.get(position).getStarttime();
		// Runs after the enable branch and can only disable a cell, so a slot that passed the
		// first check can still be greyed out here.
		if("0".equals(day)&&DateUtil.ComparingDay(DateUtil.getDateAndHour(), time)){
			holder.text.setEnabled(false);
			holder.text.setBackgroundResource(R.drawable.clean_time_button_enbale);
		}
		holder.text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lastIntent.putExtra("data",cleanTimeInfos.get((Integer)v.getTag()).getStarttime()+"-"+ cleanTimeInfos.get((Integer)v.getTag()).getEndtime());
				lastIntent.putExtra("date",bookDate);
				lastIntent.putExtra("cleantime_id", cleanTimeInfos.get((Integer)v.getTag()).getCleantime_id());
				lastIntent.putExtra("day", day);
				// Price is added only when it is non-empty.
				if(!StringUtil.isNullOrEmpty(cleanTimeInfos.get((Integer)v.getTag()).getPrice())){
					lastIntent.putExtra("price", cleanTimeInfos.get((Integer)v.getTag()).getPrice());
				}
				
				Activity activity =ActivityStack.getInstance().getNextActivity(2);
				// The result is set and the picker is closed only when the activity returned is a
				// CleanTimePickActivity; otherwise the click leaves the screen as it is.
				if(activity instanceof CleanTimePickActivity){
					CleanTimePickActivity cleanTimePickActivity =(CleanTimePickActivity)activity;
					cleanTimePickActivity.setResult(Activity.RESULT_OK,lastIntent);
					cleanTimePickActivity.finish();
				}
			}
		});
		return convertView;
	}

	public class ViewHodler{
		
		TextView text;
		
	}
}
