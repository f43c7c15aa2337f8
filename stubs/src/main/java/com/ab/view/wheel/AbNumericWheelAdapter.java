// Local stand-in for the AbAndroid UI framework (com.ab), which no registry serves.
package com.ab.view.wheel;

/** min..max 的整数, 不补零 */
public class AbNumericWheelAdapter implements AbWheelAdapter {
	private final int min;
	private final int max;

	public AbNumericWheelAdapter(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public int getItemsCount() {
		return max - min + 1;
	}

	public String getItem(int index) {
		return index >= 0 && index < getItemsCount() ? Integer.toString(min + index) : null;
	}

	public int getMaximumLength() {
		return Math.max(Integer.toString(min).length(), Integer.toString(max).length());
	}
}
