/*
 * Chart point with no setters, ordered by date alone.
 */
package com.pelvinia.dining_master.model;

//折线图上的一个点：日期（日或月）和数值，按日期排序
public class FoldLineViewData implements Comparable<FoldLineViewData> {
	private int date;
	private double data;

	public FoldLineViewData(int date, double data) {
		this.date = date;
		this.data = data;
	}

	public int getDate() {
		return date;
	}

	public double getData() {
		return data;
	}

	@Override
	public int compareTo(FoldLineViewData another) {
		// Integer.compare avoids subtraction overflow: dates 3 and 7 give a negative result, and
		// equal dates give 0 whatever data holds.
		return Integer.compare(date, another.date);
	}
}
