package com.fenlerix.monotroch.base.commonutils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing in the default time zone.
 */
public class TimeUtil {

    public static final String dateFormat = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMD2 = "yyyy/MM/dd";
    public static final String dateFormatMDHM = "MM-dd HH:mm";
    public static final String dateFormatHM = "HH:mm";

    /**
     * Formats a millisecond time.
     */
    public static String getStringByFormat(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * Formats a time given in epoch seconds.
     */
    public static String formatData(String format, long timeStamp) {
        return getStringByFormat(timeStamp * 1000, format);
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(System.currentTimeMillis(), format);
    }

    /**
     * Returns null when the text does not parse.
     */
    public static Date getDateByFormat(String strDate, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Milliseconds of the parsed text, or 0 when it does not parse.
     */
    public static long getDatelongMills(String format, String dateStr) {
        Date date = getDateByFormat(dateStr, format);
        return date == null ? 0 : date.getTime();
    }

    /**
     * Whole years from the birthday to today; 0 for a null or future birthday.
     */
    public static int getAgeByBirthday(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        if (birth.after(now)) {
            return 0;
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Relative text such as "5 minutes ago" for a millisecond time, in the system language.
     */
    public static String getConvertTime(long milliseconds, Context context) {
        return DateUtils.getRelativeTimeSpanString(milliseconds, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
