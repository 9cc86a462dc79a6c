/*
 * Fixes the clock and checks DateUtils.getDay's labels: times from today or yesterday get a day
 * word before the time, older times get month-day, and a year change doesn't break the yesterday
 * case.
 */
package net.nordazo.shenbo.utils;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import java.text.SimpleDateFormat;

import net.nordazo.shenbo.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Instrumenting utils lets Robolectric's clock answer DateUtils' System.currentTimeMillis(). */
@Config(instrumentedPackages = "net.nordazo.shenbo.utils")
public class DateUtilsTest extends AppTestBase {

    private static void today(String time) throws Exception {
        // The date is parsed in the JVM's default time zone and then set on Robolectric's clock.
        SystemClock.setCurrentTimeMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
    }

    @Test
    public void dayLabels() throws Exception {
        today("2026-03-02 10:00:00");
        assertEquals("今天 09:30:00", DateUtils.getDay("2026-03-02 09:30:00"));
        assertEquals("昨天 23:10:00", DateUtils.getDay("2026-03-01 23:10:00"));
        assertEquals("02-28 08:00:00", DateUtils.getDay("2026-02-28 08:00:00"));
        // Across a year end, Dec 31 still counts as yesterday for Jan 1, and Dec 30 falls to the
        // month-day form.
        today("2027-01-01 10:00:00");
        assertEquals("昨天 23:10:00", DateUtils.getDay("2026-12-31 23:10:00"));
        assertEquals("12-30 08:00:00", DateUtils.getDay("2026-12-30 08:00:00"));
    }
}
