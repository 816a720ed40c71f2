package com.im.imhttp;

/**
 * Settings of the IM layer's HTTP connections. The defaults keep the platform's ordinary behaviour:
 * DNS answers cached, host names and certificates verified, the system proxy used.
 */
public class IMHttpConfig {

    public boolean mIsEnableDnsCache = true;
    public boolean mIsEnableHostnameVerify = true;
    public boolean mIsEnableSSLVerify = true;
    public boolean mIsEnableSystemProxy = true;

    public static IMHttpConfig defaultConfig() {
        return new IMHttpConfig();
    }
}
