/*
 * Stand-in for StartApp's NtpClient (StartApp's SDK is not served here): asks an NTP server through
 * Apache commons-net's NTPUDPClient; receivedTime is the server's time when the answer came.
 */
package com.startapp.networkTest.ntp;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.net.InetAddress;

public class NtpClient {
    public long receivedTime;

    public boolean requestTime(String host) {
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(5000);
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(host));
            info.computeDetails();
            if (info.getOffset() == null) {
                return false;
            }
            receivedTime = info.getReturnTime() + info.getOffset();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            client.close();
        }
    }
}
