// Local stand-in for the AbAndroid UI framework (com.ab), which no registry serves.
package com.ab.view.wheel;

import java.util.List;

public class AbStringWheelAdapter implements AbWheelAdapter {
	private final List<String> items;
	private final int length;

	public AbStringWheelAdapter(List<String> items, int length) {
		this.items = items;
		this.length = length;
	}

	public int getItemsCount() {
		return items.size();
	}

	public String getItem(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	public int getMaximumLength() {
		return length;
	}
}
