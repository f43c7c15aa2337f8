// Local stand-in for the AbAndroid UI framework (com.ab), which no registry serves.
package com.ab.view.wheel;

public interface AbWheelAdapter {
	int getItemsCount();

	/** 越界时返回 null */
	String getItem(int index);

	/** 最长一项的显示长度(字符数), 用来定宽度 */
	int getMaximumLength();
}
