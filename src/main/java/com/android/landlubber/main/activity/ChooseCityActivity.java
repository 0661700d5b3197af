/*
 * Presents the city entries of an address list as the second step of an address picker and opens
 * the district screen for the chosen row. initData takes the selected province name and a
 * serialized AddressInfo list from the launching intent, fills the AAdapter with each entry's city
 * value, and installs a click handler. That click handler forwards the city, the province and the
 * same list to ChoosePrefecturesActivity. processFlag is shared between the click handler and a
 * short-lived TimeThread, so clicks are dropped for about a second after each accepted tap.
 */
package com.android.landlubber.main.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.position.GetCityResponseEntity;
import com.android.landlubber.component.landlubberFacade.PositionFacde;
import com.android.landlubber.main.adapter.AAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 城市
 */
public class ChooseCityActivity extends BaseActivity {
	
	private List<AddressInfo> provinceInfos;
	
	private LinearLayout backLayout;
	private TextView topText;
	private PullToRefreshListView pullListView;
	private TextView chooseText;
	
	private PositionFacde positionFacde;
	private AAdapter adapter;
	private Intent lastIntent;
	
	private String province;

	/**
	 * Read on the UI thread by the click handler and written from TimeThread, it gates navigation:
	 * false from an accepted click until TimeThread resets it roughly 1000 ms later.
	 */
	private boolean processFlag=true;  //控制重复点击
	private void setProcessFlag() {
		this.processFlag = false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_top_layout_back:
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.a_city;
	}
	
	@Override
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		pullListView = (PullToRefreshListView) findViewById(R.id.a_city_list);
		chooseText = (TextView) findViewById(R.id.choose_text);
	}
	
	@Override
	public void setListener() {
		backLayout.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		// The launching intent must carry a "bundle" extra holding a "list" entry; without it the
		// bundle or list is null and the following lines fail when the list is read.
		lastIntent = getIntent();
		province = lastIntent.getStringExtra("text");
		Bundle bundle = lastIntent.getBundleExtra("bundle");
		provinceInfos = (List<AddressInfo>) bundle.getSerializable("list");
		
		topText.setText("选择城市");
		// Shows the province passed under "text" so the user sees which province these cities
		// belong to.
		chooseText.setText(province);
		// The facade is created with apiHandler, so apiHandler's dispatchMessage is the place this
		// activity reacts to facade replies.
		positionFacde = FacadeFactory.getPositionFacade(apiHandler);
		adapter = new AAdapter(this);
		pullListView.setAdapter(adapter);
		// Fills the rows right away from the list received in the intent, without waiting for any
		// network call.
		initAdapter();
		
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				// A second tap while the flag is false does nothing, so two fast taps start only
				// one next screen.
				if(processFlag){
					setProcessFlag();
					Intent intent = new Intent(ChooseCityActivity.this,ChoosePrefecturesActivity.class);
					// The click position is shifted down by one before indexing the list, so row
					// position 1 reads entry 0 and position 3 reads entry 2.
					intent.putExtra("city", provinceInfos.get(position-1).getCity());
					intent.putExtra("province", province);
					Bundle bundle = new Bundle();
					// The whole received list, not only the chosen entry, is passed on; the next
					// screen builds its rows from this same list.
					bundle.putSerializable("list", (Serializable)provinceInfos);
					intent.putExtra("bundle", bundle);
					startActivity(intent);
					// Started after startActivity so the click gate reopens about a second later
					// even though this activity stays on the back stack.
					new TimeThread().start();
				}
			}
		});
	}
	
	/**
	 * Sleeps 1000 ms and then sets processFlag back to true; if the sleep is interrupted the
	 * exception is printed and the flag stays false.
	 */
	private class TimeThread extends  Thread  {
		public void run(){
		    try{
				sleep(1000);
				processFlag=true;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds one string per entry in list order, so row i shows entry i's city and matches the
	 * index used in the click handler.
	 */
	private void initAdapter(){
		String [] list =new String[provinceInfos.size()];
		for (int i = 0; i < provinceInfos.size(); i++) {
			list[i]=provinceInfos.get(i).getCity();
		}
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	
	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				case 65559: // 获取城市
					GetCityResponseEntity cityResponseEntity = (GetCityResponseEntity) msg.obj;
					// Replies that are null, have null pagedatas or are empty leave the current
					// list and rows unchanged.
					if (cityResponseEntity != null && cityResponseEntity.getPagedatas()!=null
							&& cityResponseEntity.getPagedatas().size() > 0) {
						// Replaces the list the click handler indexes, so later taps forward the
						// new list.
						provinceInfos = cityResponseEntity.getPagedatas();
						String [] list =new String [provinceInfos.size()];
						for (int i = 0; i < provinceInfos.size(); i++) {
							list[i]=provinceInfos.get(i).getCity();
						}
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
			}
		}
	};
			
	/**
	 * Runs MyTask, which asks the facade for the cities of the current province off the UI thread;
	 * the result comes back through apiHandler.
	 */
	public void getTask() {
		new MyTask().execute();
	}

	public class MyTask extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... values) {
			positionFacde.GetCity(province);
			return null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
