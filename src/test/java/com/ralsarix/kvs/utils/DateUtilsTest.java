package com.ralsarix.kvs.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Robolectric supplies the context and preferences that formatAmount reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void backendDatesShowInTheirScreensForms() {
        // created_at as the backend sends it, read back by the agreement screen as dd-MM-yyyy
        String created = DateUtils.dashedDate("2024-03-05T12:00:00.000000Z");
        assertEquals("05-03-2024", created);
        // 11 characters, as the agreements' bold spans count them
        assertEquals("05 Mar 2024", DateUtils.longDate(created));
        assertEquals("05 Mar 2024", DateUtils.simpleDate("2024-03-05"));
        assertEquals("10:15 AM, 05 Mar 2024", DateUtils.timeAndDate("2024-03-05 10:15:00"));
        // an offset other than Z is honoured
        assertEquals(DateUtils.timeAndDate("2024-03-05T12:00:00Z"), DateUtils.timeAndDate("2024-03-05T17:30:00+05:30"));
    }

    @Test
    public void agoCountsFromNow() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // The extra second keeps the gap from landing exactly on the 5-minute boundary.
        assertEquals("5 minutes ago", DateUtils.ago(iso.format(new Date(now - 5 * 60_000L - 1000))));
        assertEquals("5 min. ago", DateUtils.agoAbbreviated(iso.format(new Date(now - 5 * 60_000L - 1000))));
        assertEquals("2 days ago", DateUtils.daysAgo(iso.format(new Date(now - 2 * 86_400_000L - 1000))));
    }

    @Test
    public void missingOrBadInputGivesEmptyText() {
        // list adapters pass ""+null, screens pass unset statics
        assertEquals("", DateUtils.agoAbbreviated("null"));
        assertEquals("", DateUtils.daysAgo(null));
        assertEquals("", DateUtils.longDate(""));
        // Month 13 and day 45 give empty text rather than rolling over into a later date.
        assertEquals("", DateUtils.simpleDate("2024-13-45"));
        assertEquals("", DateUtils.formatAmount(RuntimeEnvironment.getApplication(), null));
        // no known country: no currency sign; the account's country: its currency
        assertEquals("1,499.50", DateUtils.formatAmount(RuntimeEnvironment.getApplication(), 1499.5));
        // Mode 0 is MODE_PRIVATE, which opens the same "userDetail" file the app uses.
        RuntimeEnvironment.getApplication().getSharedPreferences("userDetail", 0).edit().putString("country", "India").commit();
        assertEquals("\u20b91,499.50", DateUtils.formatAmount(RuntimeEnvironment.getApplication(), 1499.5));
    }
}
