/*
 * Runnable that does a blocking DNS lookup of hostName and writes the textual IP address into the
 * holder's resolvedAddress. On any exception the field keeps its earlier value.
 */
package app.network.probe;

import java.net.InetAddress;

public class HostResolver implements Runnable {
    public final AnimationHost holder;
    public final String hostName;

    public HostResolver(AnimationHost animationHost, String hostName) {
        this.holder = animationHost;
        this.hostName = hostName;
    }

    @Override
    public void run() {
        try {
            this.holder.resolvedAddress = InetAddress.getByName(this.hostName).getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
