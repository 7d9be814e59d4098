/*
 * Stand-in for StartApp's DateUtils (StartApp's SDK is not served here): formats and splits a
 * moment given in millis, in the device's time zone.
 */
package com.startapp.networkTest.utils;

import com.startapp.networkTest.utils.time.DateTimeFields;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private DateUtils() {
    }

    // tableau: "2024-05-01 13:45:10"; else ISO 8601 with millis and offset
    public static String formatTimestamp(long millis, boolean tableau) {
        String pattern = tableau ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static DateTimeFields toDateTimeFields(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        DateTimeFields fields = new DateTimeFields();
        fields.year = calendar.get(Calendar.YEAR);
        fields.month = calendar.get(Calendar.MONTH) + 1;
        fields.day = calendar.get(Calendar.DAY_OF_MONTH);
        fields.hour = calendar.get(Calendar.HOUR_OF_DAY);
        fields.minute = calendar.get(Calendar.MINUTE);
        fields.second = calendar.get(Calendar.SECOND);
        fields.millisecond = calendar.get(Calendar.MILLISECOND);
        return fields;
    }
}
