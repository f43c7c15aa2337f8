/*
 * Static helpers that set up AbWheelView scroll wheels as pickers for month-day, year-month-day,
 * year-week, year-month, year-quarter, year alone, hour-minute, a combined day-and-time picker and
 * an opening-hours range. Each method gives its wheels an adapter, either AbNumericWheelAdapter
 * over an int range or AbStringWheelAdapter over labels. It then moves each wheel to a start
 * value, taken from the arguments or from the current Calendar when an argument is 0. The date
 * variants size the day wheel by sorting the month into a 31-day list, a 30-day list or else
 * February, where AbDateUtil.isLeapYear picks 29 or 28. Change listeners on the year and month
 * wheels rerun that sizing, or cap the lower wheel at today, whenever the upper wheel moves. Wheel
 * positions are always value minus the adapter's first value.
 */
package com.pelvinia.dining_master.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbDateUtil;
import com.ab.util.AbStrUtil;
import com.ab.view.wheel.AbNumericWheelAdapter;
import com.ab.view.wheel.AbOnWheelChangedListener;
import com.ab.view.wheel.AbStringWheelAdapter;
import com.ab.view.wheel.AbWheelView;
import com.pelvinia.dining_master.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * Description: 时间选择器
 * 
 */
public class AbWheelUtil {
	/**
	 * 
	 * 描述：选择器(仅月日).
	 * 
	 * @param mAbActivity
	 * @param mText
	 * @param mWheelViewM
	 * @param mWheelViewD
	 * @param defaultMonth
	 * @param defaultDay
	 * @param year 用来判断是否闰年
	 * @param initStart
	 */
	public static void initWheelDatePicker(
			final AbActivity mAbActivity,
			final TextView mText,
			final AbWheelView mWheelViewM,
			final AbWheelView mWheelViewD,
			final int defaultMonth,
			final int defaultDay,
			final int year,
			boolean initStart) {
		// Months with 31 days, kept as strings because membership is later tested with
		// String.valueOf of a month number; any month in neither this list nor the next one is
		// treated as February.
		final String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		// Months with 30 days; together with the list above this leaves only month 2 for the
		// leap-year branch.
		final String months_little[] = { "4", "6", "9", "11" };

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();

		// A default of 0 means "use today", so callers can't ask for a zero month or day;
		// Calendar.MONTH is zero-based, hence the +1 in the fallback (March gives 2 + 1 = 3).
		int currentMonth = defaultMonth;
		int currentDay = defaultDay;

		if (defaultMonth == 0) {
			currentMonth = calendar.get(Calendar.MONTH) + 1;
		}
		
		if (defaultDay == 0) {
			currentDay = calendar.get(Calendar.DATE);
		}

		// Shows the starting month-day as "M-D" text, for example "3-5", after formatting by
		// AbStrUtil.dateTimeFormat; the text is written only once here and the listeners below
		// don't update it.
		mText.setText(AbStrUtil.dateTimeFormat(currentMonth+"-"+currentDay));

		// Arrays.asList views the arrays as lists so contains() works; the lists are final because
		// the anonymous listener captures them.
		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		//月
		mWheelViewM.setAdapter(new AbNumericWheelAdapter(1, 12));
		// Cyclic wheels wrap, so scrolling past 12 returns to 1.
		mWheelViewM.setCyclic(true);
		mWheelViewM.setLabel(mAbActivity.getString(R.string.ab_month));
		// The adapter starts at 1, so the item index is month minus one; month 3 selects index 2.
		mWheelViewM.setCurrentItem(currentMonth - 1);
		
		mWheelViewM.setValueTextSize(32);
		mWheelViewM.setLabelTextSize(30);
		// Integer.MIN_VALUE is the ARGB int 0x80000000, which is black at half alpha, used as the
		// label colour.
		mWheelViewM.setLabelTextColor(Integer.MIN_VALUE);

		//日
		if (list_big.contains(String.valueOf(currentMonth))) {
			// Start month found in the 31-day list: days 1..31. The branches below give 30 for the
			// 30-day list and otherwise 29 or 28, using the year argument only for this leap test.
			mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(currentMonth))) {
			mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 30));
		} else {
			// 闰年
			if (AbDateUtil.isLeapYear(year))
				mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 29));
			else
				mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 28));
		}
		mWheelViewD.setCyclic(true);
		mWheelViewD.setLabel(mAbActivity.getString(R.string.ab_day));
		// Day index is day minus one; day 31 selects index 30, which exists only when the branch
		// above chose the 31-day adapter.
		mWheelViewD.setCurrentItem(currentDay - 1);
		
		mWheelViewD.setValueTextSize(32);
		mWheelViewD.setLabelTextSize(30);
		mWheelViewD.setLabelTextColor(Integer.MIN_VALUE);

		//添加事件监听
		final AbOnWheelChangedListener wheelListener_month =
				new AbOnWheelChangedListener() {
			// newValue is the month wheel's new index, so adding 1 gives the month number; index 1
			// becomes month 2 and falls to the February branch.
			public void onChanged(AbWheelView wheel, int oldValue,int newValue) {
				int month_num = newValue + 1;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 31));
				} else if (list_little.contains(String.valueOf(month_num))) {
					mWheelViewD.setAdapter(new AbNumericWheelAdapter( 1, 30));
				} else {
					if (AbDateUtil.isLeapYear(year))
						mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 29));
					else
						mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 28));
				}
				// After the day list is replaced the selection goes back to index 0 (day 1), so an
				// index such as 30 (day 31) isn't kept for a month with fewer days.
				mWheelViewD.setCurrentItem(0);
			}
		};
		// Only the month wheel has a listener here; the year is fixed at call time, so February's
		// length can't change after setup.
		mWheelViewM.addChangingListener(wheelListener_month);
	}

	/**
	 * 
	 * 描述：选择器(年月日).
	 * 
	 * @param mAbActivity
	 * @param mText
	 * @param mWheelViewY
	 * @param mWheelViewM
	 * @param mWheelViewD
	 * @param defaultYear
	 * @param defaultMonth
	 * @param defaultDay
	 * @param INIT_START_YEAR
	 * @param INIT_END_YEAR
	 * @param initStart
	 */
	public static void initWheelDatePicker(
			final AbActivity mAbActivity,
			final TextView mText,
			final AbWheelView mWheelViewY,
			final AbWheelView mWheelViewM,
			final AbWheelView mWheelViewD,
			final int defaultYear,
			final int defaultMonth,
			final int defaultDay,
			final int INIT_START_YEAR,
			final int INIT_END_YEAR,
			boolean initStart) {
		// The end of the year range is start plus INIT_END_YEAR, so the second value is a span,
		// not a year: 1990 and 50 give 1990..2040.
		final int endYear = INIT_START_YEAR + INIT_END_YEAR;
		final String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		final String months_little[] = { "4", "6", "9", "11" };

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();
		
		// Each of year, month and day falls back to today on its own when its default is 0, so a
		// mix such as year 0, month 6, day 1 is June 1st of the current year.
		int currentYear = defaultYear;
		int currentMonth = defaultMonth;
		int currentDay = defaultDay;
		
		if (defaultYear == 0) {
			currentYear = calendar.get(Calendar.YEAR);
		}
		
		if (defaultMonth == 0) {
			currentMonth = calendar.get(Calendar.MONTH) + 1;
		}
		
		if (defaultDay == 0) {
			currentDay = calendar.get(Calendar.DATE);
		}

		// Writes the start date as "Y-M-D" text, for example "2024-2-29", through
		// AbStrUtil.dateTimeFormat; later wheel moves don't rewrite it.
		mText.setText(AbStrUtil.dateTimeFormat(currentYear+"-"+currentMonth+"-"+currentDay));

		final List<String> list_big = Arrays.asList( months_big);
		final List<String> list_little = Arrays.asList(months_little);

		//年
		mWheelViewY.setAdapter(new AbNumericWheelAdapter( INIT_START_YEAR, endYear));
		mWheelViewY.setCyclic(true);
		mWheelViewY.setLabel(mAbActivity.getString(R.string.ab_year));
		// Year index is the offset from INIT_START_YEAR; with start 1990 the year 2024 selects
		// index 34.
		mWheelViewY.setCurrentItem(currentYear - INIT_START_YEAR);
		
		mWheelViewY.setValueTextSize(32);
		mWheelViewY.setLabelTextSize(30);
		mWheelViewY.setLabelTextColor(Integer.MIN_VALUE);

		//月
		mWheelViewM.setAdapter(new AbNumericWheelAdapter(1, 12));
		mWheelViewM.setCyclic(true);
		mWheelViewM.setLabel(mAbActivity.getString(R.string.ab_month));
		mWheelViewM.setCurrentItem(currentMonth - 1);
		
		mWheelViewM.setValueTextSize(32);
		mWheelViewM.setLabelTextSize(30);
		mWheelViewM.setLabelTextColor(Integer.MIN_VALUE);

		//日
		if (list_big.contains(String.valueOf(currentMonth))) {
			// Day wheel length for the start month, with February judged by currentYear rather
			// than a separate argument.
			mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(currentMonth))) {
			mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 30));
		} else {
			// 闰年
			if (AbDateUtil.isLeapYear(currentYear))
				mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 29));
			else
				mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 28));
		}
		mWheelViewD.setCyclic(true);
		mWheelViewD.setLabel(mAbActivity.getString(R.string.ab_day));
		// Day index is day minus one, so currentDay must fit within the length chosen just above.
		mWheelViewD.setCurrentItem(currentDay - 1);
		
		mWheelViewD.setValueTextSize(32);
		mWheelViewD.setLabelTextSize(30);
		mWheelViewD.setLabelTextColor(Integer.MIN_VALUE);

		//添加事件监听
		final AbOnWheelChangedListener wheelListener_year =
				new  AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue,
					int newValue) {
				// The year listener gets a year index; adding INIT_START_YEAR turns it back into a
				// year, e.g. index 34 with start 1990 is 2024.
				int year_num = newValue + INIT_START_YEAR;
				// Saves the month wheel's index before the day adapter is replaced and writes it
				// back afterwards.
				int mDIndex =  mWheelViewM.getCurrentItem();
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String
						.valueOf(mWheelViewM.getCurrentItem() + 1))) {
					// The month is read from the month wheel, so the day wheel only changes when
					// February is shown: moving the year from 2023 to 2024 while on month 2 grows
					// days from 28 to 29.
					mWheelViewD.setAdapter(new AbNumericWheelAdapter(1,31));
				} else if (list_little.contains(String
						.valueOf(mWheelViewM.getCurrentItem() + 1))) {
					mWheelViewD.setAdapter(new AbNumericWheelAdapter(1,30));
				} else {
					// 闰年
					if (AbDateUtil.isLeapYear(year_num))
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 29));
					else
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 28));
				}
				// Reapplies the saved index to the month wheel; the day wheel's position is not
				// reset in this listener, unlike in the month listener.
				mWheelViewM.setCurrentItem(mDIndex);
			}
		};
		final AbOnWheelChangedListener wheelListener_month = new AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
				// newValue is the month index, so +1 gives the month number used for the list
				// lookups.
				int month_num = newValue + 1;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					mWheelViewD .setAdapter(new AbNumericWheelAdapter(1, 31));
				} else if (list_little.contains(String .valueOf(month_num))) {
					mWheelViewD
							.setAdapter( new AbNumericWheelAdapter( 1, 30));
				} else {
					// For February the leap test needs the year, which is read from the year
					// wheel's current index plus the start year.
					int year_num = mWheelViewY.getCurrentItem()
							+ INIT_START_YEAR;
					if (AbDateUtil.isLeapYear(year_num))
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 29));
					else
						mWheelViewD
								.setAdapter( new AbNumericWheelAdapter(1, 28));
				}
				// Day selection restarts at day 1 after every month change, so the old day index
				// never points past the new list.
				mWheelViewD.setCurrentItem(0);
			}
		};
		// The year wheel's listener resizes days for leap years and the month wheel's listener
		// resizes days for month length; both are attached only after all three wheels are preset.
		mWheelViewY.addChangingListener(wheelListener_year);
		mWheelViewM.addChangingListener(wheelListener_month);
	}

	/**
	 * 
	 * 描述：选择器(年月日).
	 * 
	 * @param mAbActivity
	 * @param mWheelViewY
	 * @param mWheelViewM
	 * @param mWheelViewD
	 * @param defaultYear
	 * @param defaultMonth
	 * @param defaultDay
	 * @param INIT_START_YEAR
	 * @param INIT_END_YEAR
	 * @param initStart
	 */
	public static void initWheelDatePickerData(
			final AbActivity mAbActivity,
			final AbWheelView mWheelViewY,
			final AbWheelView mWheelViewM,
			final AbWheelView mWheelViewD,
			final int defaultYear,
			final int defaultMonth,
			final int defaultDay,
			final int INIT_START_YEAR,
			final int INIT_END_YEAR,
			boolean initStart) {
		// Year range is INIT_START_YEAR to INIT_START_YEAR + INIT_END_YEAR, for example 2000 and
		// 30 give 2000..2030.
		final int endYear = INIT_START_YEAR + INIT_END_YEAR;
		final String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		final String months_little[] = { "4", "6", "9", "11" };

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();

		// Same defaults rule as the other date pickers: 0 for any field means the current year,
		// month or date.
		int currentYear = defaultYear;
		int currentMonth = defaultMonth;
		int currentDay = defaultDay;
		
		if (defaultYear == 0) {
			currentYear = calendar.get(Calendar.YEAR);
		}
		
		if (defaultMonth == 0) {
			currentMonth = calendar.get(Calendar.MONTH) + 1;
		}
		
		if (defaultDay == 0) {
			currentDay = calendar.get(Calendar.DATE);
		}

		// Unlike the overload with a TextView, no text is written here; the caller reads the
		// choice back from the wheels.
		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		//年
		mWheelViewY.setAdapter(new AbNumericWheelAdapter( INIT_START_YEAR, endYear));
		mWheelViewY.setCyclic(true);
		mWheelViewY.setLabel(mAbActivity.getString(R.string.ab_year));
		// Year index is year minus INIT_START_YEAR, so a default year below the start year gives a
		// negative index.
		mWheelViewY.setCurrentItem(currentYear - INIT_START_YEAR);
		
		mWheelViewY.setValueTextSize(32);
		mWheelViewY.setLabelTextSize(30);
		mWheelViewY.setLabelTextColor(Integer.MIN_VALUE);

		//月
		mWheelViewM.setAdapter(new AbNumericWheelAdapter(1, 12));
		mWheelViewM.setCyclic(true);
		mWheelViewM.setLabel(mAbActivity.getString(R.string.ab_month));
		mWheelViewM.setCurrentItem(currentMonth - 1);
		
		mWheelViewM.setValueTextSize(32);
		mWheelViewM.setLabelTextSize(30);
		mWheelViewM.setLabelTextColor(Integer.MIN_VALUE);

		//日
		if (list_big.contains(String.valueOf(currentMonth))) {
			// The day count is fixed by the start month and, for February, by whether currentYear
			// is a leap year.
			mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(currentMonth))) {
			mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 30));
		} else {
			// 闰年
			if (AbDateUtil.isLeapYear(currentYear))
				mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 29));
			else
				mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 28));
		}
		mWheelViewD.setCyclic(true);
		mWheelViewD.setLabel(mAbActivity.getString(R.string.ab_day));
		mWheelViewD.setCurrentItem(currentDay - 1);
		
		mWheelViewD.setValueTextSize(32);
		mWheelViewD.setLabelTextSize(30);
		mWheelViewD.setLabelTextColor(Integer.MIN_VALUE);

		//添加事件监听
		final AbOnWheelChangedListener wheelListener_year =
				new  AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue,
					int newValue) {
				// Converts the year wheel index back to a year for the February leap test below.
				int year_num = newValue + INIT_START_YEAR;
				// Saves the month position before the day adapter is replaced and restores it
				// after.
				int mDIndex =  mWheelViewM.getCurrentItem();
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String
						.valueOf(mWheelViewM.getCurrentItem() + 1))) {
					mWheelViewD.setAdapter(new AbNumericWheelAdapter(1,31));
				} else if (list_little.contains(String
						.valueOf(mWheelViewM.getCurrentItem() + 1))) {
					mWheelViewD.setAdapter(new AbNumericWheelAdapter(1,30));
				} else {
					// 闰年
					if (AbDateUtil.isLeapYear(year_num))
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 29));
					else
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 28));
				}
				// Restores the month wheel to the index saved before the day wheel was rebuilt.
				mWheelViewM.setCurrentItem(mDIndex);
			}
		};
		final AbOnWheelChangedListener wheelListener_month = new AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
				// Month number is index plus one; the day list is rebuilt from its 31/30/February
				// category.
				int month_num = newValue + 1;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					mWheelViewD .setAdapter(new AbNumericWheelAdapter(1, 31));
				} else if (list_little.contains(String .valueOf(month_num))) {
					mWheelViewD
							.setAdapter( new AbNumericWheelAdapter( 1, 30));
				} else {
					// The February branch reads the year from the year wheel, so the leap test
					// follows whatever year is currently shown.
					int year_num = mWheelViewY.getCurrentItem()
							+ INIT_START_YEAR;
					if (AbDateUtil.isLeapYear(year_num))
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 29));
					else
						mWheelViewD
								.setAdapter( new AbNumericWheelAdapter(1, 28));
				}
				// Resetting to index 0 keeps the day index valid after the list shrinks, e.g. from
				// 31 days to 28.
				mWheelViewD.setCurrentItem(0);
			}
		};
		// Year changes matter only for February; month changes always rebuild the day wheel.
		mWheelViewY.addChangingListener(wheelListener_year);
		mWheelViewM.addChangingListener(wheelListener_month);
	}

	/**
	 * 
	 * 描述：选择器(年月日).
	 * 
	 * @param mAbActivity
	 * @param mText
	 * @param mWheelViewY
	 * @param mWheelViewM
	 * @param mWheelViewD
	 * @param defaultYear
	 * @param defaultMonth
	 * @param defaultDay
	 * @param INIT_START_YEAR
	 * @param INIT_END_YEAR
	 * @param initStart
	 */
	public static void initWheelDatePickerShowText(
			final AbActivity mAbActivity,
			final TextView mText,
			final AbWheelView mWheelViewY,
			final AbWheelView mWheelViewM,
			final AbWheelView mWheelViewD,
			final int defaultYear,
			final int defaultMonth,
			final int defaultDay,
			final int INIT_START_YEAR,
			final int INIT_END_YEAR,
			boolean initStart) {
		// Year range end: start plus INIT_END_YEAR, both ends shown on the wheel.
		final int endYear = INIT_START_YEAR + INIT_END_YEAR;
		final String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		final String months_little[] = { "4", "6", "9", "11" };

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();

		// Zero-valued defaults fall back to the current date, field by field.
		int currentYear = defaultYear;
		int currentMonth = defaultMonth;
		int currentDay = defaultDay;
		
		if (defaultYear == 0) {
			currentYear = calendar.get(Calendar.YEAR);
		}
		
		if (defaultMonth == 0) {
			currentMonth = calendar.get(Calendar.MONTH) + 1;
		}
		
		if (defaultDay == 0) {
			currentDay = calendar.get(Calendar.DATE);
		}

		// The label shows the start date in "Y-M-D" form after AbStrUtil.dateTimeFormat, for
		// example built from "2024-2-29"; later wheel moves don't rewrite it.
		mText.setText(AbStrUtil.dateTimeFormat(currentYear+"-"+currentMonth+"-"+currentDay));

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		//年
		mWheelViewY.setAdapter(new AbNumericWheelAdapter( INIT_START_YEAR, endYear));
		mWheelViewY.setCyclic(true);
		mWheelViewY.setLabel(mAbActivity.getString(R.string.ab_year));
		// Year index equals currentYear - INIT_START_YEAR.
		mWheelViewY.setCurrentItem(currentYear - INIT_START_YEAR);
		
		mWheelViewY.setValueTextSize(32);
		mWheelViewY.setLabelTextSize(30);
		mWheelViewY.setLabelTextColor(Integer.MIN_VALUE);

		//月
		mWheelViewM.setAdapter(new AbNumericWheelAdapter(1, 12));
		mWheelViewM.setCyclic(true);
		mWheelViewM.setLabel(mAbActivity.getString(R.string.ab_month));
		mWheelViewM.setCurrentItem(currentMonth - 1);
		
		mWheelViewM.setValueTextSize(32);
		mWheelViewM.setLabelTextSize(30);
		mWheelViewM.setLabelTextColor(Integer.MIN_VALUE);

		//日
		if (list_big.contains(String.valueOf(currentMonth))) {
			// Day wheel length for the start month: 31, 30, or 28/29 for February depending on
			// currentYear.
			mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(currentMonth))) {
			mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 30));
		} else {
			// 闰年
			if (AbDateUtil.isLeapYear(currentYear))
				mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 29));
			else
				mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 28));
		}
		mWheelViewD.setCyclic(true);
		mWheelViewD.setLabel(mAbActivity.getString(R.string.ab_day));
		mWheelViewD.setCurrentItem(currentDay - 1);
		
		mWheelViewD.setValueTextSize(32);
		mWheelViewD.setLabelTextSize(30);
		mWheelViewD.setLabelTextColor(Integer.MIN_VALUE);

		//添加事件监听
		final AbOnWheelChangedListener wheelListener_year =
				new  AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue,
					int newValue) {
				// Year index plus start year gives the year the leap test uses.
				int year_num = newValue + INIT_START_YEAR;
				int mDIndex =  mWheelViewM.getCurrentItem();
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String
						.valueOf(mWheelViewM.getCurrentItem() + 1))) {
					// The 31- and 30-day cases ignore the year; only a February month index (1)
					// makes the year change affect the days.
					mWheelViewD.setAdapter(new AbNumericWheelAdapter(1,31));
				} else if (list_little.contains(String
						.valueOf(mWheelViewM.getCurrentItem() + 1))) {
					mWheelViewD.setAdapter(new AbNumericWheelAdapter(1,30));
				} else {
					// 闰年
					if (AbDateUtil.isLeapYear(year_num))
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 29));
					else
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 28));
				}
				// The month wheel gets back the index it had before the day wheel was rebuilt.
				mWheelViewM.setCurrentItem(mDIndex);
			}
		};
		final AbOnWheelChangedListener wheelListener_month = new AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
				// Month index 0..11 becomes month 1..12 for the lookups.
				int month_num = newValue + 1;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					mWheelViewD .setAdapter(new AbNumericWheelAdapter(1, 31));
				} else if (list_little.contains(String .valueOf(month_num))) {
					mWheelViewD
							.setAdapter( new AbNumericWheelAdapter( 1, 30));
				} else {
					// February length depends on the year wheel's current value, read from its
					// index plus the start year.
					int year_num = mWheelViewY.getCurrentItem()
							+ INIT_START_YEAR;
					if (AbDateUtil.isLeapYear(year_num))
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 29));
					else
						mWheelViewD
								.setAdapter( new AbNumericWheelAdapter(1, 28));
				}
				// The day wheel starts again at day 1 after each month change.
				mWheelViewD.setCurrentItem(0);
			}
		};
		// The year listener handles leap-year changes and the month listener handles month-length
		// changes.
		mWheelViewY.addChangingListener(wheelListener_year);
		mWheelViewM.addChangingListener(wheelListener_month);
	}
	/**
	 * Same picker as initWheelDatePickerShowText, except that the start date text uses slashes in
	 * place of dashes.
	 */
	public static void initWheelDatePickerShowText1(
			final AbActivity mAbActivity,
			final TextView mText,
			final AbWheelView mWheelViewY,
			final AbWheelView mWheelViewM,
			final AbWheelView mWheelViewD,
			final int defaultYear,
			final int defaultMonth,
			final int defaultDay,
			final int INIT_START_YEAR,
			final int INIT_END_YEAR,
			boolean initStart) {
		// Year range runs from INIT_START_YEAR to INIT_START_YEAR + INIT_END_YEAR.
		final int endYear = INIT_START_YEAR + INIT_END_YEAR;
		final String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		final String months_little[] = { "4", "6", "9", "11" };

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();
		// Each default of 0 is replaced by the matching field of the current date.
		int currentYear = defaultYear;
		int currentMonth = defaultMonth;
		int currentDay = defaultDay;
		
		if (defaultYear == 0) {
			currentYear = calendar.get(Calendar.YEAR);
		}
		
		if (defaultMonth == 0) {
			currentMonth = calendar.get(Calendar.MONTH) + 1;
		}
		
		if (defaultDay == 0) {
			currentDay = calendar.get(Calendar.DATE);
		}

		// Whatever dateTimeFormat returns has every '-' replaced by '/', so a year-month-day
		// string reads with slashes.
		mText.setText(AbStrUtil.dateTimeFormat(currentYear+"-"+currentMonth+"-"+currentDay).replace("-", "/"));

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		//年
		mWheelViewY.setAdapter(new AbNumericWheelAdapter( INIT_START_YEAR, endYear));
		mWheelViewY.setCyclic(true);
		mWheelViewY.setLabel(mAbActivity.getString(R.string.ab_year));
		// Year index is the year's offset from INIT_START_YEAR.
		mWheelViewY.setCurrentItem(currentYear - INIT_START_YEAR);
		
		mWheelViewY.setValueTextSize(32);
		mWheelViewY.setLabelTextSize(30);
		mWheelViewY.setLabelTextColor(Integer.MIN_VALUE);

		//月
		mWheelViewM.setAdapter(new AbNumericWheelAdapter(1, 12));
		mWheelViewM.setCyclic(true);
		mWheelViewM.setLabel(mAbActivity.getString(R.string.ab_month));
		mWheelViewM.setCurrentItem(currentMonth - 1);
		
		mWheelViewM.setValueTextSize(32);
		mWheelViewM.setLabelTextSize(30);
		mWheelViewM.setLabelTextColor(Integer.MIN_VALUE);

		//日
		if (list_big.contains(String.valueOf(currentMonth))) {
			// Day wheel sized by the start month's category, with February checked against
			// currentYear.
			mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(currentMonth))) {
			mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 30));
		} else {
			// 闰年
			if (AbDateUtil.isLeapYear(currentYear))
				mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 29));
			else
				mWheelViewD.setAdapter(new AbNumericWheelAdapter(1, 28));
		}
		mWheelViewD.setCyclic(true);
		mWheelViewD.setLabel(mAbActivity.getString(R.string.ab_day));
		// Day index is day minus one and must lie within the list chosen above.
		mWheelViewD.setCurrentItem(currentDay - 1);
		
		mWheelViewD.setValueTextSize(32);
		mWheelViewD.setLabelTextSize(30);
		mWheelViewD.setLabelTextColor(Integer.MIN_VALUE);

		//添加事件监听
		final AbOnWheelChangedListener wheelListener_year =
				new  AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue,
					int newValue) {
				// Recovers the year from the wheel index for the leap test.
				int year_num = newValue + INIT_START_YEAR;
				int mDIndex =  mWheelViewM.getCurrentItem();
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String
						.valueOf(mWheelViewM.getCurrentItem() + 1))) {
					// Months are read from the month wheel, so only February changes length when
					// the year changes.
					mWheelViewD.setAdapter(new AbNumericWheelAdapter(1,31));
				} else if (list_little.contains(String
						.valueOf(mWheelViewM.getCurrentItem() + 1))) {
					mWheelViewD.setAdapter(new AbNumericWheelAdapter(1,30));
				} else {
					// 闰年
					if (AbDateUtil.isLeapYear(year_num))
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 29));
					else
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 28));
				}
				// Writes the saved month index back to the month wheel after the day adapter is
				// replaced.
				mWheelViewM.setCurrentItem(mDIndex);
			}
		};
		final AbOnWheelChangedListener wheelListener_month = new AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
				// Month listener: index plus one gives the month number.
				int month_num = newValue + 1;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					mWheelViewD .setAdapter(new AbNumericWheelAdapter(1, 31));
				} else if (list_little.contains(String .valueOf(month_num))) {
					mWheelViewD
							.setAdapter( new AbNumericWheelAdapter( 1, 30));
				} else {
					// February's length follows the year wheel's current value.
					int year_num = mWheelViewY.getCurrentItem()
							+ INIT_START_YEAR;
					if (AbDateUtil.isLeapYear(year_num))
						mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 29));
					else
						mWheelViewD
								.setAdapter( new AbNumericWheelAdapter(1, 28));
				}
				// Restarts the day wheel at day 1 after its list is replaced.
				mWheelViewD.setCurrentItem(0);
			}
		};
		// Listeners are attached last, after all initial adapters and positions are set.
		mWheelViewY.addChangingListener(wheelListener_year);
		mWheelViewM.addChangingListener(wheelListener_month);
	}
	/**
	 * A picker whose upper limit is a given date: defaultMonth and defaultDay are both the
	 * selection and the last value offered. With defaultYear 2024, month 6 and day 15 the month
	 * wheel offers 1..6 and the day wheel 1..15, both preset to their last item. Unlike the other
	 * date pickers, 0 is not replaced by today here, and initStart decides whether the wheels
	 * wrap.
	 */
	public static void initDateSettingKpiDay(
			final Activity mAbActivity,
			final AbWheelView mWheelViewY,
			final AbWheelView mWheelViewM,
			final AbWheelView mWheelViewD,
			final int defaultYear,
			final int defaultMonth,
			final int defaultDay,
			final int INIT_START_YEAR,
			final int INIT_END_YEAR,
			boolean initStart) {
		// Year range end, from start plus the INIT_END_YEAR span.
		final int endYear = INIT_START_YEAR + INIT_END_YEAR;
		final String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		final String months_little[] = { "4", "6", "9", "11" };

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();
		
		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		//年
		mWheelViewY.setAdapter(new AbNumericWheelAdapter( INIT_START_YEAR, endYear));
		// Wrapping is controlled by the caller here, not forced on as in the pickers above.
		mWheelViewY.setCyclic(initStart);
		mWheelViewY.setLabel(mAbActivity.getString(R.string.ab_year));
		// Year index is defaultYear minus INIT_START_YEAR; no fallback to the current year
		// applies.
		mWheelViewY.setCurrentItem(defaultYear - INIT_START_YEAR);
		
		mWheelViewY.setValueTextSize(32);
		mWheelViewY.setLabelTextSize(30);
		mWheelViewY.setLabelTextColor(Integer.MIN_VALUE);

		//月
		mWheelViewM.setAdapter(new AbNumericWheelAdapter(1,defaultMonth));
		mWheelViewM.setCyclic(initStart);
		mWheelViewM.setLabel(mAbActivity.getString(R.string.ab_month));
		// Selects the last month offered, since index defaultMonth - 1 is the adapter's final
		// item.
		mWheelViewM.setCurrentItem(defaultMonth - 1);
		
		mWheelViewM.setValueTextSize(32);
		mWheelViewM.setLabelTextSize(30);
		mWheelViewM.setLabelTextColor(Integer.MIN_VALUE);

		//日
		mWheelViewD.setAdapter(new AbNumericWheelAdapter(1,defaultDay));
		mWheelViewD.setCyclic(initStart);
		mWheelViewD.setLabel(mAbActivity.getString(R.string.ab_day));
		mWheelViewD.setCurrentItem(defaultDay - 1);
		
		mWheelViewD.setValueTextSize(32);
		mWheelViewD.setLabelTextSize(30);
		mWheelViewD.setLabelTextColor(Integer.MIN_VALUE);

		//添加事件监听
		final AbOnWheelChangedListener wheelListener_year =
				new  AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue,
					int newValue) {
				// Turns the year index into a year and compares it with defaultYear: that year
				// keeps months capped at defaultMonth, any other year offers all 12.
				int year_num = newValue + INIT_START_YEAR;
				int mDIndex =  mWheelViewM.getCurrentItem();
				if(year_num == defaultYear){
					mWheelViewM.setAdapter(new AbNumericWheelAdapter(1,defaultMonth));
				}else{
					mWheelViewM.setAdapter(new AbNumericWheelAdapter(1,12));
				}
				// After the month list is replaced the month goes back to index 0 (month 1).
				mWheelViewM.setCurrentItem(0);
			}
		};
		final AbOnWheelChangedListener wheelListener_month = new AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
				int month_num = newValue + 1;
				// The cap on days applies whenever the month number equals defaultMonth, whichever
				// year the year wheel shows; other months use their normal length.
				if(month_num == defaultMonth){
					mWheelViewD .setAdapter(new AbNumericWheelAdapter(1, defaultDay));
				}else{
					// 判断大小月及是否闰年,用来确定"日"的数据
					if (list_big.contains(String.valueOf(month_num))) {
						mWheelViewD .setAdapter(new AbNumericWheelAdapter(1, 31));
					} else if (list_little.contains(String .valueOf(month_num))) {
						mWheelViewD
								.setAdapter(new AbNumericWheelAdapter( 1, 30));
					} else {
						// For February the leap test uses the year currently on the year wheel.
						int year_num = mWheelViewY.getCurrentItem()
								+ INIT_START_YEAR;
						if (AbDateUtil.isLeapYear(year_num))
							mWheelViewD.setAdapter( new AbNumericWheelAdapter(1, 29));
						else
							mWheelViewD
									.setAdapter( new AbNumericWheelAdapter(1, 28));
					}
				}
				// Day selection restarts at day 1 after each month change.
				mWheelViewD.setCurrentItem(0);
			}
		};
		
		// The year listener swaps the month list and the month listener swaps the day list;
		// changing the year resets the month wheel but rebuilds no day list itself.
		mWheelViewY.addChangingListener(wheelListener_year);
		mWheelViewM.addChangingListener(wheelListener_month);
	}
	
	
	/***
	 * 目标设置（周）--- 自定义日期选择器
	 * @param mAbActivity
	 * @param mWheelViewY
	 * @param mWheelViewW
	 * @param defaultYear
	 * @param defaultWeek
	 * @param START_YEAR --起始年份
	 * @param END_YEAR  -- 结束年份
	 * @param initStart
	 */
	public static void initDateSettingKpiWeek(
			final AbActivity mAbActivity,
			final AbWheelView mWheelViewY,
			final AbWheelView mWheelViewW,
			final int defaultYear,
			final int defaultWeek,
			final int START_YEAR,
			final int END_YEAR,
			boolean initStart) {

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();

		// Zero defaults fall back to today's year and week of year.
		int currentYear = defaultYear;
		int currentWeek = defaultWeek;

		if (defaultYear == 0) {
			currentYear = calendar.get(Calendar.YEAR);
		}

		if (defaultWeek == 0) {
			// WEEK_OF_YEAR depends on the Calendar's locale rules for the first day of the week
			// and of week 1.
			currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
		}

		//年
		mWheelViewY.setAdapter(new AbNumericWheelAdapter( START_YEAR, END_YEAR));
		// The year wheel doesn't wrap, so the first and last years are hard ends.
		mWheelViewY.setCyclic(false);
		mWheelViewY.setLabel(mAbActivity.getString(R.string.ab_year));
		// Year index is the offset from START_YEAR; here END_YEAR is an actual end year, not a
		// span.
		mWheelViewY.setCurrentItem(currentYear - START_YEAR);

		mWheelViewY.setValueTextSize(32);
		mWheelViewY.setLabelTextSize(30);
		mWheelViewY.setLabelTextColor(Integer.MIN_VALUE);

		//周
		if(currentYear == calendar.get(Calendar.YEAR))
		{
			// In the current year only weeks up to this week are offered, e.g. 1..20 when today is
			// in week 20; other years offer 1..53.
			mWheelViewW.setAdapter(new AbNumericWheelAdapter(1, calendar.get(Calendar.WEEK_OF_YEAR)));
		}else{
			mWheelViewW.setAdapter(new AbNumericWheelAdapter(1, 53));
		}

		// Week wheel doesn't wrap, keeping 1 and the cap as hard ends.
		mWheelViewW.setCyclic(false);
		mWheelViewW.setLabel(mAbActivity.getString(R.string.ab_week));
		// Week index is week minus one; a defaultWeek beyond the cap above has no matching item.
		mWheelViewW.setCurrentItem(currentWeek-1);

		mWheelViewW.setValueTextSize(32);
		mWheelViewW.setLabelTextSize(30);
		mWheelViewW.setLabelTextColor(Integer.MIN_VALUE);

		//添加事件监听
		final AbOnWheelChangedListener wheelListener_week =
				new  AbOnWheelChangedListener() {
					public void onChanged(AbWheelView wheel, int oldValue,
										  int newValue) {
						// newValue is the year wheel's index, so adding START_YEAR gives the
						// chosen year.
						int year_num = newValue + START_YEAR;
						// The Calendar was captured when the picker was set up, so "this year" and
						// "this week" keep their setup values while the picker stays open.
						int year_calendar = calendar.get(Calendar.YEAR);
						if(year_num == year_calendar)
						{
							// The current year gets a week list capped at the current week; any
							// other year gets 53 weeks.
							mWheelViewW.setAdapter(new AbNumericWheelAdapter(1, calendar.get(Calendar.WEEK_OF_YEAR)));

						}else{
							mWheelViewW.setAdapter(new AbNumericWheelAdapter(1, 53));
						}
						// Week selection goes back to week 1 after each year change.
						mWheelViewW.setCurrentItem(0);
					}
				};

		// Only the year wheel has a listener; the week wheel itself triggers nothing.
		mWheelViewY.addChangingListener(wheelListener_week);
	}


	
	/**
	 * Year-and-month picker that offers no month after the current month when the current year is
	 * shown.
	 */
	public static void initDateSettingKpiMonth(
			final Activity mAbActivity,
			final AbWheelView mWheelViewY,
			final AbWheelView mWheelViewM,
			final int defaultYear,
			final int defaultMonth,
			final int START_YEAR,
			final int END_YEAR,
			boolean initStart) {

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();

		int currentYear = defaultYear;
		int currentMonth = defaultMonth;

		// A default of 0 means the current year; 0 for the month means the current month, with
		// Calendar.MONTH made one-based.
		if (defaultYear == 0) {
			currentYear = calendar.get(Calendar.YEAR);
		}

		if (defaultMonth == 0) {
			currentMonth = calendar.get(Calendar.MONTH) + 1;
		}

		//年
		mWheelViewY.setAdapter(new AbNumericWheelAdapter( START_YEAR, END_YEAR));
		
		// Non-cyclic year wheel: START_YEAR and END_YEAR are hard limits.
		mWheelViewY.setCyclic(false);
		mWheelViewY.setLabel(mAbActivity.getString(R.string.ab_year));
		// Index is currentYear - START_YEAR.
		mWheelViewY.setCurrentItem(currentYear - START_YEAR);
		
		mWheelViewY.setValueTextSize(32);
		mWheelViewY.setLabelTextSize(30);
		mWheelViewY.setLabelTextColor(Integer.MIN_VALUE);

		//月
		if(currentYear == calendar.get(Calendar.YEAR))
		{
			// In the current year the month wheel stops at this month, e.g. 1..5 in May; other
			// years get 1..12.
			mWheelViewM.setAdapter(new AbNumericWheelAdapter(1, calendar.get(Calendar.MONTH)+1));
		}else{
			mWheelViewM.setAdapter(new AbNumericWheelAdapter(1, 12));
		}
		
		mWheelViewM.setCyclic(false);
		mWheelViewM.setLabel(mAbActivity.getString(R.string.ab_month));
		// Month index is month minus one, so a default month later than the cap above has no item
		// to select.
		mWheelViewM.setCurrentItem(currentMonth-1);
		
		mWheelViewM.setValueTextSize(32);
		mWheelViewM.setLabelTextSize(30);
		mWheelViewM.setLabelTextColor(Integer.MIN_VALUE);

		//添加事件监听
		final AbOnWheelChangedListener wheelListener_month =
				new  AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue,
					int newValue) {
				// Year from the year wheel index plus START_YEAR.
				int year_num = newValue + START_YEAR;
				// Compared with the year captured at setup, not with the time of the scroll.
				int year_calendar = calendar.get(Calendar.YEAR);
				if(year_num == year_calendar)
				{
					// The current year caps months at the setup month; other years show all 12.
					mWheelViewM.setAdapter(new AbNumericWheelAdapter(1, calendar.get(Calendar.MONTH)+1));
				
				}else{
					mWheelViewM.setAdapter(new AbNumericWheelAdapter(1, 12));
				}
				// After each year change the month wheel goes back to January (index 0).
				mWheelViewM.setCurrentItem(0);
			}
		};
		mWheelViewY.addChangingListener(wheelListener_month);
	}
	
	/**
	 * 目标设置（季度）--- 自定义日期选择器
	 * @param mAbActivity
	 * @param mWheelViewY
	 * @param mWheelViewQ
	 * @param defaultYear
	 * @param defaultMonth
	 * @param START_YEAR --起始年份
	 * @param END_YEAR -- 结束年份
	 * @param initStart
	 */
	public static void initDateSettingKpiQuarter(
			final AbActivity mAbActivity,
			final AbWheelView mWheelViewY,
			final AbWheelView mWheelViewQ,
			final int defaultYear,
			final int defaultMonth,
			final int START_YEAR,
			final int END_YEAR,
			boolean initStart) {

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();

		// Zero defaults become today's year and month before the quarter is derived.
		int currentYear = defaultYear;
		int currentMonth = defaultMonth;

		if (defaultYear == 0) {
			currentYear = calendar.get(Calendar.YEAR);
		}

		if (defaultMonth == 0) {
			currentMonth = calendar.get(Calendar.MONTH) + 1;
		}
		// Maps the month to a quarter, e.g. month 8 gives 3 and month 11 gives 4; a month outside
		// 1..12 leaves it at 0.
		int currentQuarter = 0;

		if(currentMonth>= 1 && currentMonth <= 3){
			currentQuarter = 1;
		}else if(currentMonth>= 4 && currentMonth <= 6){
			currentQuarter = 2;
		}else if(currentMonth>= 7 && currentMonth <= 9){
			currentQuarter = 3;
		}else if(currentMonth>= 10&& currentMonth <= 12){
			currentQuarter = 4;
		}

		//年
		mWheelViewY.setAdapter(new AbNumericWheelAdapter( START_YEAR, END_YEAR));
		// Year wheel doesn't wrap; its range is START_YEAR..END_YEAR.
		mWheelViewY.setCyclic(false);
		mWheelViewY.setLabel(mAbActivity.getString(R.string.ab_year));
		mWheelViewY.setCurrentItem(currentYear - START_YEAR);
		mWheelViewY.setValueTextSize(32);
		mWheelViewY.setLabelTextSize(30);
		mWheelViewY.setLabelTextColor(Integer.MIN_VALUE);

		//季度
		if(currentYear == calendar.get(Calendar.YEAR))
		{
			// In the current year the quarter wheel stops at currentQuarter; other years offer
			// quarters 1..4.
			mWheelViewQ.setAdapter(new AbNumericWheelAdapter(1,currentQuarter));
		}else{
			mWheelViewQ.setAdapter(new AbNumericWheelAdapter(1, 4));
		}
		mWheelViewQ.setCyclic(false);
		mWheelViewQ.setLabel(mAbActivity.getString(R.string.ab_quarter));
		// Quarter index is quarter minus one, so quarter 3 selects index 2.
		mWheelViewQ.setCurrentItem(currentQuarter-1);

		mWheelViewQ.setValueTextSize(32);
		mWheelViewQ.setLabelTextSize(30);
		mWheelViewQ.setLabelTextColor(Integer.MIN_VALUE);

		//添加事件监听
		final AbOnWheelChangedListener wheelListener_quarter =
				new  AbOnWheelChangedListener() {
					public void onChanged(AbWheelView wheel, int oldValue,
										  int newValue) {
						// Year from index plus START_YEAR, then compared with the year captured at
						// setup.
						int year_num = newValue + START_YEAR;
						int year_calendar = calendar.get(Calendar.YEAR);
						int currentQuarter = 0;
						// The cap uses the setup month from the captured Calendar, not
						// defaultMonth, so the limit is today's quarter.
						int month = calendar.get(Calendar.MONTH) + 1;

						// Same month-to-quarter mapping as above: 1..3, 4..6, 7..9 and 10..12
						// become 1..4.
						if(month>= 1 && month <= 3){
							currentQuarter = 1;
						}else if(month>= 4 && month <= 6){
							currentQuarter = 2;
						}else if(month>= 7 && month <= 9){
							currentQuarter = 3;
						}else if(month>= 10&& month <= 12){
							currentQuarter = 4;
						}

						if(year_num == year_calendar)
						{
							// Only the current year is capped at the current quarter; every other
							// year offers all four.
							mWheelViewQ.setAdapter(new AbNumericWheelAdapter(1, currentQuarter));
						}else{
							mWheelViewQ.setAdapter(new AbNumericWheelAdapter(1, 4));
						}
						// Quarter selection returns to quarter 1 after the list is replaced.
						mWheelViewQ.setCurrentItem(0);
					}
				};
		// The year wheel drives the quarter wheel; there is no listener on the quarter wheel.
		mWheelViewY.addChangingListener(wheelListener_quarter);
	}
	
	/**
	 * 目标设置（年）--- 自定义日期选择器
	 * @param mAbActivity
	 * @param mWheelViewY
	 * @param defaultYear
	 * @param START_YEAR --起始年份
	 * @param END_YEAR -- 结束年份
	 * @param initStart
	 */
	public static void initDateSettingKpiYear(
			final AbActivity mAbActivity,
			final AbWheelView mWheelViewY,
			final int defaultYear,
			final int START_YEAR,
			final int END_YEAR,
			boolean initStart) {

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();

		// Year falls back to the current year when defaultYear is 0.
		int currentYear = defaultYear;
		if (defaultYear == 0) {
			currentYear = calendar.get(Calendar.YEAR);
		}

		//年
		mWheelViewY.setAdapter(new AbNumericWheelAdapter( START_YEAR, END_YEAR));
		
		// Non-cyclic, so the range START_YEAR..END_YEAR has hard ends.
		mWheelViewY.setCyclic(false);
		mWheelViewY.setLabel(mAbActivity.getString(R.string.ab_year));
		// Index is the offset from START_YEAR, e.g. 2024 with start 2000 selects index 24.
		mWheelViewY.setCurrentItem(currentYear - START_YEAR);
		mWheelViewY.setValueTextSize(32);
		mWheelViewY.setLabelTextSize(30);
		mWheelViewY.setLabelTextColor(Integer.MIN_VALUE);
	}
	
	
	/**
	 * 
	 * 描述：选择器（时分）.
	 * 
	 * @param mAbActivity
	 * @param mWheelViewAP
	 * @param mWheelViewHH
	 * @param mWheelViewMM
	 * @param defaultHour
	 * @param defaultMinute
	 */
	public static void initWheelTimePicker(
			final AbActivity mAbActivity,
			final AbWheelView mWheelViewAP,
			final AbWheelView mWheelViewHH,
			final AbWheelView mWheelViewMM,
			final int defaultHour, final int defaultMinute, 
			boolean initStart) {

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();

		// Hour and minute each fall back to now when given 0, so midnight or minute 0 can't be
		// asked for as a default.
		int currentHour;
		int currentMinute;
		// HOUR_OF_DAY is 0..23, matching the hour adapter's range below.
		if (defaultHour == 0) {
			currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		}else{
			currentHour = defaultHour;
		}
		
		if (defaultMinute == 0) {
			currentMinute = calendar.get(Calendar.MINUTE);
		}else{
			currentMinute = defaultMinute;
		}

		AbStrUtil.dateTimeFormat(currentHour + ":" + currentMinute);

		//上下午
		final List<String> stringList = new ArrayList<String>();
		// AM and PM labels come from string resources and fill a two-item, non-cyclic wheel.
		stringList.add(mAbActivity.getString(R.string.time_am));
		stringList.add(mAbActivity.getString(R.string.time_pm));
		// The adapter's width argument is the length of the AM label.
		mWheelViewAP.setAdapter(new AbStringWheelAdapter(stringList, AbStrUtil.strLength(mAbActivity.getString(R.string.time_am))));
		mWheelViewAP.setCyclic(false);
		mWheelViewAP.setValueTextSize(30);
		mWheelViewAP.setLabelTextColor(Integer.MIN_VALUE);

		//时
		mWheelViewHH.setAdapter(new AbNumericWheelAdapter( 0, 23));
		// Hours wrap, so scrolling past 23 returns to 0.
		mWheelViewHH.setCyclic(true);
		// The hour adapter starts at 0, so the hour value is its own index.
		mWheelViewHH.setCurrentItem(currentHour);
		
		mWheelViewHH.setValueTextSize(32);
		mWheelViewHH.setLabelTextSize(30);
		mWheelViewHH.setLabelTextColor(Integer.MIN_VALUE);

		//分
		mWheelViewMM.setAdapter(new AbNumericWheelAdapter(0, 59));
		mWheelViewMM.setCyclic(true);
		// Minutes 0..59 likewise use the minute value as the index.
		mWheelViewMM.setCurrentItem(currentMinute);
		mWheelViewMM.setValueTextSize(32);
		mWheelViewMM.setLabelTextSize(30);
		mWheelViewMM.setLabelTextColor(Integer.MIN_VALUE);

		//添加事件监听
		final AbOnWheelChangedListener wheelListener_ap = 
				new  AbOnWheelChangedListener() {
			public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
			}
		};

		mWheelViewAP.addChangingListener(wheelListener_ap);
	}
	/**
	 * Builds a day-and-time picker: one wheel holds every day of defaultYear as "M月 D日" labels,
	 * and three more hold AM/PM, hour and minute. The dialog and TextView arguments are not read
	 * by this code.
	 */
	public static void initWheelTimeAndDatePicker(
			Dialog alertDialogDateAndTime,
			final Activity mAbActivity,
			TextView textView1, 
			final AbWheelView mWheelViewMD,
			final AbWheelView mWheelViewAP,
			final AbWheelView mWheelViewHH,
			final AbWheelView mWheelViewMM,
			
			int defaultYear, int defaultMonth, int defaultDay,
			int defaultHour, int defaultMinute, 
			boolean initStart) {
	
		// ---------------------初始化时间选择器-----------------------
		Calendar calendar = Calendar.getInstance();
		// Captures the current date and time once; with initStart true these replace all the
		// defaults.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);

		// initStart 为 true 时使用当前时间
		if (initStart) {
			// initStart true discards every passed default, including the year that decides
			// February's length below.
			defaultYear = year;
			defaultMonth = month;
			defaultDay = day;
			defaultHour = hour;
			defaultMinute = minute;
		}
		
	
		AbStrUtil.dateTimeFormat(defaultYear + "-" + defaultMonth + "-" + defaultDay + " " +
				defaultHour + ":" + defaultMinute + ":" + second);

		// The 31-day list is checked first and month 2 next, so the else branch gets exactly 4, 6,
		// 9 and 11.
		final String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		final String months_little[] = { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		// 日月
		List<String> textDMList = new ArrayList<String>();
		// Holds a "Y-M-D" string for each label, index-aligned with textDMList; e.g. index 31 is
		// "2月 1日" and "Y-2-1".
		List<String> textDMDateList = new ArrayList<String>();
		
		// Fills both lists month by month: 7×31 + 4×30 + 28 = 365 entries, or 366 when defaultYear
		// is a leap year.
		for (int i = 1; i < 13; i++) {
			if( list_big.contains(String.valueOf(i))){
				// j runs 1..31 for the long months, since the loop bound is exclusive.
				for (int j = 1; j < 32; j++) {
					textDMList.add(i+"月"+" "+j+"日");
					textDMDateList.add(defaultYear+"-"+i+"-"+j);
				}
			}else if( i == 2){
				// February gets 1..29 in a leap defaultYear and 1..28 otherwise.
				if (AbDateUtil.isLeapYear(defaultYear)){
					for (int j = 1; j < 30; j++) {
						textDMList.add(i+"月"+" "+j+"日");
						textDMDateList.add(defaultYear+"-"+i+"-"+j);
					}
				}else{
					for (int j = 1; j < 29; j++) {
						textDMList.add(i+"月"+" "+j+"日");
						textDMDateList.add(defaultYear+"-"+i+"-"+j);
					}
				}
			}else{
				// The remaining months get 1..30.
				for (int j = 1; j < 31; j++) {
					textDMList.add(i+"月"+" "+j+"日");
					textDMDateList.add(defaultYear+"-"+i+"-"+j);
				}
			}
		}
		
		// The start position is found by matching the label text. In a non-leap year March 1 is
		// index 31 + 28 = 59, and a day missing from the list, such as February 30, gives -1.
		int textDMIndex = textDMList.indexOf(defaultMonth+"月"+" "+defaultDay+"日");
		
		// The width argument comes from the length of a sample label, not from the labels
		// themselves.
		mWheelViewMD.setAdapter(new AbStringWheelAdapter(textDMList, AbStrUtil.strLength("12月 12日周五")));  
		// Day labels wrap, so scrolling past December 31 returns to January 1.
		mWheelViewMD.setCyclic(true);
		// Empty label, since month and day units are already inside each entry.
		mWheelViewMD.setLabel("");
		mWheelViewMD.setCurrentItem(textDMIndex);

		mWheelViewMD.setValueTextSize(32);

		mWheelViewMD.setLabelTextSize(30);

		mWheelViewMD.setLabelTextColor(Integer.MIN_VALUE);

		// 上下午
		final List<String> stringList = new ArrayList<String>();
		stringList.add(mAbActivity.getString(R.string.time_am));
		stringList.add(mAbActivity.getString(R.string.time_pm));
		mWheelViewAP.setAdapter(new AbStringWheelAdapter(stringList, AbStrUtil.strLength(mAbActivity.getString(R.string.time_am))));
		mWheelViewAP.setCyclic(false);
		// Hours below 12 select AM (index 0), others PM (index 1).
		mWheelViewAP.setCurrentItem(defaultHour < 12 ? 0 : 1);
		mWheelViewAP.setValueTextSize(30);
		mWheelViewAP.setLabelTextColor(Integer.MIN_VALUE);

		// 时
		mWheelViewHH.setAdapter(new AbNumericWheelAdapter( 0, 23));
		mWheelViewHH.setCyclic(true);
		// The hour adapter starts at 0, so the hour is the index; the hour wheel is 24-hour even
		// though an AM/PM wheel is shown.
		mWheelViewHH.setCurrentItem(defaultHour);
		mWheelViewHH.setValueTextSize(32);
		mWheelViewHH.setLabelTextSize(30);
		mWheelViewHH.setLabelTextColor(Integer.MIN_VALUE);

		// 分
		mWheelViewMM.setAdapter(new AbNumericWheelAdapter(0, 59));
		mWheelViewMM.setCyclic(true);
		// Minute value is used directly as the index into 0..59.
		mWheelViewMM.setCurrentItem(defaultMinute);
		mWheelViewMM.setValueTextSize(32);
		mWheelViewMM.setLabelTextSize(30);
		mWheelViewMM.setLabelTextColor(Integer.MIN_VALUE);
	}
	
	
	/**
	 * Sets up an opening-hours range from five wheels in a row: start hour, start quarter-hour, a
	 * fixed "~" separator, end hour and end quarter-hour.
	 */
	public static void initWheelBusinessHourPicker(
			final AbActivity mAbActivity,
			final AbWheelView mWheelView1,
			final AbWheelView mWheelView2,
			final AbWheelView mWheelView3,
			final AbWheelView mWheelView4,
			final AbWheelView mWheelView5,
			final int startH, final int startM,
			final int endH, final int endM, 
			boolean initStart) {

		// -------------------------------------------------------------------
		final Calendar calendar = Calendar.getInstance();

		int currentStartHour;
		int currentStartMinute;
		int currentEndHour;
		int currentEndMinute;

		// Start and end hours and the start minute each fall back to the current time when given
		// 0.
		if (startH == 0) {
			currentStartHour = calendar.get(Calendar.HOUR_OF_DAY);
		}else{
			currentStartHour = startH;
		}

		if (startM == 0) {
			currentStartMinute = calendar.get(Calendar.MINUTE);
		}else{
			currentStartMinute = startM;
		}

		if (endH == 0) {
			currentEndHour = calendar.get(Calendar.HOUR_OF_DAY);
		}else{
			currentEndHour = endH;
		}

		if (endM == 0) {
			currentEndMinute = calendar.get(Calendar.MINUTE);
		}else{
			currentEndMinute = currentStartMinute;
		}

		// 时
		mWheelView1.setAdapter(new AbNumericWheelAdapter( 0, 23));
		mWheelView1.setCyclic(true);
		mWheelView1.setCurrentItem(currentStartHour);

		mWheelView1.setValueTextSize(32);
		mWheelView1.setLabelTextSize(30);
		mWheelView1.setLabelTextColor(Integer.MIN_VALUE);

		// 分
		List<String> stringListStartMs = new ArrayList<String>();
		stringListStartMs.add("00");
		stringListStartMs.add("15");
		stringListStartMs.add("30");
		stringListStartMs.add("45");
		mWheelView2.setAdapter(new AbStringWheelAdapter(stringListStartMs, AbStrUtil.strLength("00")));
		mWheelView2.setCyclic(true);
		// The value passed here is used as an item index into the four labels, so 0..3 select 00,
		// 15, 30 and 45.
		mWheelView2.setCurrentItem(currentStartMinute);

		mWheelView2.setValueTextSize(32);
		mWheelView2.setLabelTextSize(30);
		mWheelView2.setLabelTextColor(Integer.MIN_VALUE);

		// 分隔
		List<String> stringList = new ArrayList<String>();
		// One-item, non-cyclic wheel that shows only the "~" between start and end.
		stringList.add("~");
		mWheelView3.setAdapter(new AbStringWheelAdapter(stringList, AbStrUtil.strLength("~")));
		mWheelView3.setCyclic(false);
		mWheelView3.setValueTextSize(30);
		mWheelView3.setLabelTextColor(Integer.MIN_VALUE);

		// 时
		mWheelView4.setAdapter(new AbNumericWheelAdapter( 0, 23));
		mWheelView4.setCyclic(true);
		// End hour index equals the end hour, over the same 0..23 range.
		mWheelView4.setCurrentItem(currentEndHour);

		mWheelView4.setValueTextSize(32);
		mWheelView4.setLabelTextSize(30);
		mWheelView4.setLabelTextColor(Integer.MIN_VALUE);

		// 分
		List<String> stringListEndMs = new ArrayList<String>();
		stringListEndMs.add("00");
		stringListEndMs.add("15");
		stringListEndMs.add("30");
		stringListEndMs.add("45");
		mWheelView5.setAdapter(new AbStringWheelAdapter(stringListEndMs, AbStrUtil.strLength("00")));
		mWheelView5.setCyclic(true);
		// endM is passed straight through as the index into the four quarter-hour labels.
		mWheelView5.setCurrentItem(endM);

		mWheelView5.setValueTextSize(32);
		mWheelView5.setLabelTextSize(30);
		mWheelView5.setLabelTextColor(Integer.MIN_VALUE);
	}
}
