package com.ralsarix.kvs.utils;

import android.content.Context;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the backend's dates and amounts. Dates come as ISO instants (created_at, updated_at, with
 * or without fraction and offset), "yyyy-MM-dd HH:mm:ss" (location_time), "yyyy-MM-dd" (emi_date)
 * or "dd-MM-yyyy" (bill dates picked in the app). Input that is null or in none of these forms
 * gives an empty string.
 */
public class DateUtils {

    /**
     * Tried in this order, and a pattern counts only when it reads the whole text. So "2024-03-05
     * 10:15:30" is never taken as its "yyyy-MM-dd" prefix, and an ISO text ending in "Z" or
     * "+05:30" is read only by the first pattern.
     */
    private static final String[] INPUT_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy"};

    /** The country name that formatAmount last looked up, and its currency (null when not known). */
    private static String currencyCountry;
    private static Currency currency;

    /**
     * The amount in the currency of the account's country (the "country" name that sign-in
     * stores), or with no currency sign when that country is not known; "" when there is no amount.
     * The countries are searched only when that name changes, not for every row that shows an amount.
     */
    public static String formatAmount(Context context, Double amount) {
        if (amount == null) return "";
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String country = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE).getString("country", "");
        // The first call always searches, because currencyCountry starts null.
        if (!country.equals(currencyCountry)) {
            currencyCountry = country;
            for (String code : Locale.getISOCountries()) {
                Locale place = new Locale("", code);
                // Set on every pass, so a name that matches no country leaves null rather than an
                // earlier country's currency. Names compare in English, ignoring case, so "india"
                // finds IN.
                currency = place.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country) ? Currency.getInstance(place) : null;
                if (currency != null) break;
            }
        }
        if (currency != null) {
            // The device locale decides the separators and where the sign goes; the account's
            // country only picks the currency.
            NumberFormat format = NumberFormat.getCurrencyInstance(locale);
            format.setCurrency(currency);
            return format.format(amount);
        }
        // Always two decimals, e.g. 1234.5 gives "1,234.50" under Locale.US.
        NumberFormat plain = NumberFormat.getNumberInstance(locale);
        plain.setMinimumFractionDigits(2);
        plain.setMaximumFractionDigits(2);
        return plain.format(amount);
    }

    /** An EMI's due date, e.g. "05 Mar 2024". */
    public static String simpleDate(String date) {
        return format(date, "dd MMM yyyy");
    }

    /** A record's date as "dd-MM-yyyy", the form the agreement screen parses back. */
    public static String dashedDate(String date) {
        return format(date, "dd-MM-yyyy");
    }

    /** A bill date in 11 characters, e.g. "05 Mar 2024", as the agreements' bold spans count it. */
    public static String longDate(String date) {
        return format(date, "dd MMM yyyy");
    }

    /** The time a location was taken, e.g. "10:15 AM, 05 Mar 2024". */
    public static String timeAndDate(String date) {
        return format(date, "hh:mm a, dd MMM yyyy");
    }

    /** How long ago, to the minute, e.g. "5 minutes ago". */
    public static String ago(String date) {
        return relative(date, android.text.format.DateUtils.MINUTE_IN_MILLIS, 0);
    }

    /** How long ago, to the minute, abbreviated, e.g. "5 min. ago". */
    public static String agoAbbreviated(String date) {
        return relative(date, android.text.format.DateUtils.MINUTE_IN_MILLIS,
                android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE);
    }

    /** How long ago, to the day, e.g. "Yesterday" or "3 days ago". */
    public static String daysAgo(String date) {
        return relative(date, android.text.format.DateUtils.DAY_IN_MILLIS, 0);
    }

    private static String relative(String date, long resolution, int flags) {
        Date d = parse(date);
        if (d == null) return "";
        return android.text.format.DateUtils.getRelativeTimeSpanString(d.getTime(),
                System.currentTimeMillis(), resolution, flags).toString();
    }

    private static String format(String date, String pattern) {
        Date d = parse(date);
        return d == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
    }

    private static Date parse(String date) {
        if (date == null) return null;
        // The fraction of a second ("10:15:30.000000Z") is dropped; SimpleDateFormat can't read micros.
        String text = date.trim().replaceFirst("(T\\d{2}:\\d{2}:\\d{2})\\.\\d+", "$1");
        for (String pattern : INPUT_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict, so "31-02-2024" is refused instead of rolling over into March.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date d = format.parse(text, position);
            // With a ParsePosition, parse returns null instead of throwing; the index check turns
            // away text left over after the date.
            if (d != null && position.getIndex() == text.length()) return d;
        }
        return null;
    }
}
