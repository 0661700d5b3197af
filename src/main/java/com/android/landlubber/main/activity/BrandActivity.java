/*
 * Shows a brand list with a side index and returns the tapped brand's name to the caller as the
 * "text" extra with RESULT_OK. Brands cached by CarDBManage are shown at once. A background task
 * then asks whether brands changed since the stored brand_time. If the answer is "yes", the full
 * list is fetched, shown in pinyin order and written over the cache, and the newest record time is
 * saved. finish is overridden to play the theme's activity-close animations, read once in
 * initExit.
 */
package com.android.landlubber.main.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.utils.PinyinComparator;
import com.android.landlubber.common.utils.SharedPreferencesUtil;
import com.android.landlubber.common.utils.T;
import com.android.landlubber.common.view.SideBar;
import com.android.landlubber.common.view.WaitView;
import com.android.landlubber.component.bean.BrandInfo;
import com.android.landlubber.component.database.CarDBManage;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.GetBrandResponseEntity;
import com.android.landlubber.component.http.response.car.IsBrandUpdateResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.main.adapter.BrandAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BrandActivity extends BaseActivity {
	
	private ListView listView;
	private BrandAdapter adapter;
	private LinearLayout backLayout;
	private TextView topText;
	private List<BrandInfo> brandInfos;
	private WaitView waitView;
	private CarFacade carFacde;
	/**
	 * The starting intent, reused as the result intent so the caller gets its own intent back with
	 * "text" added.
	 */
	private Intent lastIntent;
	/**
	 * Both close animation ids are filled by initExit from the theme, 0 when the theme defines
	 * none.
	 */
	protected int activityCloseEnterAnimation;
	protected int activityCloseExitAnimation;
	
	private SharedPreferencesUtil spUtil;
	/**
	 * Record time sent with IsBrandUpdate; replaced and saved when a fresh list arrives.
	 */
	private String brandTime;
	
	private SideBar indexBar;
	public TextView dialog;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		 case R.id.base_top_layout_back:
			 finish();
			 break;
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.brand_main;
	}
	@Override
	public void initViews() {
		backLayout = (LinearLayout) this.findViewById(R.id.base_top_layout_back);
		topText = (TextView) this.findViewById(R.id.base_top_layout_text);
		listView = (ListView)findViewById(R.id.address_books_listview);
        indexBar = (SideBar)findViewById(R.id.address_books_sidebar);
		dialog = (TextView)findViewById(R.id.address_books_dialog);
	}

	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		lastIntent = getIntent();
		topText.setText("请选择品牌");
		waitView = new WaitView(this,true,false,"正在加载中...");
		spUtil = new SharedPreferencesUtil(this);
		brandTime = spUtil.readStringValue("brand_time", "");
		carFacde = FacadeFactory.getCarFacade(apiHandler);
		adapter = new BrandAdapter(this);
		listView.setAdapter(adapter);
		// The side bar is given the list, adapter and dialog view, and so works over the same rows
		// the list shows.
		indexBar.setListView(listView, adapter);
		indexBar.setTextView(dialog);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// position indexes brandInfos, so that list must stay in the adapter's row order;
				// the fetch handler re-sorts it by pinyin last for this reason.
				lastIntent.putExtra("text", brandInfos.get(position).getName());
				setResult(RESULT_OK,lastIntent);
				finish();
			}
		});
		
		// Must run before any finish call, or overridePendingTransition would get two 0 ids.
		initExit();
		// The cache may give null; initBrand then leaves the adapter empty until a fetch arrives.
		brandInfos = CarDBManage.getInstance().getBrandInfo();
		initBrand(brandInfos);
		// The popup is dismissed by whichever reply comes first, including the -1 timeout.
		waitView.showWaitPop();
		new getTask().execute();
	}
	
	private void initExit(){
		// Reads the theme's window animation style id, then reads the two close animations from
		// that style; getResourceId gives 0 for an attribute that is not set.
		TypedArray activityStyle = getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowAnimationStyle});
		int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);
        activityStyle.recycle();
        activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                    new int[] {
                    		android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
        activityCloseEnterAnimation = activityStyle.getResourceId(0, 0);
        activityCloseExitAnimation = activityStyle.getResourceId(1, 0);
        activityStyle.recycle();
	}
	
	@Override
	public void finish(){
		super.finish();
		// Called after super.finish so the close animations replace the default transition.
		overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
	}
	
	APIHandler apiHandler = new APIHandler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 65550:
			{
				waitView.dismiss();
				IsBrandUpdateResponseEntity brandEntity = (IsBrandUpdateResponseEntity)msg.obj;
				if(brandEntity !=null){
					// Only the exact string "yes" triggers a fetch; any other answer keeps the
					// cached list.
					if("yes".equals(brandEntity.getUpdate())){
						carFacde.GetBrand();
					}
				}
			}
				break;
			case 65549:
			{
				waitView.dismiss();
				GetBrandResponseEntity getBrandEntity = (GetBrandResponseEntity)msg.obj;
				if(getBrandEntity !=null){
					// A null or empty list leaves the shown rows, the cache and brand_time
					// unchanged.
					if(getBrandEntity.getPagedatas()!=null && getBrandEntity.getPagedatas().size() >0){
						brandInfos = getBrandEntity.getPagedatas();
						adapter.setbrandInfos(brandInfos);
						Collections.sort(brandInfos, new PinyinComparator());
						adapter.notifyDataSetChanged();
						// The old cache is deleted before the batch insert, so the table holds
						// just the latest list.
						CarDBManage.getInstance().delBrandInfo();
						CarDBManage.getInstance().batchInsertBrandInfo(brandInfos);
						
						// The comparison is rhs against lhs, so this is a descending sort by
						// record-time text; e.g. record times "5" and "7" put "7" first.
						Collections.sort(brandInfos, new Comparator<BrandInfo>() {
							@Override
							public int compare(BrandInfo lhs, BrandInfo rhs) {
								String key1 = rhs.getRecordtime()+0+"";
								String key2 = lhs.getRecordtime()+0+"";
								return key1.compareTo(key2);
							}
						});
					
						// After the descending sort, index 0 holds the greatest record time, which
						// the next update check sends.
						brandTime = brandInfos.get(0).getRecordtime();
						spUtil.saveStringValue("brand_time", brandTime);
						// Back to pinyin order, which the rows, headers and side bar rely on.
						Collections.sort(brandInfos, new PinyinComparator());
					}
				}
			}
				break;
			case -1:
				waitView.dismiss();
				T.showShort(BrandActivity.this,"网络连接超时");
				break;	
			default:
				break;
			}
		}
	};

	private void initBrand(List<BrandInfo> brandInfos){
		if(brandInfos !=null){
			adapter.setbrandInfos(brandInfos);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * doInBackground reads brandTime when it runs, so it sends the value loaded in initData.
	 */
	class getTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			carFacde.IsBrandUpdate(brandTime);
			return null;
		}
		
	}
}
