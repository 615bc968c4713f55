/*
 * Checks DateUtils.formatRelative across its age ranges: under a minute, whole minutes, the same
 * day, this year and older. It also checks that null, future and epoch-zero dates give null.
 */
package com.lanritix.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Uses long arithmetic throughout; for example 400 days is 576000 minutes, or 34,560,000,000
     * ms, which would overflow int.
     */
    private static Date minutesAgo(long minutes) {
        return new Date(System.currentTimeMillis() - minutes * 60_000L);
    }

    @Test
    public void formatsEachRangeOfAge() {
        assertEquals("< 1 minute ago", DateUtils.formatRelative(minutesAgo(0), ctx));
        assertEquals("1 minute ago", DateUtils.formatRelative(minutesAgo(1), ctx));
        // 44 minutes is still shown as a minute count.
        assertEquals("44 minutes ago", DateUtils.formatRelative(minutesAgo(44), ctx));

        Date earlier = minutesAgo(46);
        SimpleDateFormat day = new SimpleDateFormat("dd MMM yyyy");
        // 46 minutes ago may fall on the previous calendar day near midnight, so the expected text
        // is a time of day only when both dates share a day, and a day and month otherwise.
        String expected = day.format(earlier).equals(day.format(new Date()))
                ? new SimpleDateFormat("h:mm a").format(earlier)
                : new SimpleDateFormat("dd MMM").format(earlier);
        assertEquals(expected, DateUtils.formatRelative(earlier, ctx));

        Date lastWeek = minutesAgo(7 * 24 * 60);
        // A week ago gives day and month with no year.
        assertEquals(new SimpleDateFormat("dd MMM").format(lastWeek), DateUtils.formatRelative(lastWeek, ctx));

        Date older = minutesAgo(400L * 24 * 60);
        // 400 days back always falls in an earlier calendar year, so the year is shown.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(older), DateUtils.formatRelative(older, ctx));
    }

    @Test
    public void futureOrMissingDatesGiveNull() {
        assertNull(DateUtils.formatRelative(null, ctx));
        assertNull(DateUtils.formatRelative(new Date(System.currentTimeMillis() + 3_600_000L), ctx));
        // Epoch zero is treated like a missing date and gives null.
        assertNull(DateUtils.formatRelative(new Date(0), ctx));
    }
}
