/*
 * Turns a past time into a short relative label. Under 45 minutes it counts minutes, using
 * localized unit and suffix strings; later on the same calendar day it shows the clock time;
 * within a 365-day span it shows day and month; beyond that it adds the year. parseAndFormat first
 * parses a string with a pattern the caller supplies and then passes the result to formatRelative.
 */
package com.lanritix.helpers;

import android.content.Context;
import android.util.Log;

import com.lanritix.anime5kwallpapers.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings({"WeakerAccess", "unused"})
public class DateUtils {

    public static Date now() {
        Calendar cal = Calendar.getInstance();
        return cal.getTime();
    }

    public static String parseAndFormat(String date, String pattern, Context ctx) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date createdDate = new Date();
        try {
            // If parsing fails, createdDate keeps the moment it was created, so the label comes
            // out in the under-one-minute form.
            createdDate = simpleDateFormat.parse(date);
            Log.v("date", createdDate.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatRelative(createdDate, ctx);
    }

    public static String formatRelative(Date date, Context ctx) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM");
        SimpleDateFormat dateFormatYear = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");

        if (date == null) {
            return null;
        } else {
            long dateInLong = date.getTime();
            Date currentDate = now();
            long currentDateInLong = currentDate.getTime();
            // Future times and times at or before the epoch give null, just as a null date does.
            if (dateInLong > currentDateInLong || dateInLong <= 0) {
                return null;
            } else {
                int minutes = minutesSince(dateInLong);
                String formatYear = dateFormatYear.format(date);

                if (minutes == 0) {
                    return "< 1 " + ctx.getResources().getString(R.string.date_util_unit_minute) + " " + ctx.getResources().getString(R.string.date_util_suffix);
                } else {
                    if (minutes == 1) {
                        return "1 " + ctx.getResources().getString(R.string.date_util_unit_minute) + " " + ctx.getResources().getString(R.string.date_util_suffix);
                    } else if (minutes >= 2 && minutes <= 44) {
                        return minutes + " " + ctx.getResources().getString(R.string.date_util_unit_minutes) + " " + ctx.getResources().getString(R.string.date_util_suffix);
                    } else {
                        String currentDayString = dateFormatYear.format(currentDate);
                        String dayString = dateFormatYear.format(date);

                        // Whole dd MMM yyyy strings are compared, so "same day" means the same
                        // calendar day in the default time zone, not the last 24 hours. A time 50
                        // minutes ago but before midnight therefore falls through to dd MMM.
                        // 525599 is one below 365 × 24 × 60, so only spans shorter than 365 days
                        // leave out the year.
                        if (dayString.equals(currentDayString))
                            return timeFormat.format(date);
                        else if (minutes <= 525599)
                            return dateFormat.format(date);
                        else
                            return formatYear;
                    }
                }
            }
        }
    }

    private static int minutesSince(long dateInLong) {
        Date currentDate = now();
        long currentDateInLong = currentDate.getTime();
        // The long division drops partial minutes before rounding, so 119 seconds counts as 1
        // minute.
        return Math.round(Math.abs(currentDateInLong - dateInLong) / 1000L / 60L);
    }
}
