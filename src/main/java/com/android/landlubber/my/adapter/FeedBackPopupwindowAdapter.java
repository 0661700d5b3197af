/*
 * Turns each SuggestionTypeInfo into its comment text and gives AAdapter an array of the same size
 * and order.
 */
package com.android.landlubber.my.adapter;

import android.content.Context;

import com.android.landlubber.component.bean.SuggestionTypeInfo;
import com.android.landlubber.main.adapter.AAdapter;

import java.util.List;

/** 意见反馈类型adapter: each feedback type's label, in the order of the given list. */
public class FeedBackPopupwindowAdapter extends AAdapter {

	public FeedBackPopupwindowAdapter(Context context, List<SuggestionTypeInfo> suggestionTypeInfos) {
		super(context);
		// The types arrive with the server's reply; until then there is no row.
		if (suggestionTypeInfos != null) {
			String[] comments = new String[suggestionTypeInfos.size()];
			for (int i = 0; i < comments.length; i++) {
				// Row i shows the comment of list entry i, so a selected position maps straight
				// back to the list.
				comments[i] = suggestionTypeInfos.get(i).getComment();
			}
			setList(comments);
		}
	}
}
