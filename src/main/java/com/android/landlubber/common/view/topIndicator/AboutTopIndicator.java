/*
 * Reuses the order tab bar with three fixed labels, so the underline is a third of the screen
 * width and tabs report indexes 0 to 2.
 */
package com.android.landlubber.common.view.topIndicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab bar of the about page (service, software, law): the order page's tab bar with these labels.
 */
public class AboutTopIndicator extends OrderTopIndicator {

	public AboutTopIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, new CharSequence[] { "服务介绍", "软件介绍", "法律声明" });
	}
}
