/*
 * Estimates true wall-clock time by pairing a reference timestamp with the
 * SystemClock.elapsedRealtime reading taken at the same moment, then adding the time elapsed
 * since. The reference comes from one of two places: a device base held in the public fields
 * timeBase and elapsedBase (not assigned in this class), or an NTP reply fetched by NtpSyncTask on
 * the AsyncTask thread pool. The static accessors get the shared instance from NetworkTestContext
 * and use whichever base is newer. With no base they fall back to System.currentTimeMillis, and
 * they ask for a fresh NTP query when unsynced or when the last one is over eight hours old. The
 * task brackets each query with syncInProgress, and failures are stamped so retries come at most
 * once per 30 seconds.
 */
package com.startapp.networkTest.ntp;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.startapp.networkTest.NetworkTestContext;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.networkTest.utils.DateUtils;

import java.util.TimeZone;

public class NtpTimeSync
{
    private NtpClient ntpClient;
    private boolean syncInProgress = false;
    /**
     * Set true only by the background task after a plausible reply; volatile because it is written
     * on a worker thread and read by callers on other threads.
     */
    private volatile boolean ntpSynced = false;
    public boolean deviceSynced = false;

    /**
     * Stays -1 until the first accepted reply, so any nonnegative elapsedBase counts as newer than
     * the NTP sync.
     */
    private volatile long ntpSyncElapsed = -1;
    private volatile long ntpTimeMillis = -1;
    public long elapsedBase = -1;
    public long timeBase = -1;
    /**
     * Starts at 0, so the 30-second throttle in requestNtpSync passes once elapsedRealtime exceeds
     * 30,000 ms.
     */
    private long lastFailedAttempt;

    public NtpTimeSync()
    {
        this.ntpClient = new NtpClient();

        if (NetworkTestContext.settings.config.NTP_SYNC_ENABLED)
        {
            // onPreExecute runs synchronously inside executeOnExecutor, so syncInProgress is
            // already true when the constructor returns.
            new NtpSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public static TimeInfo getTimeInfo()
    {
        NtpTimeSync ntpTimeSync = NetworkTestContext.getTimeSync();

        TimeInfo result = new TimeInfo();

        result.IsSynced = ntpTimeSync.ntpSynced || ntpTimeSync.deviceSynced;

        long currentTimeMillis;

        // if device has GPS sync and big time sync with satellites is
        // newer than ntp sync:
        if (ntpTimeSync.deviceSynced && ntpTimeSync.elapsedBase > ntpTimeSync.ntpSyncElapsed)
        {
            // Example: timeBase T, elapsedBase 10,000, elapsedRealtime now 25,000 gives T +
            // 15,000.
            currentTimeMillis = ntpTimeSync.timeBase + (SystemClock.elapsedRealtime() - ntpTimeSync.elapsedBase);

            // Positive when the system clock runs ahead of the estimate.
            result.DeviceDriftMillis = System.currentTimeMillis() - currentTimeMillis;
            result.MillisSinceLastSync = currentTimeMillis - ntpTimeSync.timeBase;
            result.TimeSource = TimeSources.GPS;

            // but every 8 hours request ntp sync
            if ((SystemClock.elapsedRealtime() - ntpTimeSync.ntpSyncElapsed) > (1000 * 60 * 60 * 8))
            {
                // The threshold is 28,800,000 ms; requestNtpSync drops the call while a query runs
                // or within 30 s of a failure, so calling it on every read is cheap.
                ntpTimeSync.requestNtpSync();
            }
        }
        else
        {
            // if ntpSynced:
            if (ntpTimeSync.ntpSynced)
            {
                // every 8 hours request ntp sync
                if ((SystemClock.elapsedRealtime() - ntpTimeSync.ntpSyncElapsed) > (1000 * 60 * 60 * 8))
                {
                    ntpTimeSync.requestNtpSync();
                }

                // get current time by adding elapsedMillis on top of ntpTimeMillis
                long adjustedNtpTimeMillis = ntpTimeSync.ntpTimeMillis;
                // Example: ntpSyncElapsed 1,000 and elapsedRealtime 6,000 give ntpTimeMillis +
                // 5,000.
                long adjustdElapsed = SystemClock.elapsedRealtime() - ntpTimeSync.ntpSyncElapsed;
                currentTimeMillis = adjustedNtpTimeMillis + adjustdElapsed;

                result.DeviceDriftMillis = System.currentTimeMillis() - currentTimeMillis;
                result.MillisSinceLastSync = currentTimeMillis - ntpTimeSync.ntpTimeMillis;

                result.TimeSource = TimeSources.NTP;
            }

            // if not synced at all
            else
            {
                // start sync
                ntpTimeSync.requestNtpSync();

                // until now: just get device time
                currentTimeMillis = System.currentTimeMillis();

                // DeviceDriftMillis and MillisSinceLastSync are left unset on this path.
                result.TimeSource = TimeSources.Device;
            }
        }

        result.TimestampTableau = DateUtils.formatTimestamp(currentTimeMillis, true);
        result.TimestampDateTime = DateUtils.formatTimestamp(currentTimeMillis, false);
        // getOffset for this instant includes daylight saving; 7,200,000 ms gives 2.0, and a
        // half-hour zone gives values such as 5.5.
        result.TimestampOffset = (TimeZone.getDefault().getOffset(currentTimeMillis)/1000f)/60f/60f; // in offset hours
        result.TimestampMillis = currentTimeMillis;

        // Fields are split from the same currentTimeMillis, so they match the formatted
        // timestamps.
        com.startapp.networkTest.utils.time.DateTimeFields dateTime = DateUtils.toDateTimeFields(currentTimeMillis);
        result.year = dateTime.year;
        result.month = dateTime.month;
        result.day = dateTime.day;
        result.hour = dateTime.hour;
        result.minute = dateTime.minute;
        result.second = dateTime.second;
        result.millisecond = dateTime.millisecond;

        return result;
    }

    /**
     * Uses the same source choice and eight-hour refresh as getTimeInfo, but returns only the
     * milliseconds.
     */
    public static long getCurrentTimeMillis()
    {
        NtpTimeSync ntpTimeSync = NetworkTestContext.getTimeSync();

        // if device has GPS sync and big time sync with satellites is
        // newer than ntp sync:
        if (ntpTimeSync.deviceSynced && (ntpTimeSync.elapsedBase > ntpTimeSync.ntpSyncElapsed))
        {
            // every 8 hours request ntp sync
            if ((SystemClock.elapsedRealtime() - ntpTimeSync.ntpSyncElapsed) > (1000 * 60 * 60 * 8))
            {
                ntpTimeSync.requestNtpSync();
            }

            return ntpTimeSync.timeBase + (SystemClock.elapsedRealtime() - ntpTimeSync.elapsedBase);
        }
        else
        {
            // if ntpSynced:
            if (ntpTimeSync.ntpSynced)
            {
                // every 8 hours request ntp sync
                if ((SystemClock.elapsedRealtime() - ntpTimeSync.ntpSyncElapsed) > (1000 * 60 * 60 * 8))
                {
                    ntpTimeSync.requestNtpSync();
                }

                long adjustedNtpTimeMillis = ntpTimeSync.ntpTimeMillis;
                long adjustdElapsed = SystemClock.elapsedRealtime() - ntpTimeSync.ntpSyncElapsed;

                // get current time by adding elapsedMillis on top of ntpTimeMillis
                return adjustedNtpTimeMillis + adjustdElapsed;
            }
            else
            {
                // start sync
                ntpTimeSync.requestNtpSync();

                // until now: just get device time
                return System.currentTimeMillis();
            }
        }
    }

    private void requestNtpSync()
    {
        // The config is checked on every request, not only at construction.
        if (NetworkTestContext.settings.config.NTP_SYNC_ENABLED)
        {
            // if not already sync'ing & at least 30 seconds since last failed attempt:
            if (!this.syncInProgress && (SystemClock.elapsedRealtime() - this.lastFailedAttempt) > 30000)
            {
                new NtpSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    final class NtpSyncTask extends AsyncTask
    {
        @Override
        protected final void onPreExecute()
        {
            syncInProgress = true;
        }

        @Override
        protected final Object doInBackground(Object[] objects)
        {
            return queryNtpServer();
        }

        private Void queryNtpServer()
        {
            try
            {
                // Only a false return stamps lastFailedAttempt; an implausible time changes no
                // state.
                if (ntpClient.requestTime("0.de.pool.ntp.org"))
                {
                    long ntpTime = ntpClient.receivedTime;

                    // Check received NTP time:
                    //  > 2016-03-21 12:48:53 UTC
                    //  < 2079-11-29 23:00:00 UTC

                    if (ntpTime > 1458564533202L && ntpTime < 3468524400000L)
                    {
                        // Use received NTP time
                        ntpSyncElapsed = SystemClock.elapsedRealtime();
                        ntpTimeMillis = ntpTime;

                        // Written last; all three fields are volatile, so a thread reading
                        // ntpSynced as true also sees the new elapsed and time values.
                        ntpSynced = true;
                    }
                    else
                    {
                        // NTP time not plausible
                    }
                }
                else
                {
                    // Blocks further requests for 30 seconds from this moment.
                    lastFailedAttempt = SystemClock.elapsedRealtime();
                }
            }
            catch (Exception exc)
            {
            }

            return null;
        }

        @Override
        protected final void onPostExecute(Object result)
        {
            // Runs after doInBackground finishes, reopening requestNtpSync to new queries.
            syncInProgress = false;
        }
    }
}
