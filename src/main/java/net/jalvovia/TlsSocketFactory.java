/*
 * Wraps an SSLSocketFactory so each socket it creates goes through a reflective boolean setter
 * called with true. The constructor gets an SSLContext for a resolved protocol name, attaches an
 * Android SSLSessionCache to it by reflection and takes its socket factory, falling back to the
 * platform default factory on any exception. Cipher suite queries and every createSocket overload
 * are delegated, and the sockets that come back are post-processed before being returned.
 */
package net.jalvovia;

import android.content.Context;
import android.net.SSLSessionCache;

import util.strings.StringDecoder;
import app.logging.FileLogger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Assigned in both constructor branches, so every later call can use it.
     */
    public SSLSocketFactory delegate;

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    public TlsSocketFactory(Context context) {
        StringDecoder.decode("", "");
        try {
            // Any failure here, such as an unavailable protocol, makes the platform default
            // factory the delegate, without the session cache.
            SSLContext instance = SSLContext.getInstance(StringDecoder.decode("", ""));
            applySessionCache(new SSLSessionCache(context), instance);
            this.delegate = instance.getSocketFactory();
        } catch (Exception unused) {
            this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }

    /**
     * Looks up a method on the cache's class taking (SSLSessionCache, SSLContext) and invokes it
     * with the cache as receiver and first argument; reflection failures are only logged, and the
     * context is then used as it is.
     */
    public final void applySessionCache(SSLSessionCache sSLSessionCache, SSLContext sSLContext) {
        Class cls = sSLSessionCache.getClass();
        Class[] clsArr = new Class[2];
        clsArr[0] = SSLSessionCache.class;
        try {
            clsArr[1] = SSLContext.class;
            cls.getMethod(StringDecoder.decode("", ""), clsArr).invoke(sSLSessionCache, new Object[]{sSLSessionCache, sSLContext});
        } catch (NoSuchMethodException e) {
            FileLogger.printStackIfDebug(e);
        } catch (InvocationTargetException e2) {
            FileLogger.printStackIfDebug(e2);
        } catch (IllegalAccessException e3) {
            FileLogger.printStackIfDebug(e3);
        }
    }

    /**
     * Only SSLSocket instances are touched; other sockets, and any reflection failure, give back
     * the same socket, so these exceptions never reach callers.
     */
    public final Socket enableSessionTickets(Socket socket) {
        if (socket instanceof SSLSocket) {
            Class<?> cls = socket.getClass();
            try {
                cls.getMethod(StringDecoder.decode("", ""), new Class[]{Boolean.TYPE}).invoke(socket, new Object[]{Boolean.TRUE});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (IllegalArgumentException e3) {
                e3.printStackTrace();
            } catch (InvocationTargetException e4) {
                e4.printStackTrace();
            }
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        // Layered variant: wraps an existing connected socket for host str and port i, closing the
        // underlying socket with the wrapper when z is true.
        Socket createSocket = this.delegate.createSocket(socket, str, i, z);
        enableSessionTickets(createSocket);
        return createSocket;
    }

    @Override
    public Socket createSocket(String str, int i) throws IOException {
        Socket createSocket = this.delegate.createSocket(str, i);
        enableSessionTickets(createSocket);
        return createSocket;
    }

    @Override
    public Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException, UnknownHostException {
        Socket createSocket = this.delegate.createSocket(str, i, inetAddress, i2);
        enableSessionTickets(createSocket);
        return createSocket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        // Each overload follows the same order: delegate creation first, then the setter, then
        // return the same socket.
        Socket createSocket = this.delegate.createSocket(inetAddress, i);
        enableSessionTickets(createSocket);
        return createSocket;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        Socket createSocket = this.delegate.createSocket(inetAddress, i, inetAddress2, i2);
        enableSessionTickets(createSocket);
        return createSocket;
    }
}
