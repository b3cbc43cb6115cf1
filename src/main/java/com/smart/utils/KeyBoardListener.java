package com.smart.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * A full-screen window does not resize for the soft keyboard; this shrinks the content
 * view's first child to the visible frame while the keyboard is open, and restores it after.
 */
public final class KeyBoardListener {

	private final View child;
	private int lastVisibleHeight;

	public static void assistActivity(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		if (content != null && content.getChildAt(0) != null) {
			new KeyBoardListener(content.getChildAt(0));
		}
	}

	private KeyBoardListener(View child) {
		this.child = child;
		child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				resize();
			}
		});
	}

	private void resize() {
		Rect frame = new Rect();
		child.getWindowVisibleDisplayFrame(frame);
		int visibleHeight = frame.bottom - frame.top;
		if (visibleHeight == lastVisibleHeight) return;
		lastVisibleHeight = visibleHeight;
		int fullHeight = child.getRootView().getHeight();
		int hiddenHeight = fullHeight - visibleHeight;
		ViewGroup.LayoutParams params = child.getLayoutParams();
		params.height = hiddenHeight > fullHeight / 4 ? visibleHeight : fullHeight;
		child.requestLayout();
	}
}
