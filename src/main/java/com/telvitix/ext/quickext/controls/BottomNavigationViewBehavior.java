/*
 * A CoordinatorLayout behavior that hides a bottom navigation bar while content scrolls one way
 * and brings it back when it scrolls the other. The height captured at layout is the slide
 * distance, and only vertical nested scrolls are followed.
 */
package com.telvitix.ext.quickext.controls;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

	private int height;

	@Override
	public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull BottomNavigationView child, int layoutDirection) {
		// Recorded on each layout, so slideDown moves the bar exactly its own height below its
		// resting place; before the first layout the height is 0 and slideDown does not move it.
		height = child.getHeight();
		return super.onLayoutChild(parent, child, layoutDirection);
	}

	@Override
	public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
							   @NonNull BottomNavigationView child,
							   @NonNull View target,
							   int dxConsumed, int dyConsumed,
							   int dxUnconsumed, int dyUnconsumed,
							   int type) {
		Log.d("DATAAAAAA", "dyConsumed = " + dyConsumed + "  dyUnconsumed = " + dyUnconsumed);

		// Only scroll that the target actually consumed counts: positive dy hides the bar,
		// negative shows it, and zero leaves it as is, for example overscroll at an edge that
		// reports only dyUnconsumed.
		if (dyConsumed > 0) {
			slideDown(child);
		} else if (dyConsumed < 0) {
			slideUp(child);
		}
	}

	private void slideUp(BottomNavigationView child) {
		// translationY 0 is the bar's laid-out position; both slides take 100 ms.
		child.clearAnimation();
		child.animate().translationY(0).setDuration(100);
	}

	private void slideDown(BottomNavigationView child) {
		child.clearAnimation();
		child.animate().translationY(height).setDuration(100);
	}

	@Override
	public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
									   @NonNull BottomNavigationView child,
									   @NonNull View directTargetChild,
									   @NonNull View target,
									   int axes,
									   int type) {
		// Returning true only for a vertical-only axes value is what enrolls this behavior in the
		// nested scroll, so horizontal scrolls never reach onNestedScroll.
		return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
	}
}
