/*
 * Shows the cars of one protocol in a pull-to-refresh list. The protocol id is read from the
 * CompanyCarInfo passed as the "list" extra. Cars are fetched once by a background task and again
 * on every pull-down. Replies arrive through apiHandler, which stops the refresh animation and
 * hands any non-empty list to the adapter. The adapter also receives the launching intent.
 */
package com.android.landlubber.main.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshBase;
import com.android.landlubber.common.view.pulltorefresh.PullToRefreshListView;
import com.android.landlubber.component.bean.CarInfo;
import com.android.landlubber.component.bean.CompanyCarInfo;
import com.android.landlubber.component.factory.APIHandler;
import com.android.landlubber.component.factory.FacadeFactory;
import com.android.landlubber.component.http.response.car.ListMyCarResponseEntity;
import com.android.landlubber.component.landlubberFacade.CarFacade;
import com.android.landlubber.main.adapter.CompanyMyCarAdapter;

import java.util.List;

public class CompanyMyCarActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView topText;
    private PullToRefreshListView pullToRefreshListView;
    private CarFacade carFacde;
    private List<CarInfo> carInfos;
    private CompanyMyCarAdapter adapter;
    private String protocol;
    private CompanyCarInfo companyCarInfo;
    private Intent lastIntent;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_top_layout_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_car;
    }

    @Override
    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
        topText = (TextView) findViewById(R.id.base_top_layout_text);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.my_car_list);
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(this);
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pulling down re-requests the same protocol's cars; pulling up does
                        // nothing.
                        carFacde.ListMyCar(protocol);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                    }

                });
    }

    @Override
    public void initData() {
        topText.setText("我的车辆");
        lastIntent = getIntent();
        companyCarInfo = (CompanyCarInfo) lastIntent.getSerializableExtra("list");
        // Requires the "list" extra; without it this call throws a NullPointerException.
        protocol = companyCarInfo.getProtocolcar_id();
        // The facade delivers its replies to apiHandler, which must exist before the first request
        // is sent.
        carFacde = FacadeFactory.getCarFacade(apiHandler);
        adapter = new CompanyMyCarAdapter(this, lastIntent);
        pullToRefreshListView.setAdapter(adapter);
        getTask();
    }

    APIHandler apiHandler = new APIHandler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // The -1 message only ends the refresh animation, so the spinner stops while the
                // list keeps what it showed.
                case -1:
                    pullToRefreshListView.onRefreshComplete();
                    break;
                case 65547:
                    // The refresh is ended before the reply is checked, so it also stops when the
                    // reply is null or empty.
                    pullToRefreshListView.onRefreshComplete();
                    ListMyCarResponseEntity listEntity = (ListMyCarResponseEntity) msg.obj;
                    if (listEntity != null) {
                        // An empty reply leaves the previous list and adapter contents in place.
                        if (listEntity.getPagedatas() != null
                                && listEntity.getPagedatas().size() > 0) {
                            if (carInfos != null) {
                                carInfos.clear();
                            }
                            carInfos = listEntity.getPagedatas();
                            adapter.setList(carInfos);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    // 开始执行异步线程
    public void getTask() {
        // Runs the first car request off the main thread; the result reaches apiHandler, not the
        // task.
        new MyTask().execute();
    }

    // 新建一个任务类，继承自AsyncTask
    public class MyTask extends AsyncTask<Void, Void, Void> {

        // onPreExecute方法用于在执行后台任务前做一些UI操作
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // doInBackground方法内部执行后台任务,不可在此方法内修改UI
        @Override
        protected Void doInBackground(Void... params) {
            carFacde.ListMyCar(protocol);
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
