/*
 * Wraps a DatePickerDialog bounded by start and end dates parsed at construction. mSelected holds
 * the date the dialog opens on and is overwritten when the user confirms, so a later show()
 * reopens on the last pick. setDefaultData and setDefaultToday replace that date and also move a
 * dialog already built. Dates that cannot be parsed throw IllegalArgumentException.
 */
package com.tortelin.blt.widget.datepick;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择：在 startDate 到 endDate（"yyyy-MM-dd"）之间选一天，确定后把 "yyyy-MM-dd" 交给 ResultHandler
 */
public class TimeSelector {
    private static final String FORMAT = "yyyy-MM-dd";

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context mContext;
    private final ResultHandler mHandler;
    private final Calendar mStart;
    private final Calendar mEnd;
    /**
     * Starts as the current moment, so the first show() opens on today unless a default date is
     * set.
     */
    private Calendar mSelected = Calendar.getInstance();
    private DatePickerDialog mDialog;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mContext = context;
        mHandler = resultHandler;
        mStart = parse(startDate);
        mEnd = parse(endDate);
    }

    public void show(View view) {
        // A new dialog is built on each call, opened on the current mSelected.
        mDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // month is 0-based as in Calendar, so it is passed straight in; picking March
                // gives month 2, which formats as "-03-".
                mSelected.set(year, month, dayOfMonth);
                mHandler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(mSelected.getTime()));
            }
        }, mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH), mSelected.get(Calendar.DAY_OF_MONTH));
        // Both bounds come from the dates parsed in the constructor and limit which days can be
        // picked.
        mDialog.getDatePicker().setMinDate(mStart.getTimeInMillis());
        mDialog.getDatePicker().setMaxDate(mEnd.getTimeInMillis());
        mDialog.show();
    }

    public void setDefaultData(String date) {
        // Applies to the next show() and, through updateDialog, to a dialog already built.
        mSelected = parse(date);
        updateDialog();
    }

    public void setDefaultToday() {
        mSelected = Calendar.getInstance();
        updateDialog();
    }

    private void updateDialog() {
        // No dialog exists before the first show(); until then the new date only waits in
        // mSelected.
        if (mDialog != null) {
            mDialog.updateDate(mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH),
                    mSelected.get(Calendar.DAY_OF_MONTH));
        }
    }

    private static Calendar parse(String date) {
        // Parsing "yyyy-MM-dd" gives midnight of that day in the default time zone, and the
        // lenient default format rolls an out-of-range month into the next year instead of
        // failing.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // The message is the input that failed to parse.
            throw new IllegalArgumentException(date, e);
        }
        return calendar;
    }
}
