/*
 * Static helpers that format and parse dates with SimpleDateFormat in the default locale and time
 * zone, and measure how much time has passed from a Calendar to now.
 */
package tc.wo.mbseo.dordalio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static String DB_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String DEFAULT_DATE_FORMAT = "yyyy/MM/dd";


    /**
     * The pattern is written out here and equals DB_DATE_FORMAT.
     */
    public static String getToday() {
        return dateFormat(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String dateFormat(Calendar cal, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String result = simpleDateFormat.format(cal.getTime());
        return result;
    }


    public static String dateFormat(Date date, String format) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return dateFormat(cal, format);
    }

    public static Calendar parseDateFormat(String text) {
        return parseDateFormat(text, DB_DATE_FORMAT);
    }

    /**
     * Returns null when the text does not match the pattern, so a caller must check before using
     * the result.
     */
    public static Calendar parseDateFormat(String text, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date;
        Calendar cal = null;
        try {
            date = simpleDateFormat.parse(text);
            cal = Calendar.getInstance();
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return cal;
    }

    /**
     * Integer division truncates toward zero. A gap of 90 minutes gives 0 days, 1 hour and 90
     * minutes. A future date gives a negative count.
     */
    public static int getAfterDay(Calendar dbDate) {
        return (int) (getDiffMillis(dbDate) / (1000 * 60 * 60 * 24));
    }

    public static int getAfterHours(Calendar dbDate) {
        return (int) (getDiffMillis(dbDate) / (1000 * 60 * 60));
    }

    public static int getAfterMinutes(Calendar dbDate) {
        return (int) (getDiffMillis(dbDate) / (1000 * 60));
    }

    public static int getAfterSeconds(Calendar dbDate) {
        return (int) (getDiffMillis(dbDate) / (1000));
    }

    /**
     * Positive when dbDate lies in the past, and measured against the clock at the moment of the
     * call.
     */
    protected static long getDiffMillis(Calendar dbDate) {
        Calendar today = Calendar.getInstance();

        long today_millis = today.getTimeInMillis();

        long db_millis = dbDate.getTimeInMillis();

        long result = today_millis - db_millis;
        return result;
    }
}
