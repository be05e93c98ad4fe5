/*
 * Builds date, time and combined date-time picker dialogs through DialogManager and reports the
 * choice through the public listener field. Each show method seeds its picker from the given value
 * or from the current time, then passes a confirm handler holding this helper and the picker; that
 * handler reads helper.listener only when pressed. Each dialog also gets a cancel button with no
 * handler.
 */
package com.zenmetec.app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.zenmetec.app.ui.dialog.manager.DialogManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class DateTimePickerHelper {

    public OnDateTimeSetListener listener;

    public void showTimePicker(Context context, String time){
        showTimePicker(context, "时间设置", time);
    }

    public void showTimePicker(Context context, String title, String curTime){
        TimePicker timePicker = new TimePicker(context);
        // Split at ':' keeping empty parts, so "8:" gives hour 8 and leaves the minute at the
        // picker's default, while "08:30:00" gives 08 and 30 and ignores the rest. Each non-empty
        // part must be a plain integer for parseInt.
        if (curTime != null && curTime.contains(":")){
            String[] strings = curTime.split(":", -1);
            String h = strings[0].trim();
            String m = strings[1].trim();
            if (h.length() > 0){
                timePicker.setCurrentHour(Integer.parseInt(h));
            }
            if (m.length() > 0){
                timePicker.setCurrentMinute(Integer.parseInt(m));
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
        timePicker.setIs24HourView(true);
        timePicker.setFocusable(true);

        DialogManager.getInstance().showViewDialog(context, title, timePicker,
                "确定", new TimePickClickListener(this, timePicker), "取消", null);
    }

    public void showDatePicker(Context context, String time){
        showDatePicker(context, "日期设置", time);
    }

    @SuppressLint("SimpleDateFormat")
    public void showDatePicker(Context context, String title, String time){
        DatePicker datePicker = new DatePicker(context);
        // Only on API levels above 11; hides the calendar grid so just the spinner fields show.
        if (Build.VERSION.SDK_INT>11){
            datePicker.setCalendarViewShown(false);
        }
        Calendar calendar = Calendar.getInstance();
        // Only text containing '-' is parsed, as yyyy-MM-dd; if parsing fails the stack trace is
        // printed and the picker stays on today.
        if (time != null && time.contains("-")){
            SimpleDateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date curDate = DATEFORMAT.parse(time);
                calendar.setTime(curDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Calendar.MONTH and DatePicker.init both count months from 0, so the value passes through
        // unchanged; the confirm handler adds 1.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), null);
        datePicker.setFocusable(true);

        DialogManager.getInstance().showViewDialog(context, title, datePicker,
                "确定", new DatePickClickListener(this, datePicker), "取消", null);
    }

    public void showDateTimePicker(Context context, Date curDate){
        showDateTimePicker(context, "日期和时间设置", curDate);
    }

    public void showDateTimePicker(Context context, String title, Date curDate){
        // The date picker sits above the time picker in a vertical layout inside a scroll view, so
        // the pair can scroll when taller than the dialog.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        LinearLayout layout = new LinearLayout(context);
        scrollView.addView(layout);
        layout.setOrientation(LinearLayout.VERTICAL);

        DatePicker datePicker = new DatePicker(context);
        TimePicker timePicker = new TimePicker(context);
        layout.addView(datePicker);
        layout.addView(timePicker);

        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current moment.
        if (curDate != null){
            calendar.setTime(curDate);
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), null);

        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        DialogManager.getInstance().showViewDialog(context, title, scrollView,
                "确定", new DateTimePickClickListener(this, timePicker, datePicker), "取消", null);
    }

    public void setListener(OnDateTimeSetListener listener) {
        this.listener = listener;
    }

    public interface OnDateTimeSetListener{
        public void onTimeSet(int hour, int minute);
        public void onDateSet(int year, int month, int day);
    }
}
