/*
 * Date helpers that turn date strings and millisecond timestamps into display text or Calendar
 * objects. Parsing uses SimpleDateFormat with the default locale and time zone, and a parse
 * failure is only printed. The day, week and month comparisons back getDay and getImageTime. Each
 * comparison checks the year first, so the same day or week number in different years does not
 * match.
 */
package net.nordazo.shenbo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Expects at least 19 characters shaped like "yyyy-MM-dd HH:mm:ss". Only the date part is
     * parsed, and the clock part is cut out by index. Null or empty input returns "".
     */
    public static String getDay(String operTimeStr) {
        String tVal = "";
        if(operTimeStr != null && !operTimeStr.isEmpty()) {
            Date operTime = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                operTime = sdf.parse(operTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(operTime);
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                // Within one year the day-of-year difference decides. A difference of 0 gives "今天"
                // plus " HH:mm:ss" (substring 10 to 19, leading space included), and -1 gives "昨天"
                // plus the time. Any other value, including later days, gives "MM-dd HH:mm:ss"
                // from substring 5 to 19.
                int day = cal.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR);
                if (day == 0) {
                    tVal = "今天" + operTimeStr.substring(10, 19);
                } else if (day == -1) {
                    tVal = "昨天" + operTimeStr.substring(10, 19);
                } else {
                    tVal = operTimeStr.substring(5, 19);
                }
            } else {
                // Across a year boundary the day-of-year difference means nothing, so the current
                // date is moved back one day and compared directly. This catches the last day of a
                // year viewed on the first day of the next.
                now.add(Calendar.DATE, -1);
                tVal = sameDay(cal, now) ? "昨天" + operTimeStr.substring(10, 19) : operTimeStr.substring(5, 19);
            }
        }
        return tVal;
    }

    /**
     * Parses only the leading "yyyy-MM-dd" part, and null or empty input returns the current time.
     * getCalendarMonth and getCalendarYear follow the same pattern with "yyyy-MM" and "yyyy",
     * leaving the unparsed fields at their first value.
     */
    public static Calendar getCalendarDay(String operTimeStr) {
        if(operTimeStr != null && !operTimeStr.isEmpty()) {
            Date operTime = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                operTime = sdf.parse(operTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(operTime);
            return cal;
        }
        else {
            return Calendar.getInstance();
        }
    }

    public static Calendar getCalendarMonth(String operTimeStr) {
        if(operTimeStr != null && !operTimeStr.isEmpty()) {
            Date operTime = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {
                operTime = sdf.parse(operTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(operTime);
            return cal;
        }
        else {
            return Calendar.getInstance();
        }
    }

    public static Calendar getCalendarYear(String operTimeStr) {
        if(operTimeStr != null && !operTimeStr.isEmpty()) {
            Date operTime = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            try {
                operTime = sdf.parse(operTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(operTime);
            return cal;
        }
        else {
            return Calendar.getInstance();
        }
    }

    /**
     * Both dates are cut to midnight so that only calendar days count, and the millisecond
     * difference is divided by 86,400,000. For example, the 3rd to the 10th of a month gives 7,
     * the same day gives 0, and an end before the start gives a negative count.
     */
    public static int getGapCount(String startDateStr, String endDateStr) {
        Date startDate = null;
        Date endDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            startDate = sdf.parse(startDateStr);
            endDate = sdf.parse(endDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * 按今天、本周、本月依次比较
     *
     * @param milliseconds 时间毫秒
     *
     * @return * "今天"、"本周"、"本月"、具体时间显示
     */
    public static String getImageTime(long milliseconds) {
        Calendar oneCal = Calendar.getInstance();// 获取一个日历对象
        oneCal.setTime(new Date());// 设置时间为当前时间

        Calendar twoCal = Calendar.getInstance(); // 获取另一个日历对象
        twoCal.setTimeInMillis(milliseconds); //milliseconds是要比较的那个时间的毫秒表示形式
        String time = "";
        // Checks run from narrowest to widest, so a time today reports "今天" even though it also
        // falls in the same week and month. Anything outside the current month falls back to
        // "yyyy/MM".
        if (sameDay(oneCal, twoCal)) {
            time = "今天";
            return time;
        } else if (sameWeek(oneCal, twoCal)) {
            time = "本周";
            return time;
        } else if (sameMonth(oneCal, twoCal)) {
            time = "本月";
            return time;
        } else {
            Date date = new Date(milliseconds);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM"); //设置时间显示格式
            time = sdf.format(date);
            return time;
        }
    }

    /**
     * 判断两个时间是否在 同一天
     *
     * @param one 时间参数 1：
     * @param two 时间参数 2：
     *
     * @return true or false * true 表示 在同一天
     */
    public static boolean sameDay(Calendar one, Calendar two) {
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && (one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 判断两个时间是否在 同一周
     *
     * @param one 时间参数 1：
     * @param two 时间参数 2：
     *
     * @return true or false * true 表示 在同一周
     */
    public static boolean sameWeek(Calendar one, Calendar two) {

        // WEEK_OF_YEAR follows the default locale's first day of the week, so week boundaries
        // depend on device settings.
        return (one.get(Calendar.YEAR) == two.get(Calendar.YEAR))
                && one.get(Calendar.WEEK_OF_YEAR) == two.get(Calendar.WEEK_OF_YEAR);
    }


    /**
     * 判断两个时间是否在 同一月
     *
     * @param one 时间参数 1：
     * @param two 时间参数 2：
     *
     * @return true or false * true 表示 在同一月
     */
    public static boolean sameMonth(Calendar one, Calendar two) {

        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && (one.get(Calendar.MONTH) == two.get(Calendar.MONTH));
    }

    /**
     * 时间戳转化为时间
     *
     * @param stamp 时间戳字符串
     */
    public static String getDate(String stamp) {

        // stamp must be a decimal millisecond count; otherwise Long.valueOf throws
        // NumberFormatException.
        Date date = new Date(Long.valueOf(stamp));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //设置时间显示格式
        return sdf.format(date);
    }

    public static String getYear(String stamp) {

        Date date = new Date(Long.valueOf(stamp));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy"); //设置时间显示格式
        return sdf.format(date);
    }
}
