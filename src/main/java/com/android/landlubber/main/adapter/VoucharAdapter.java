/*
 * Shows vouchers as checkbox rows so that at most one is selected, keeping the choice in the
 * voucharBoolean array passed in. When a box changes, the listener sets the tapped index to the
 * new state and every other index to false, then refreshes the rows. It then updates two
 * caller-owned TextViews: checking shows the voucher amount in discountMoney and strikes through
 * payMoney, while unchecking clears discountMoney and removes the strike. voucharBoolean must be
 * at least as long as the voucher list, because getView indexes it by position.
 */
package com.android.landlubber.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.component.bean.VoucharInfo;

import java.util.ArrayList;
import java.util.List;

public class VoucharAdapter extends BaseAdapter{

	private Context context;
	/**
	 * The caller's array object itself, so each selection change is visible to the caller through
	 * it.
	 */
	private boolean[] voucharBoolean;
	private List<VoucharInfo> voucharInfosl;
	private TextView discountMoney;
	private TextView payMoney;
	
	private List<CheckBox> checkBoxs =new ArrayList<CheckBox>();
	public VoucharAdapter(Context context,boolean[] voucharBoolean,TextView discountMoney,TextView payMoney){
		
		this.context = context;
		this.voucharBoolean = voucharBoolean;
		this.discountMoney  = discountMoney;
		this.payMoney = payMoney;
	}
	
	public void setVoucharInfosl(List<VoucharInfo> voucharInfosl) {
		this.voucharInfosl = voucharInfosl;
	}

	@Override
	public int getCount() {
		return voucharInfosl!=null?voucharInfosl.size():0;
	}

	@Override
	public Object getItem(int position) {
		return voucharInfosl.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.voucher_adapter, null);
			viewHolder.text = (TextView) convertView.findViewById(R.id.voucher_money);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.voucher_checkbox);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		viewHolder.text.setText(voucharInfosl.get(position).getCashcoupon());
		viewHolder.checkBox.setTag(position);
		// A reused row still holds the listener of its last binding, which must not see this setChecked.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		// The checked state always comes from the array, so a recycled row never keeps another
		// voucher's state.
		viewHolder.checkBox.setChecked(voucharBoolean[position]);
		
		// Checkbox views are recorded as they are bound, up to the array length. The listener pairs
		// each recorded view with the position of its tag.
		if(checkBoxs.size()<voucharBoolean.length){
			checkBoxs.add(viewHolder.checkBox);
		}
		viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				for(int j=0;j<checkBoxs.size();j++){
					checkBoxs.get(j).setChecked(voucharBoolean[(Integer)checkBoxs.get(j).getTag()]);
				}
				// With isChecked true and tag 2 on a four-voucher list, the array becomes
				// [false,false,true,false]; with isChecked false, every entry becomes false.
				for(int i=0;i<voucharBoolean.length;i++){
					if(i == (Integer)buttonView.getTag()){
						voucharBoolean[i]=isChecked;
					}else{
						voucharBoolean[i]=false;
					}
				}
				// Rebinding the visible rows makes every other checkbox show its cleared slot.
				notifyDataSetChanged();
					
					if(isChecked){
						// The amount text is shown with a "￥" prefix, for example "20" becomes
						// "￥20".
						discountMoney.setText("￥"+voucharInfosl.get((Integer)buttonView.getTag()).getCashcoupon());
						
						//购买金额显示中划线
						payMoney.setText(payMoney.getText().toString());
						// setFlags replaces the paint's flags rather than adding to them, which is
						// why anti-aliasing is switched back on afterwards.
						payMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						payMoney.getPaint().setAntiAlias(true);
					}else{
						discountMoney.setText("");
						//取消购买金额中划线
						payMoney.setText(payMoney.getText().toString());
						// Clearing every flag removes the strike-through, and anti-aliasing is
						// then restored on the next line.
						payMoney.getPaint().setFlags(0);
						payMoney.getPaint().setAntiAlias(true);
					}
				System.out.println(buttonView.getTag());
			}
		});
		return convertView;
	}

	static class ViewHolder{
		CheckBox checkBox;
		TextView text;
	}
}
