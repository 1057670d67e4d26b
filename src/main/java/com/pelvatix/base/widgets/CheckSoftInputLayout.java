/*
 * FrameLayout that reports each size change, after the default handling, to one optional
 * ResizeListener. Setting another listener replaces it, and null stops the reports.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CheckSoftInputLayout extends FrameLayout {

	private ResizeListener resizeListener;


	public CheckSoftInputLayout(Context context) {
		super(context);
	}

	public CheckSoftInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// super runs first, so the layout holds its new size before the listener is told.
		super.onSizeChanged(w, h, oldw, oldh);
		if (null != resizeListener) {
			resizeListener.onResize(w, h, oldw, oldh);
		}
	}


	public void setOnResizeListener(ResizeListener listener) {
		this.resizeListener = listener;
	}

	public interface ResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}
}
