/*
 * Converts between epoch milliseconds, UTC time text and calendar days in the device time zone.
 * Parsing accepts the second-precision UTC form that ends in a literal Z. The day-boundary helpers
 * find local midnight or 23:59:59.999 of a day, then either return the millis or format them as
 * UTC ISO text with milliseconds. Because of that, the text usually shows a different hour from
 * the local one. Each formatter and Calendar is created per call, so no formatter state is shared
 * between calls.
 */
package app.util2;

import android.content.Context;

import androidx.annotation.IntRange;

import app.log.LogUtil;

import cn.com.beltalor.beltalor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    public static long parseGmtTime(String gmtTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Text with fractional seconds or with an offset in place of Z fails to parse. Any
            // failure, null input included, is logged and returns the current time.
            return sdf.parse(gmtTime).getTime();
        } catch (Exception e) {
            LogUtil.logError("TimeUtils", "解析GMT时间失败===" + gmtTime);
            return System.currentTimeMillis();
        }
    }

    /**
     * 将时间戳按UTC时区格式化
     *
     * @param millis 时间戳
     * @param format 目标格式
     * @return 字符串
     */
    public static String formatUtc(long millis, String format) {
        // An invalid pattern makes SimpleDateFormat throw; the exception is caught here and an
        // empty string is returned.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * A UTC time text (see parseGmtTime) formatted in the device zone.
     */
    public static String formatTime(String gmtTime, String format) {
        // Example: in UTC+8, text ending T16:00:00Z formatted with HH:mm gives 00:00 of the next
        // local day.
        return formatLocalTime(parseGmtTime(gmtTime), format);
    }

    public static boolean isBefore(String gmtTime1, String gmtTime2) {
        // Compares the parsed instants. Since an unparsable side becomes the current time, a bad
        // string compares as "now".
        return parseGmtTime(gmtTime1) < parseGmtTime(gmtTime2);
    }

    /**
     * 将时间戳按本地时区格式化
     *
     * @param millis 时间戳
     * @param format 目标格式
     * @return 字符串
     */
    public static String formatLocalTime(long millis, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getDefault());
            return sdf.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取某天0点0分0秒的ISO时间
     *
     * @param day 0=今天，-1=昨天
     * @return 格式例如：2019-08-01T16:00:00.000Z
     */
    public static String dayStartIsoByOffset(@IntRange(from = -999, to = -1) int day) {
        // Shifts the local date by day days, sets local midnight, and renders that instant in UTC.
        // In UTC+8, an offset of -1 gives yesterday's local 00:00, which is written as the day
        // before yesterday at 16:00:00.000Z.
        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(curDate);//设置起时间
        // add carries into the year, so -1 on January 1 lands on December 31 of the previous year.
        calendar.add(Calendar.DAY_OF_YEAR, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return formatUtc(calendar.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /**
     * 获取某天0点0分0秒的时间戳
     *
     * @param day 0=今天，-1=昨天
     * @return 时间戳
     */
    public static long dayStartMillisByOffset(@IntRange(from = -999, to = 0) int day) {
        // Does the same steps as dayStartIsoByOffset but returns local midnight as epoch millis
        // instead of text.
        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(curDate);//设置起时间
        calendar.add(Calendar.DAY_OF_YEAR, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取某天23点59分59秒的ISO时间
     *
     * @param day 0=今天，1=明天
     * @return 格式例如：2019-08-01T20:00:00.000Z
     */
    public static String dayEndIsoByOffset(@IntRange(from = 0, to = 999) int day) {
        // Sets the last millisecond of the shifted local day. In UTC+8 with offset 0, the result
        // is today's date at 15:59:59.999Z.
        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(curDate);//设置起时间
        calendar.add(Calendar.DAY_OF_YEAR, day);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return formatUtc(calendar.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }


    /**
     * 判断2个时间戳是否在同一天
     */
    public static boolean isSameDay(long mills1, long mills12) {
        // Compares local calendar dates as yyyy-MM-dd text, so two instants one minute apart on
        // either side of local midnight count as different days.
        String str1 = formatDefault(mills1, "yyyy-MM-dd");
        String str2 = formatDefault(mills12, "yyyy-MM-dd");
        return str1.equals(str2);
    }


    /**
     * 格式化日期
     *
     * @param mills  日期
     * @param format 格式
     * @return 字符串
     */
    public static String formatDefault(long mills, String format) {

        // No zone is set, so the formatter uses the device default zone, the same zone
        // formatLocalTime sets explicitly.
        Date date = new Date();
        date.setTime(mills);
        SimpleDateFormat timeFormat = new SimpleDateFormat(format);

        return timeFormat.format(date);
    }


    /**
     * 获取某天0点0分0秒的ISO时间
     *
     * @param timeStamp 时间戳
     * @return 格式例如：2019-08-01T16:00:00.000Z
     */
    public static String dayStartIso(long timeStamp) {
        // Keeps the local date of timeStamp and zeroes its time of day. In UTC+8, any moment of a
        // local day gives the previous date at 16:00:00.000Z.
        Date curDate = new Date(timeStamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(curDate);//设置起时间
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        LogUtil.logInfo("TimeUtils", "start time " + calendar.getTimeInMillis());
        return formatUtc(calendar.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /**
     * 获取某天23点59分59秒的ISO时间
     *
     * @param timeStamp 时间戳
     * @return 格式例如：2019-08-01T20:00:00.000Z
     */
    public static String dayEndIso(long timeStamp) {
        // Moves timeStamp to the last millisecond of its local day before formatting it in UTC.
        Date curDate = new Date(timeStamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTime(curDate);//设置起时间
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return formatUtc(calendar.getTimeInMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    /**
     * 某年内的第n天0点0分0秒的时间戳
     *
     * @param day  年内第几天
     * @param year 年份
     * @return 时间戳
     */
    public static long yearDayMillis(int day, int year) {

        // Starts from now, then sets the year and day of year, with day 1 as January 1. The
        // calendar is lenient by default, so day 367 of a 365-day year rolls over to January 2 of
        // the next year.
        Calendar calendar = java.util.Calendar.getInstance();// 获得一个日历

        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.YEAR, year);// 设置年份
        calendar.set(Calendar.DAY_OF_YEAR, day);// 设置年内第几天

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * 今年内的第n天0点0分0秒的时间戳
     *
     * @param day 年内第几天
     * @return 时间戳
     */
    public static long yearDayStartMillis(int day) {
        // Does the same as yearDayMillis with the year left at the current one.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.DAY_OF_YEAR, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    /**
     * 获取某个时间是周几
     *
     * @param timeStamp 时间戳
     */
    public static int getDayOfWeek(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timeStamp);

        // Returns Calendar constants from 1 for Sunday to 7 for Saturday, which getWeekdayName
        // accepts.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取星期几的名称
     *
     * @param weekDay Calendar.MONDAY
     */
    public static String getWeekdayName(Context context, int weekDay) {
        if (weekDay == Calendar.TUESDAY) {
            return context.getString(R.string.msg_week_tue);
        } else if (weekDay == Calendar.WEDNESDAY) {
            return context.getString(R.string.msg_week_wed);
        } else if (weekDay == Calendar.THURSDAY) {
            return context.getString(R.string.msg_week_thu);
        } else if (weekDay == Calendar.FRIDAY) {
            return context.getString(R.string.msg_week_fri);
        } else if (weekDay == Calendar.SATURDAY) {
            return context.getString(R.string.msg_week_sat);
        } else if (weekDay == Calendar.SUNDAY) {
            return context.getString(R.string.msg_week_sun);
        } else if (weekDay == Calendar.MONDAY) {
            return context.getString(R.string.msg_week_mon);
        }
        // Any value outside Calendar.SUNDAY to Calendar.SATURDAY gives an empty string.
        return "";
    }


    /**
     * 获取日历中的年内第几天
     *
     * @param timeStamp 时间戳
     */
    public static int getDayOfYear(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(timeStamp);
        // Counted in the device zone, so the same instant can fall on different days in different
        // zones.
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取日历中日期的年内第几天
     *
     * @param timeStamp 时间戳
     * @param year      年份(随后会被时间戳覆盖)
     */
    public static int getDayOfYearInYear(long timeStamp, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.YEAR, year);
        // The result is the same as getDayOfYear for the same timestamp.
        calendar.setTimeInMillis(timeStamp);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

}
