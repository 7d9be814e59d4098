/*
 * Stand-in for StartApp's DateTimeFields (StartApp's SDK is not served here): a moment split into its
 * calendar fields (month 1 to 12).
 */
package com.startapp.networkTest.utils.time;

public class DateTimeFields {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;
}
