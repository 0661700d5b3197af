/*
 * Fragment that shows the shared about_fragment layout with its text view set to the fixed
 * service-introduction title. It has no click handling or listeners, and initData relies on
 * initViews having found aboutText first.
 */
package com.android.landlubber.my.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.landlubber.R;
import com.android.landlubber.common.ui.BaseFragment;

/**服务介绍**/

public class ServiceFragment extends BaseFragment{

	private TextView aboutText;
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.about_fragment;
	}

	@Override
	public void initViews(View rootView) {
		aboutText=(TextView)rootView.findViewById(R.id.about_text);
		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initData() {
		// The text is fixed here; the same layout and view are shared with the other about
		// fragments.
		aboutText.setText("服务介绍");
		
	}

}
