/*
 * Converts dates between several string forms, threetenbp LocalDate and LocalDateTime, and epoch
 * milliseconds. The central string form is the 14-digit yyyyMMddHHmmss, called base ISO here.
 * Display forms use dd.MM.yy or dd.MM.yyyy, with an optional time. Plain dates get a time of
 * 000000, so dates and date-times share one compact pattern.
 */
package com.telvitia.bellerageonline.utils;

import java.util.GregorianCalendar;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DateUtils {
    public static final String DATE_TIME_SPLITTER_T = "T";
    private static final int SECONDS_IN_MINUTE = 60;

    public static long convertStringDateToLong(String dateString, String splitter) {
        // split takes a regular expression; with "T", "2019-10-31T15:20:10" gives date
        // "2019-10-31" and time "15:20:10". Input without the splitter has no second part and
        // throws ArrayIndexOutOfBoundsException.
        String[] parts = dateString.split(splitter);
        String date = parts[0];
        String time = parts[1]; //15:20:10

        int year = Integer.parseInt(date.substring(0, 4)); //2019
        int month = Integer.parseInt(date.substring(5, 7)); //10 => BUT in JAVA counting month start from 0 => value for month must be 9.
        int dayOfMonth = Integer.parseInt(date.substring(8, 10)); // 31
        // The hour runs up to the first colon, so "9:05:00" and "09:05:00" both parse, while
        // minutes and seconds must be exactly two digits.
        int hoursStartAt = time.indexOf(":");
        int hourOfDay = Integer.parseInt(time.substring(0, hoursStartAt)); //15
        int minutes = Integer.parseInt(time.substring(hoursStartAt + 1, hoursStartAt + 3)); //20
        int seconds = Integer.parseInt(time.substring(hoursStartAt + 4, hoursStartAt + 6)); //10

        // GregorianCalendar uses the device's default time zone, so the same string gives
        // different millisecond values in different zones.
        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, dayOfMonth, hourOfDay, minutes, seconds);
        return calendar.getTimeInMillis();
    }

    public static String convertDateBaseISOToDisplay(String baseDate, boolean isWithTime) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        // Throws DateTimeParseException unless baseDate is exactly 14 digits; "20191031152010"
        // becomes "31.10.19" followed by a tab and "15:20", or "31.10.19" without time.
        LocalDateTime dateTime = LocalDateTime.parse(baseDate, formatter);
        DateTimeFormatter localFormatter;
        if (isWithTime) {
            localFormatter = DateTimeFormatter.ofPattern("dd.MM.yy\tHH:mm");
        } else {
            localFormatter = DateTimeFormatter.ofPattern("dd.MM.yy");
        }
        return dateTime.format(localFormatter);
    }

    public static String convertDateToBaseISO(LocalDate localDate) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
        // 2019-10-31 becomes "20191031000000", midnight, which fits the 14-digit date-time
        // pattern.
        return localDate.format(formatter) + "000000";
    }

    public static String convertDateTimeToBaseISO(LocalDateTime localDateTime) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        return localDateTime.format(formatter);
    }

    public static String convertDateToDisplay(LocalDate localDate) {
        return localDate.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    public static String convertDateTimeToDisplay(LocalDateTime localDateTime) {
        return localDateTime.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
    }

    public static LocalDate convertToLocalDate(String localDate, String format) {
        if (localDate != null) {
            // A null string gives null; a null format falls back to dd.MM.yyyy, the form
            // convertDateToDisplay writes.
            return LocalDate.parse(localDate, DateTimeFormatter.ofPattern(format == null ? "dd.MM.yyyy" : format));
        } else return null;
    }

    public static LocalDateTime convertToLocalDateTime(String localDateTime, String format) {
        if (localDateTime != null) {
            return LocalDateTime.parse(localDateTime, DateTimeFormatter.ofPattern(format == null ? "dd.MM.yyyy HH:mm" : format));
        } else return null;
    }

    public static String convertSecondsToDisplayMinutes(int seconds) {
        // Minutes are not wrapped into hours: 125 seconds gives "02:05" and 3725 gives "62:05".
        return new StringBuilder()
                .append(seconds / SECONDS_IN_MINUTE > 9 ? seconds / SECONDS_IN_MINUTE : "0" + seconds / SECONDS_IN_MINUTE)
                .append(":")
                .append(seconds % SECONDS_IN_MINUTE > 9
                        ? seconds % SECONDS_IN_MINUTE : "0" + seconds % SECONDS_IN_MINUTE).toString();
    }

    public static String convertDateStringToLongString(String dateString) {
        // Reads fixed positions without checking the separators: "31.10.2019" becomes
        // "20191031000000".
        String dayString = dateString.substring(0, 2);
        String monthString = dateString.substring(3, 5);
        String yearString = dateString.substring(6, 10);
        return yearString + monthString + dayString + "000000";
    }

    public static String convertLongStringToDateString(String dateString) {
        // The time digits are ignored: "20191031152010" becomes "31.10.2019".
        String yearString = dateString.substring(0, 4);
        String monthString = dateString.substring(4, 6);
        String dayString = dateString.substring(6, 8);
        return dayString + "." + monthString + "." + yearString;
    }
}
