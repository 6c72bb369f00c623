/*
 * Date helpers built on the default-time-zone Calendar. They find month starts, build the six
 * month starts used by the chart, list every midnight in a range and format dates. startOfMonth,
 * getDatesBetween and getToday all reset the time of day through setStartOfDay, which FlowUtils
 * also uses.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：月初、月份区间、日期列表与格式化
 */
public class DateUtils {

    /**
     * 所在月份 1 号 0 点
     *
     * @param millis 毫秒时间
     */
    public static Date startOfMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        setStartOfDay(calendar);
        // Day 1 is set after the time is cleared, so any millis in the month, say the 20th at
        // 15:30, gives the 1st at 00:00:00.000.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 图表的 6 个月（以 currentMonth 结尾，从早到晚）的月初
     *
     * @param currentMonth 当前月的月初
     */
    public static List<Date> monthRange(Date currentMonth) {
        List<Date> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentMonth);
        // Steps back five months and then forward six times, so a June 1 input yields January 1
        // through June 1, oldest first. Because the input is a month start, adding months never
        // clamps the day.
        calendar.add(Calendar.MONTH, -5);
        for (int i = 0; i < 6; i++) {
            months.add(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /**
     * 下个月的同一时刻
     */
    public static Date nextMonth(Date month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        // Calendar clamps to the last valid day, so January 31 becomes February 28 or 29.
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static String format(Date date, String pattern) {
        // A new formatter is built on every call, so calls share no formatter state.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * start 到 end（含）之间每天的 0 点
     */
    public static List<Date> getDatesBetween(Date start, Date end) {
        List<Date> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        setStartOfDay(calendar);
        // The end is inclusive: with start May 1 10:00 and end May 3 00:00 the result is May 1, 2
        // and 3 at midnight. If start falls after end, the list is empty.
        while (!calendar.getTime().after(end)) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * 本月 1 号 0 点
     */
    public static Date getMonthStart() {
        return startOfMonth(System.currentTimeMillis());
    }

    /**
     * 今天 0 点：记录页只列出本月到今天为止的日期
     */
    public static Date getToday() {
        Calendar calendar = Calendar.getInstance();
        setStartOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * Package-private so that FlowUtils can reuse it on its own Calendar. It clears hours through
     * milliseconds and leaves the date as it is.
     */
    static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
