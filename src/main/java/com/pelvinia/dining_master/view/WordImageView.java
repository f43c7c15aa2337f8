/*
 * Draws the image normally, then paints the content description as 12 sp white text centred near
 * the bottom edge, skipping it when none is set.
 */
package com.pelvinia.dining_master.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 只有图标的按钮：图标是占位的色块，按钮的字（contentDescription）写在图标下方，白字，
 * 用在蓝底的按钮上。布局给它留出底部的padding。
 */
public class WordImageView extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getContentDescription() != null) {
			// The baseline sits the font's descent plus one pixel above the bottom, which keeps
			// descenders inside the view.
			canvas.drawText(getContentDescription().toString(), getWidth() / 2f, getHeight() - paint.descent() - 1, paint);
		}
	}
}
