/*
 * Builds month-by-month day lists for a calendar view from a list of yyyy-MM-dd date strings,
 * tagging each listed date with cancel tag 1 and every other day with 0. The two public list
 * builders scan the input to choose at most two months: the month of the first date, and the month
 * of the first date that differs from it. They then call the matching fill method once per chosen
 * month, and each call appends to one shared result list. One Calendar is used first for parsing
 * and then moved through each month by the fill methods, while a second Calendar is reused for
 * every comparison. A separate helper shifts a timestamp string by whole days and formats the
 * result as a Chinese-style date.
 */
package com.zenmetec.app.manager.appointment;

import com.zenmetec.app.manager.entity.date.DateEntity;
import com.zenmetec.app.manager.entity.exmination.ExamDateInfo;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * All methods are static and keep no state; each call creates its own SimpleDateFormat and
 * Calendar objects, so no formatter is shared between calls.
 */
public class AppointmentDateUtils {
    /**
     * 获取考试的数据项
     * 
     * @param cancelDays
     * @throws ParseException
     */
    public static List<DateEntity> getExamDateEntities(List<String> cancelDays) throws ParseException {
        List<DateEntity> list = new ArrayList<DateEntity>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int max_year = 0;
        int min_year = 0;
        int max_month = 0;
        int min_month = 0;
        // Month values are zero-based Calendar constants (January is 0); temp_year and temp_month
        // hold the first date's year and month, and -1 means no date has been read yet.
        int temp_year = -1;
        int temp_month = -1;
        boolean flag_year = true;
        boolean flag_month = true;

        // Each date's year is compared with the first date's year, and the scan stops at the first
        // date in a different year, so later dates never change the range; for example 2023-12-28
        // and 2024-01-03 give min_year 2023 with December and max_year 2024 with January, in
        // either order.
        for (String day : cancelDays) {
            calendar.setTime(sdf.parse(day));

            if (temp_year == -1) // 初始化
            {
                temp_year = calendar.get(Calendar.YEAR);
                temp_month = calendar.get(Calendar.MONTH);
            }
            else {
                if (temp_year > calendar.get(Calendar.YEAR)) {
                    min_year = calendar.get(Calendar.YEAR);
                    max_year = temp_year;
                    // A change of year always sets the range to December of the earlier year and
                    // January of the later one, whatever the actual months are.
                    min_month = Calendar.DECEMBER;
                    max_month = Calendar.JANUARY;
                    flag_year = false;
                    break;
                }
                else if (temp_year < calendar.get(Calendar.YEAR)) {
                    max_year = calendar.get(Calendar.YEAR);
                    min_year = temp_year;
                    min_month = Calendar.DECEMBER;
                    max_month = Calendar.JANUARY;
                    flag_year = false;
                    break;
                }
            }
            // This runs on the first date and while every date so far shares the first year, so
            // the range stays at the first date's year and month.
            max_year = temp_year;
            min_year = temp_year;
            max_month = temp_month;
            min_month = temp_month;
        }

        // 跨年时月份已在上面确定
        if (flag_year) {
            // temp_month still holds the first date's month from the loop above, so each date's
            // month is compared with it and the scan stops at the first different month; for
            // example 2024-03-30, 2024-03-31, 2024-04-02 give min_month 2 (March) and max_month 3
            // (April).
            for (String day : cancelDays) {
                calendar.setTime(sdf.parse(day));

                if (temp_month == -1) // 初始化
                {
                    temp_month = calendar.get(Calendar.MONTH);
                }
                else {
                    if (temp_month > calendar.get(Calendar.MONTH)) {
                        min_month = calendar.get(Calendar.MONTH);
                        max_month = temp_month;
                        flag_month = false;
                        break;
                    }
                    else if (temp_month < calendar.get(Calendar.MONTH)) {
                        max_month = calendar.get(Calendar.MONTH);
                        min_month = temp_month;
                        flag_month = false;
                        break;
                    }
                }
                max_month = temp_month;
                min_month = temp_month;
            }
        }

        // The fill methods reuse tempCal to parse each listed date for comparison, which leaves
        // calendar free to step through the month.
        Calendar tempCal = Calendar.getInstance();

        // One month is filled when all dates share a month, otherwise two, with the earlier month
        // always first; an empty list leaves year and month at 0, so a single fill runs with those
        // values.
        if (flag_year) {
            if (flag_month) {
                fillDateEntities(min_year, min_month, calendar, tempCal, cancelDays, sdf, list);
            }
            else {
                fillDateEntities(min_year, min_month, calendar, tempCal, cancelDays, sdf, list);
                fillDateEntities(min_year, max_month, calendar, tempCal, cancelDays, sdf, list);
            }
        }
        else {
            fillDateEntities(min_year, min_month, calendar, tempCal, cancelDays, sdf, list);
            fillDateEntities(max_year, max_month, calendar, tempCal, cancelDays, sdf, list);
        }
        return list;
    }

    /**
     * Repeats the month selection of getExamDateEntities step for step; only the fill method and
     * the element type differ.
     */
    public static List<ExamDateInfo> getExamDayEntries(List<String> cancelDays) throws ParseException {
        List<ExamDateInfo> list = new ArrayList<ExamDateInfo>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int max_year = 0;
        int min_year = 0;
        int max_month = 0;
        int min_month = 0;
        int temp_year = -1;
        int temp_month = -1;
        boolean flag_year = true;
        boolean flag_month = true;

        for (String day : cancelDays) {
            calendar.setTime(sdf.parse(day));

            if (temp_year == -1) // 初始化
            {
                temp_year = calendar.get(Calendar.YEAR);
                temp_month = calendar.get(Calendar.MONTH);
            }
            else {
                if (temp_year > calendar.get(Calendar.YEAR)) {
                    min_year = calendar.get(Calendar.YEAR);
                    max_year = temp_year;
                    min_month = Calendar.DECEMBER;
                    max_month = Calendar.JANUARY;
                    flag_year = false;
                    break;
                }
                else if (temp_year < calendar.get(Calendar.YEAR)) {
                    max_year = calendar.get(Calendar.YEAR);
                    min_year = temp_year;
                    min_month = Calendar.DECEMBER;
                    max_month = Calendar.JANUARY;
                    flag_year = false;
                    break;
                }
            }
            max_year = temp_year;
            min_year = temp_year;
            max_month = temp_month;
            min_month = temp_month;
        }

        // 跨年时月份已在上面确定
        if (flag_year) {
            for (String day : cancelDays) {
                calendar.setTime(sdf.parse(day));

                if (temp_month == -1) // 初始化
                {
                    temp_month = calendar.get(Calendar.MONTH);
                }
                else {
                    if (temp_month > calendar.get(Calendar.MONTH)) {
                        min_month = calendar.get(Calendar.MONTH);
                        max_month = temp_month;
                        flag_month = false;
                        break;
                    }
                    else if (temp_month < calendar.get(Calendar.MONTH)) {
                        max_month = calendar.get(Calendar.MONTH);
                        min_month = temp_month;
                        flag_month = false;
                        break;
                    }
                }
                max_month = temp_month;
                min_month = temp_month;
            }
        }

        Calendar tempCal = Calendar.getInstance();

        if (flag_year) {
            if (flag_month) {
                fillExamDayEntries(min_year, min_month, calendar, tempCal, cancelDays, sdf, list);
            }
            else {
                fillExamDayEntries(min_year, min_month, calendar, tempCal, cancelDays, sdf, list);
                fillExamDayEntries(min_year, max_month, calendar, tempCal, cancelDays, sdf, list);
            }
        }
        else {
            fillExamDayEntries(min_year, min_month, calendar, tempCal, cancelDays, sdf, list);
            fillExamDayEntries(max_year, max_month, calendar, tempCal, cancelDays, sdf, list);
        }
        return list;
    }

    /**
     * @param year 年
     * @param month 月
     * @param calendar 日历
     * @param tempCal 临时日历
     * @param cancelDays 需标记的日期
     * @param sdf 日期转换
     * @param list 返回的集合
     * @throws ParseException
     */
    public static void fillDateEntities(int year, int month, Calendar calendar, Calendar tempCal, List<String> cancelDays, SimpleDateFormat sdf, List<DateEntity> list)
            throws ParseException {
        // All three fields are set before the roll recomputes the date, so the day left over from
        // parsing plays no part; rolling day 1 back by one wraps within the same month to its last
        // day, so February 2024 gives 29.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int dateOfMonth = calendar.get(Calendar.DATE);
        // Builds one entry per day in ascending order, and every listed date is parsed again for
        // each day, so the work grows with days times dates; a date listed twice only sets the
        // same tag again.
        for (int i = 1; i <= dateOfMonth; i++) {
            calendar.set(Calendar.DATE, i);
            DateEntity de = new DateEntity();
            de.setCancelTag(0);
            de.setCheckStatus(false);
            de.setDay(formatCalendarDay(calendar));

            for (String day : cancelDays) {
                tempCal.setTime(sdf.parse(day));
                if (isSameDay(calendar, tempCal)) {
                    de.setCancelTag(1);
                    // The day string is rebuilt from the parsed date, which gives the same text
                    // because the two calendars agree on year, month and day.
                    de.setDay(formatCalendarDay(tempCal));
                }
            }
            list.add(de);
        }
    }

    /**
     * Steps through the month the same way as fillDateEntities, but each DateEntity is placed in a
     * new ExamDateInfo before its cancel tag is decided.
     */
    public static void fillExamDayEntries(int year, int month, Calendar calendar, Calendar tempCal, List<String> cancelDays, SimpleDateFormat sdf, List<ExamDateInfo> list)
            throws ParseException {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int dateOfMonth = calendar.get(Calendar.DATE);
        for (int i = 1; i <= dateOfMonth; i++) {
            calendar.set(Calendar.DATE, i);
            ExamDateInfo edi = new ExamDateInfo();
            DateEntity de = new DateEntity();
            de.setCancelTag(0);
            de.setCheckStatus(false);
            de.setDay(formatCalendarDay(calendar));
            edi.setDate(de);

            for (String day : cancelDays) {
                tempCal.setTime(sdf.parse(day));
                if (isSameDay(calendar, tempCal)) {
                    de.setCancelTag(1);
                    de.setDay(formatCalendarDay(tempCal));
                }
            }
            list.add(edi);
        }
    }

    /**
     * Only year, month and day of month are compared, so the time of day makes no difference.
     */
    private static boolean isSameDay(Calendar date1, Calendar date2) {
        return (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) && date1.get(Calendar.MONTH) == date2
                .get(Calendar.MONTH)) && date1.get(Calendar.DATE) == date2.get(Calendar.DATE);
    }

    /**
     * Calendar months are zero-based, hence the +1; month and day are zero-padded and the year is
     * not, so year 2024, month 2, day 5 gives 2024-03-05.
     */
    private static String formatCalendarDay(Calendar cal) {
        StringBuilder sb = new StringBuilder();
        sb.append(cal.get(Calendar.YEAR)).append("-").append(String.format("%02d", cal.get(Calendar.MONTH) + 1))
                .append("-").append(String.format("%02d", cal.get(Calendar.DATE)));
        return sb.toString();
    }

    /**
     * 将时间戳往后推迟{x}天
     * 
     * @param date 时间戳（yyyy-MM-dd HH:mm:ss）
     * @param n 推迟x天数
     * @return yyyy年MM月dd日 格式的日期，解析失败时为空串
     */
    public static String shiftTimestampDays(String date, int n) {
        // The empty string comes back when anything in the try throws, including input that is not
        // in the yyyy-MM-dd HH:mm:ss form Timestamp.valueOf accepts.
        String after = "";
        try {
            // TIME is the number of seconds in a day and is a long, so TIME * n * 1000 is computed
            // in long arithmetic; 2024-01-30 08:00:00 with n = 3 adds 259,200,000 ms and gives
            // 2024年02月02日, and a negative n moves the date back.
            long TIME = 60 * 60 * 24;
            Timestamp ts = Timestamp.valueOf(date);
            ts.setTime(ts.getTime() + TIME * n * 1000);
            after = new SimpleDateFormat("yyyy年MM月dd日").format(ts);
        } catch (Exception e) {
        }
        return after;
    }

}
