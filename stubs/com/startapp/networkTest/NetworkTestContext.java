/*
 * Stand-in for the part of StartApp's network-test SDK that NtpTimeSync uses (StartApp's SDK is not
 * served here): the sync setting and the one NtpTimeSync of the process.
 */
package com.startapp.networkTest;

import com.startapp.networkTest.ntp.NtpTimeSync;

public class NetworkTestContext {
    public static final Settings settings = new Settings();
    private static NtpTimeSync timeSync;

    public static class Settings {
        public final Config config = new Config();
    }

    public static class Config {
        public boolean NTP_SYNC_ENABLED = true;
    }

    public static synchronized NtpTimeSync getTimeSync() {
        if (timeSync == null) {
            timeSync = new NtpTimeSync();
        }
        return timeSync;
    }
}
