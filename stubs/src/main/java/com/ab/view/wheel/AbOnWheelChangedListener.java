// Local stand-in for the AbAndroid UI framework (com.ab), which no registry serves.
package com.ab.view.wheel;

public interface AbOnWheelChangedListener {
	void onChanged(AbWheelView wheel, int oldValue, int newValue);
}
