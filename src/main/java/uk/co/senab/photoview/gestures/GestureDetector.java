/*
 * Turns raw touch events into gestures reported to a registered OnGestureListener.
 */
package uk.co.senab.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean isScaling();
	
    boolean onTouchEvent(MotionEvent ev);

    void setOnGestureListener(OnGestureListener listener);

}
