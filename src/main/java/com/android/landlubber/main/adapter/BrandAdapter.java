/*
 * Shows brands in an alphabetised list with letter headers, and implements SectionIndexer so that
 * a side index can jump to a letter. The caller hands over the rows through setbrandInfos. getView
 * takes each row's letter from PingYinUtil.converterToFirstSpell of the first character of the
 * name. It shows a header only when that letter differs from the previous row's letter, so rows
 * must already be grouped by letter or headers repeat. getPositionForSection scans the rows from
 * the top for the first row whose uppercased letter matches the requested section.
 */
package com.android.landlubber.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.utils.PingYinUtil;
import com.android.landlubber.component.bean.BrandInfo;

import java.util.List;

public class BrandAdapter extends BaseAdapter implements SectionIndexer{

	private Context context;
	private List<BrandInfo> brandInfos;
	
	public BrandAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Only swaps the reference and does not refresh the list, so the caller must call
	 * notifyDataSetChanged afterwards.
	 */
	public void setbrandInfos(List<BrandInfo> brandInfos){
		this.brandInfos = brandInfos;
	}
	
	@Override
	public int getCount() {
		return brandInfos!=null? brandInfos.size():0;
	}

	@Override
	public Object getItem(int position) {
		return brandInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler holder;
		if(convertView == null){
			holder=new ViewHodler() ;
			convertView=LayoutInflater.from(context).inflate(R.layout.brand_adapter, null);
			holder.name=(TextView)convertView.findViewById(R.id.address_books_adapter_name);
			holder.type=(TextView)convertView.findViewById(R.id.address_books_adapter_type);
			holder.tvCatalog=(TextView)convertView.findViewById(R.id.adree_books_catalog);
			convertView.setTag(holder);
		}else{
			holder=(ViewHodler)convertView.getTag();
		}
		
		// substring(0,1) needs a non-null, non-empty name; an empty name throws
		// StringIndexOutOfBoundsException.
		String catalog = PingYinUtil.converterToFirstSpell(brandInfos.get(position).getName().substring(0,1));
		
		// 首项或首字母与上一项不同时显示分类标题
		if(position==0){
			holder.tvCatalog.setVisibility(View.VISIBLE);
			holder.tvCatalog.setText(catalog.toUpperCase());
		}else{
			String lastCatalog = PingYinUtil.converterToFirstSpell(brandInfos.get(position-1).getName().substring(0,1));
			if(catalog.equals(lastCatalog)){
				holder.tvCatalog.setVisibility(View.GONE);
			}else{
				holder.tvCatalog.setVisibility(View.VISIBLE);
				holder.tvCatalog.setText(catalog.toUpperCase());
			}
		}
		holder.name.setText(brandInfos.get(position).getName());
		return convertView;
	}

	public class ViewHodler{
		TextView name;
		TextView type;
		TextView tvCatalog;
	}
	
	@Override
	public int getPositionForSection(int section) {
		if(brandInfos != null && brandInfos.size() > 0){
			// Linear scan: section is compared as a char code, so section 66 ('B') matches the
			// first row whose letter uppercases to "B". When there is no match, or the list is
			// null or empty, the method returns -1.
			for(int i=0;i < brandInfos.size(); i++){
				String l = PingYinUtil.converterToFirstSpell(brandInfos.get(i).getName().substring(0,1));
				char firstChar = l.toUpperCase().charAt(0);
				if(firstChar==section){
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
}
