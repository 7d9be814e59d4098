/*
 * Stand-in for StartApp's TimeSources (StartApp's SDK is not served here): where a time came from.
 */
package com.startapp.networkTest.enums;

public enum TimeSources {
    GPS,
    NTP,
    Device
}
