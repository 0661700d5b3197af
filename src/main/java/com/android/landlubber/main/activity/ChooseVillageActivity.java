/*
 * Shows the villages for a province, city and prefecture picked on earlier screens, and passes the
 * chosen address to whichever screen started the pick. initData reads the three names and a
 * serialized AddressInfo list from the launching Intent, fills the adapter with each entry's
 * village, and installs a tap listener. A tap builds the full address string and hands it to a
 * CarWashActivity if ActivityStack holds one, otherwise to a DataModificationActivity, then closes
 * the chain of chooser screens. provinceInfos is shared by the first fill, the handler and the tap
 * listener, so a tap always indexes into whichever list was loaded last.
 */
package com.android.landlubber.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.ActivityStack;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;
import com.android.landlubber.component.bean.AddressInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.position.GetCityResponseEntity;
import com.android.landlubber.component.landlubberFacade.PositionFacde;
import com.android.landlubber.main.adapter.AAdapter;
import com.android.landlubber.my.activity.DataModificationActivity;

import java.util.List;

public class ChooseVillageActivity extends BaseActivity {
	private LinearLayout backLayout;
	private TextView topText;
	private PullToRefreshListView pullListView;
	private AAdapter adapter;
	private Intent lastIntent;
	private PositionFacde positionFacde;
	private List<AddressInfo> provinceInfos;
	private String province, city, prefectures;
	private TextView chooseText;

	/**
	 * A message with what 65559 that carries a non-empty GetCityResponseEntity replaces
	 * provinceInfos and the adapter rows together. A null or empty result leaves the current list
	 * on screen. The facade built in initData is given this handler.
	 */
	APIHandler apiHandler = new APIHandler() {
		@Override
		public void dispatchMessage(Message msg) {

			switch (msg.what) {

			case 65559:
				GetCityResponseEntity entity = (GetCityResponseEntity) msg.obj;
				if (entity != null && entity.getPagedatas() != null && entity.getPagedatas().size() > 0) {
					provinceInfos = entity.getPagedatas();
					String[] list = new String[provinceInfos.size()];
					for (int i = 0; i < provinceInfos.size(); i++) {
						list[i] = provinceInfos.get(i).getVillage();
					}
					adapter.setList(list);
					adapter.notifyDataSetChanged();
				}
				break;

			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.base_top_layout_back:
			this.finish();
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
		// The Intent must carry a "bundle" extra that holds a "list" entry; without the bundle, b
		// is null and the getSerializable call throws.
		lastIntent = getIntent();
		province = lastIntent.getStringExtra("province");
		city = lastIntent.getStringExtra("city");
		prefectures = lastIntent.getStringExtra("prefectures");
		Bundle b = lastIntent.getBundleExtra("bundle");
		provinceInfos = (List<AddressInfo>) b.getSerializable("list");
		topText.setText("选择小区");
		// The names are joined with no separator, so province A, city B and prefecture C show as
		// ABC; a missing extra shows as the text null.
		chooseText.setText(province + city + prefectures);
		// The facade must exist before getTask runs, because MyTask calls it.
		positionFacde = FacadeFactory.getPositionFacade(apiHandler);
		adapter = new AAdapter(this);
		pullListView.setAdapter(adapter);
		initAdapter();
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the list has a header row, so item positions start at 1
				Activity activity = ActivityStack.getInstance().getCarWashActivity();
				if (activity instanceof CarWashActivity) {
					CarWashActivity carWashActivity = (CarWashActivity) activity;
					// The text is the same joined prefix shown in chooseText, followed by the
					// tapped village.
					String text = province + city + prefectures + provinceInfos.get(position - 1).getVillage();
					carWashActivity.setChooseAddressText(text, provinceInfos.get(position - 1));
				}else{
					// If getNextActivity(1) is not a DataModificationActivity, nothing receives
					// the address, but the screens still close.
					Activity dataActivity = ActivityStack.getInstance().getNextActivity(1);
					if (dataActivity instanceof DataModificationActivity) {
						DataModificationActivity dataModificationActivity = (DataModificationActivity) dataActivity;
						String text = province + city + prefectures + provinceInfos.get(position - 1).getVillage();
						dataModificationActivity.setAddressText(text);
					}
				}
				// Runs on every tap, whether or not a target screen was found.
				finishActivity();
			}
		});
	}

	/**
	 * Finishes the province, city and prefecture chooser screens held by ActivityStack, each only
	 * if its lookup returns the expected type, and then finishes this screen, so none of the
	 * chooser screens stay open.
	 */
	private void finishActivity() {
		Activity provinceActivity = ActivityStack.getInstance().getChooseProvinceActivity();
		if (provinceActivity instanceof ChooseProvinceActivity) {
			ChooseProvinceActivity chooseProvinceActivity = (ChooseProvinceActivity) provinceActivity;
			chooseProvinceActivity.finish();
		}
		Activity cityActivity = ActivityStack.getInstance().getChooseCityActivity();
		if (cityActivity instanceof ChooseCityActivity) {
			ChooseCityActivity chooseCityActivity = (ChooseCityActivity) cityActivity;
			chooseCityActivity.finish();
		}
		Activity prefecturesActivity = ActivityStack.getInstance().getChoosePrefecturesActivity();
		if (prefecturesActivity instanceof ChoosePrefecturesActivity) {
			ChoosePrefecturesActivity choosePrefecturesActivity = (ChoosePrefecturesActivity) prefecturesActivity;
			choosePrefecturesActivity.finish();
		}
		this.finish();
	}

	/**
	 * Builds an array parallel to provinceInfos, so row i shows provinceInfos.get(i).getVillage().
	 * An empty list gives an empty array, and a null list throws.
	 */
	private void initAdapter() {
		String[] list = new String[provinceInfos.size()];
		for (int i = 0; i < provinceInfos.size(); i++) {
			list[i] = provinceInfos.get(i).getVillage();
		}
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sends the city request for the stored province on a background thread through MyTask.
	 */
	public void getTask() {
		new MyTask().execute();
	}

	public class MyTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// doInBackground returns null and there is no onPostExecute, so the task itself
			// delivers nothing to the UI.
			positionFacde.GetCity(province);
			return null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
