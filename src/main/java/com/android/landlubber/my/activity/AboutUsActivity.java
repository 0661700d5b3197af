/*
 * Shows the about screen as three stacked fragments (service, software, law) and lets the top
 * indicator switch between them. initData adds all three to one container in a single transaction
 * and then hides every fragment except the current one. Each indicator selection shows the chosen
 * fragment, records it in currentFragment and hides the rest. The fragments are only ever shown or
 * hidden, never replaced, so each keeps its view state while the user moves between tabs.
 */
package com.android.landlubber.my.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseActivity;
import com.android.landlubber.common.ui.BaseFragment;
import com.android.landlubber.common.view.topIndicator.AboutTopIndicator;
import com.android.landlubber.my.fragment.LawFragment;
import com.android.landlubber.my.fragment.ServiceFragment;
import com.android.landlubber.my.fragment.SoftwareFragment;

import java.util.ArrayList;

public class AboutUsActivity extends BaseActivity implements AboutTopIndicator.OnTopIndicatorListener{

	private AboutTopIndicator mTopIndicator;
	private FragmentManager mFragmentManager;
	private ArrayList<Fragment> fragments;
	private SoftwareFragment softwareFragment;
	private ServiceFragment serviceFragment;
	private LawFragment lawFragment;
	/**
	 * The fragment now visible; the instanceof checks in onIndicatorSelected and hideFragments
	 * compare against it to decide what to show and hide.
	 */
	private BaseFragment currentFragment;	
	private LinearLayout backLayout;
	private TextView topText;
	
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
		return R.layout.about_us;
	}

	@Override
	public void initViews() {
		mTopIndicator = (AboutTopIndicator) findViewById(R.id.top_indicator);
		topText = (TextView) findViewById(R.id.base_top_layout_text);
		backLayout = (LinearLayout) findViewById(R.id.base_top_layout_back);
	}

	@Override
	public void setListener() {
		mTopIndicator.setOnTopIndicatorListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		topText.setText("关于");
		mFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		fragments = new ArrayList<Fragment>();
		serviceFragment = new ServiceFragment();
		fragments.add(serviceFragment);
		softwareFragment = new SoftwareFragment();
		fragments.add(softwareFragment);
		lawFragment = new LawFragment();
		fragments.add(lawFragment);
		// All three share the R.id.about_fragment container and stay attached; only the one that
		// is not hidden is seen.
		transaction.add(R.id.about_fragment, serviceFragment);
		transaction.add(R.id.about_fragment, softwareFragment);
		transaction.add(R.id.about_fragment, lawFragment);
		currentFragment = serviceFragment;
        // Without this hide, all three fragments would be visible on top of each other after the
        // first commit.
        hideFragments(transaction, currentFragment);
		transaction.commitAllowingStateLoss();
		// currentFragment is already serviceFragment here, so case 0 reaches its else branch and
		// returns without building a second transaction.
		this.onIndicatorSelected(0);
	}
	
	/**
	 * Hides each fragment that exists and is not of the same class as the given current one. A
	 * null field is skipped, so this is harmless if called before initData has created the
	 * fragments.
	 */
	private void hideFragments(FragmentTransaction transaction,BaseFragment currentFragment){
		if(serviceFragment != null && !(currentFragment instanceof ServiceFragment)){
			transaction.hide(serviceFragment);
		}
		if(softwareFragment != null && !(currentFragment instanceof SoftwareFragment)){
			transaction.hide(softwareFragment);
		}
		if(lawFragment != null && !(currentFragment instanceof LawFragment)){
			transaction.hide(lawFragment);
		}
	}

	@Override
	public void onIndicatorSelected(int index) {
		// A new transaction is begun on every call, but it is only committed when the index names
		// a fragment other than the current one.
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		switch(index){
		case 0:
			if(!(currentFragment instanceof ServiceFragment)){
				currentFragment = serviceFragment;
				transaction.show(serviceFragment);
				mTopIndicator.setTabsDisplay(this, index);
			}else{
				// Selecting the tab already shown returns before hideFragments and the commit, so
				// nothing changes.
				return;
			}
			break;
		case 1:
			if(!(currentFragment instanceof SoftwareFragment)){
				currentFragment = softwareFragment;
				transaction.show(softwareFragment);
				mTopIndicator.setTabsDisplay(this, index);
			}else{
				return;
			}
			break;
		case 2:
			if(!(currentFragment instanceof LawFragment)){
				currentFragment = lawFragment;
				transaction.show(lawFragment);
				mTopIndicator.setTabsDisplay(this, index);
			}else{
				return;
			}
			break;
		// For an index outside 0 to 2, currentFragment is unchanged, so the commit below only
		// re-hides the non-current fragments.
		default:break;
		}
		// Show and hide go into the same transaction, so the switch happens in one step with no
		// frame where two fragments are visible.
		hideFragments(transaction,currentFragment);
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
