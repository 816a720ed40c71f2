/*
 * Resolves a hostname through an HTTP request and tags the addresses IP_GOOGLE_HTTP_DNS. It runs
 * only when AppStatus.isBannerAllowed returns true and the hostname is not in hosts. Otherwise it
 * returns null, so the chain moves on.
 */
package net.zalrorix;

public class GoogleDnsResolver extends net.zalrorix.DnsResolver {

    @Override
    public java.util.List<java.net.InetAddress> lookup(String hostname) {
        java.util.List<java.net.InetAddress> result = null;
        if (app.core.AppStatus.isBannerAllowed() && !hosts.contains(hostname)) {
            String msg = util.strings.StringDecoder.decode("", "") + hostname;
            app.core.AppStatus.reportEvent(msg);

            long startNano = System.nanoTime();
            String base = app.dns.DnsConstants.KEY;
            java.util.ArrayList<java.net.InetAddress> addrs = new java.util.ArrayList<>();
            com.hl.common.http.HttpMsg message = new com.hl.common.http.HttpMsg(
                androidx.appcompat.widget.c_2.p(new StringBuilder(), base, hostname)
            );
            // DnsResponseHandler fills addrs. If dispatch throws, result stays null. If dispatch
            // yields no addresses, an empty list is returned, which resolve also treats as a
            // failure.
            message.setCallback(new app.dns.DnsResponseHandler(addrs));
            try {
                app.http.HttpDispatcher.dispatchHttpRequest(message);
                result = addrs;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            util.strings.StringDecoder.decode("", "");
            util.strings.StringDecoder.decode("", "");
            util.strings.StringDecoder.decode("", "");
            long endNano = System.nanoTime();
        }
        return result;
    }

    @Override
    public com.hl.network.dns.IPStatusCache.IP_TYPE getIpType() {
        return com.hl.network.dns.IPStatusCache.IP_TYPE.IP_GOOGLE_HTTP_DNS;
    }
}
