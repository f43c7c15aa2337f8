/*
 * Shows a date picker opened at today. When "完成" is tapped, it checks the chosen day against the
 * moment the dialog opened. If the day passes, it goes to the optional listener as yyyy-MM-dd and
 * into the given TextView as year-month-day text with Chinese units. A rejected pick only shows a
 * toast.
 */
package com.pelvinia.dining_master.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvinia.dining_master.common.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickerDialog {

	private String dateTime;
	private OnDateSetedListener mListener;
	private String dateTime_text;

	public String showDateTimePicKDialog(final Context ctx, final TextView mTvDate, final int condition) {
		final Calendar c = Calendar.getInstance();
		final DatePickerDialog mDialog = new DatePickerDialog(ctx, null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
				.get(Calendar.DAY_OF_MONTH));
		mDialog.setCancelable(false);
		mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				DatePicker datePicker = mDialog.getDatePicker();

				Calendar calendar = Calendar.getInstance();
				// Months are 0-based in both DatePicker and Calendar, so they pass through
				// unchanged; the clock time stays that of the tap, which is later than c.
				calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdf_text = new SimpleDateFormat("yyyy年MM月dd日");
				dateTime = sdf.format(calendar.getTime());
				dateTime_text = sdf_text.format(calendar.getTime());
				switch (condition) {
				// Because of that clock time, choosing today fails this check and only earlier
				// days pass.
				case -1:
					// 诞生日期
					if (!calendar.before(c)) {
						Utils.showToast("不能选这么晚");
					} else {
						if (mListener != null) {
							mListener.onDateSeted(dateTime);
						}
						mTvDate.setText(dateTime_text);
					}

					break;
				// Here choosing today normally passes, because the tap time is after the opening
				// time held in c.
				case 1:
					// 签发日期
					if (!calendar.after(c)) {
						Utils.showToast("不能选这么早");
					} else {
						if (mListener != null) {
							mListener.onDateSeted(dateTime);
						}
						mTvDate.setText(dateTime_text);
					}
					break;
				default:
					// Any other condition accepts the date.
					if (mListener != null) {
						mListener.onDateSeted(dateTime);
					}
					mTvDate.setText(dateTime_text);
					break;
				}
			}
		});
		mDialog.show();
		// show() does not wait for the user, so this returns the value from an earlier
		// confirmation on this instance, or null if there was none.
		return dateTime;
	}

	public void setOnDateSetedListener(OnDateSetedListener listener) {
		mListener = listener;
	}

	public interface OnDateSetedListener {
		void onDateSeted(String data);
	}
}
