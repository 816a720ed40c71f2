/*
 * Keeps an estimate of network wall-clock time by querying NTP servers over UDP. syncTask is the
 * only writer: it tries each host in serverHosts until one answers, stores the gap between the
 * corrected time and SystemClock.elapsedRealtime(), and reposts itself on the handler.
 * getNetworkTime adds that stored gap to the current elapsed time, so its result keeps advancing
 * without any further requests.
 */
package app.util8;

import android.os.Handler;
import android.os.SystemClock;

import app.util6.StringCodec;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

public class NtpTimeSync {

    public static NtpTimeSync instance;

    public Handler handler;
    public long offsetMs = -1;
    public boolean hasOffset = false;
    public static ArrayList<String> serverHosts = new ArrayList<>();
    public long backoffMs;
    public boolean running;

    static {
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");

        serverHosts.add(StringCodec.encode("", ""));
        serverHosts.add(StringCodec.encode("", ""));
        serverHosts.add(StringCodec.encode("", ""));
    }

    public Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            // Removing queued copies of this task first keeps a direct call from leaving two
            // schedules running.
            handler.removeCallbacks(this);

            NtpTimestamp timestamp = new NtpTimestamp();
            Iterator<String> iterator = serverHosts.iterator();
            boolean syncSuccess = false;
            while (iterator.hasNext() && !syncSuccess) {
                String host = iterator.next();
                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket();
                    // A host that does not reply within five seconds throws; the catch swallows
                    // this and the loop tries the next host.
                    socket.setSoTimeout(5000);
                    InetAddress address = InetAddress.getByName(host);

                    // 48 bytes is the NTP packet size. The reply overwrites this same buffer, and
                    // in the NTP layout the originate, receive and transmit timestamps sit at
                    // offsets 24, 32 and 40.
                    byte[] buf = new byte[48];
                    DatagramPacket packet = new DatagramPacket(buf, buf.length,
                            address, 123);
                    // LI = 0, VN = 3, Mode = 3 (client)
                    buf[0] = 27;

                    long requestTicks = System.currentTimeMillis();
                    long requestTime = SystemClock.elapsedRealtime();
                    timestamp.writeTimestamp(buf, 40, requestTicks);

                    socket.send(packet);
                    DatagramPacket response = new DatagramPacket(buf, buf.length);
                    socket.receive(response);
                    long responseTime = SystemClock.elapsedRealtime();
                    // Local wall time at the reply is estimated as the request wall time plus the
                    // round trip measured on the monotonic clock, so a wall-clock change during
                    // the request has no effect.
                    long responseTicks = requestTicks + responseTime - requestTime;
                    long originateTicks = timestamp.readTimestamp(buf, 24);
                    long receiveTicks = timestamp.readTimestamp(buf, 32);
                    long transmitTicks = timestamp.readTimestamp(buf, 40);
                    // offset = ((receive - originate) + (transmit - response)) / 2
                    long correctionMs = (transmitTicks - responseTicks + (receiveTicks - originateTicks)) / 2;
                    responseTicks += correctionMs;

                    // These fields are reused to carry the corrected wall time and the matching
                    // elapsed time out of the loop.
                    timestamp.seconds = responseTicks;
                    timestamp.fraction = responseTime;
                    syncSuccess = true;
                } catch (Exception ignored) {
                } finally {
                    if (socket != null) {
                        socket.close();
                    }
                }
            }

            long nextDelay;
            if (syncSuccess) {
                StringCodec.encode("", "");
                StringCodec.encode("", "");
                offsetMs = timestamp.seconds - timestamp.fraction;
                hasOffset = true;
                // After a success the next query comes in five minutes, and the retry delay resets
                // to 500 ms.
                nextDelay = 300000L;
                NtpTimeSync.this.backoffMs = 500L;
            } else {
                // Each failure makes the wait 500 ms longer, up to 30 s: 500, 1000, 1500 ms and so
                // on. While backoffMs is still at its default of 0, nothing is posted and only the
                // stored delay becomes 500.
                nextDelay = NtpTimeSync.this.backoffMs;
                NtpTimeSync.this.backoffMs = Math.min(30000L, nextDelay + 500L);
            }

            if (nextDelay > 0L) {
                handler.postDelayed(this, nextDelay);
            }
        }
    };

    public static long getNetworkTime() {
        NtpTimeSync ntpTimeSync = getInstance();
        if (!ntpTimeSync.hasOffset) {
            // -1 means that no sync has succeeded yet.
            return -1;
        }

        return SystemClock.elapsedRealtime() + ntpTimeSync.offsetMs;
    }

    public static NtpTimeSync getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new NtpTimeSync();
            }
            return instance;
        }
    }

    public static final Object lock = new Object();
}
