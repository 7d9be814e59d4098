/*
 * Tests the time helper from the bundled network-test library. With NTP sync off and no sync
 * recorded, time comes from the device clock and is marked unsynced. Once a device sync base is
 * set, the current time is that base plus the elapsed realtime since the sync. It is then reported
 * as a GPS source, with formatted date fields.
 */
package so.ateya.ahmed.EkmalTahtheb_SN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.startapp.networkTest.NetworkTestContext;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.networkTest.ntp.NtpTimeSync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NtpTimeSyncTest {

    @Test
    public void deviceTimeUntilASyncThenTheNewerDeviceSyncTime() {
        NetworkTestContext.settings.config.NTP_SYNC_ENABLED = false;
        // Using UTC as the default zone keeps the formatted strings checked below fixed.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));

        long before = System.currentTimeMillis();
        TimeInfo device = NtpTimeSync.getTimeInfo();
        long millis = NtpTimeSync.getCurrentTimeMillis();
        long after = System.currentTimeMillis();
        assertEquals(TimeSources.Device, device.TimeSource);
        assertFalse(device.IsSynced);
        // The reported timestamp must fall between the two clock readings taken around the call.
        assertTrue(before <= device.TimestampMillis && device.TimestampMillis <= millis && millis <= after);

        NtpTimeSync sync = NetworkTestContext.getTimeSync();
        sync.deviceSynced = true;
        sync.elapsedBase = SystemClock.elapsedRealtime();
        sync.timeBase = 1767225600000L; // 2026-01-01 00:00:00 UTC
        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
        // The base plus 90 seconds of elapsed time: 1767225600000 + 90000 = 1767225690000.
        assertEquals(1767225690000L, NtpTimeSync.getCurrentTimeMillis());
        TimeInfo gps = NtpTimeSync.getTimeInfo();
        assertEquals(TimeSources.GPS, gps.TimeSource);
        assertTrue(gps.IsSynced);
        assertEquals(90000, gps.MillisSinceLastSync);
        assertEquals("2026-01-01 00:01:30", gps.TimestampTableau);
        assertEquals("2026-01-01T00:01:30.000Z", gps.TimestampDateTime);
        assertEquals(2026, gps.year);
        assertEquals(1, gps.month);
        assertEquals(30, gps.second);
    }
}
