/*
 * Letter index for a list: draws 27 evenly spaced labels down its height and maps a touch's height
 * to a letter. The list and its indexer come from setListView, the pop-up letter view from
 * setTextView; either may be absent.
 */
package com.android.landlubber.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * Vertical letter bar A-Z and "#". Touching a letter shows it in the text view and moves the
 * list to the first row the indexer gives for that letter.
 */
public class SideBar extends View {

	private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView listView;
	private SectionIndexer indexer;
	private TextView textView;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setListView(ListView listView, SectionIndexer indexer) {
		this.listView = listView;
		this.indexer = indexer;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f,
					itemHeight * i + itemHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Lifting or cancelling hides the pop-up letter; the list stays where it was moved.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			return true;
		}
		// With height 540, a touch at y 100 gives 100/540*27 = 5, the letter F; the clamp keeps
		// drags above or below the bar on A or #.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		char letter = LETTERS[index];
		if (textView != null) {
			textView.setText(String.valueOf(letter));
			textView.setVisibility(View.VISIBLE);
		}
		if (indexer != null && listView != null) {
			// The letter's char code is passed as the section, so the indexer must treat sections
			// as characters; a negative result leaves the list alone.
			int position = indexer.getPositionForSection(letter);
			if (position >= 0) {
				listView.setSelection(position);
			}
		}
		return true;
	}

}
