/*
 * Wraps one java.net URL connection that carries a single HTTP or HTTPS request. One of the
 * initialize methods builds the connection from a plain URL or from an IMHttpRequest. The request
 * path can swap the host for a DNS-cache address and then sets hostname verification, the SSL
 * factory and fixed global headers. performGET, performDownload or performPOST then connect, send
 * any body, read the status and body into an IMHttpResponse, and disconnect. conn holds the live
 * connection, and conn_http or conn_https holds the same object typed by URL scheme. Timings, step
 * numbers, error codes and messages are recorded in the request's mMonitorData as each stage runs.
 * The nested CMProxySettings is a separate snapshot of system proxy properties and VPN interface
 * state.
 */
package com.im.imhttp;

import android.text.TextUtils;

import com.im.imtools.IMDnsManager;

import app.format.TextHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.SSLSocketFactory;


import app.lang.KeyCombiner;

/**
* HTTP连接类
* <p>
* 负责HTTP请求详细的连接过程
* 
*/
public class IMHttpConnection {
	
	/**
	 * Sent by setGlobalOptions as the value of one of its fixed request headers, so every
	 * connection built here carries the same user agent.
	 */
	public static final String CMHTTP_USER_AGENT = KeyCombiner.combine("", "");
	
	/*系统联网代理设置*/
	public static class CMProxySettings
	{
		/**
		 * Hosts come straight from system properties and stay null when unset; ports stay 0 when
		 * the property is missing or does not parse, which the isInvalid checks below treat as
		 * invalid.
		 */
		public String mHttpHost;
		public int mHttpPort;
		public String mHttpsHost;
		public int mHttpsPort;
		public int mVPNState;
		
		/**
		 * Takes a one-time snapshot at construction; later changes to the system properties or
		 * network interfaces are not seen until a new instance is made.
		 */
		public CMProxySettings()
		{
			mHttpHost = System.getProperty(KeyCombiner.combine("", ""));

			// Parse failures are only printed, so a value such as "abc" leaves mHttpPort at 0
			// rather than aborting construction.
			String struPort = System.getProperty(KeyCombiner.combine("", ""));
			if(!TextUtils.isEmpty(struPort))
			{
				try
				{
					mHttpPort = Integer.parseInt(struPort);
				}
				catch(NumberFormatException ex)
				{
					ex.printStackTrace();
				}
				catch(Exception ex)
				{
    				ex.printStackTrace();
    			}
    			catch(Throwable ex)
    			{
    				ex.printStackTrace();
    			}
			}
			
			mHttpsHost = System.getProperty(KeyCombiner.combine("", ""));
			
			struPort = System.getProperty(KeyCombiner.combine("", ""));
			if(!TextUtils.isEmpty(struPort))
			{
				try
				{
					mHttpsPort = Integer.parseInt(struPort);
				}
				catch(NumberFormatException ex)
				{
					ex.printStackTrace();
				}
				catch(Exception ex)
				{
    				ex.printStackTrace();
    			}
    			catch(Throwable ex)
    			{
    				ex.printStackTrace();
    			}
			}
			
			// Enumerates network interfaces on every construction, so building this object costs a
			// full interface scan.
			mVPNState = getVPNState();
		}
		
		/*获取VPN开启状态：-1未知，0未开启，1000或2000为已开启的VPN接口*/
		public static int getVPNState()
		{
			// Stays null if enumeration throws, which makes the method return -1 (unknown) instead
			// of propagating the error.
			Enumeration<NetworkInterface> allInterfaces = null;
			try
			{
				allInterfaces = NetworkInterface.getNetworkInterfaces();
			}
			catch(SocketException ex)
			{
				ex.printStackTrace();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			catch(Throwable ex)
			{
				ex.printStackTrace();
			}
			
			// getNetworkInterfaces can also return null when the host has no interfaces, and that
			// case is reported as -1 as well.
			if(null==allInterfaces)
			{
				return -1;
			}

			while(allInterfaces.hasMoreElements())
			{
				NetworkInterface intf = allInterfaces.nextElement();
				if(null==intf)
				{
					continue;
				}
				
				boolean isPointToPoint = false;
				String ifaceName = null;
				try
				{
					// Only interfaces that report themselves up are considered; despite the
					// variable name, the test is isUp, and the name is read only in that case.
					isPointToPoint = intf.isUp();
					if(isPointToPoint)
					{
						ifaceName = intf.getName();
					}
				}
				catch(SocketException ex)
				{
					ex.printStackTrace();
					ifaceName = null;
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					ifaceName = null;
				}
				catch(Throwable ex)
				{
					ex.printStackTrace();
					ifaceName = null;
				}
				
				// Skips interfaces that are down, whose state query failed, or whose name is
				// empty, so only named, active interfaces are matched.
				if(!isPointToPoint || TextUtils.isEmpty(ifaceName))
				{
					continue;
				}
				
				// Names are compared case-insensitively against two fixed keys. The first
				// interface in enumeration order that matches either key decides the result: 1000
				// for the first key, 2000 for the second.
				if(KeyCombiner.combine("", "").equalsIgnoreCase(ifaceName))
				{
					return 1000;
				}
				else if(KeyCombiner.combine("", "").equalsIgnoreCase(ifaceName))
				{
					return 2000;
				}
			}
			
			// Reached when interfaces were listed but none was up with a matching name.
			return 0;
		}

		public boolean isInvalidHttpProxy()
		{
			// Valid ports are 1 to 65535; for example "8080" passes, while "0", "70000" or an
			// unparsable value (left at 0) make the proxy invalid, as does an empty host.
			return (TextUtils.isEmpty(mHttpHost) || mHttpPort<=0 || mHttpPort>=65536);
		}
		
		public boolean isInvalidHttpSSLProxy()
		{
			return (TextUtils.isEmpty(mHttpsHost) || mHttpsPort<=0 || mHttpsPort>=65536);
		}
	}
	
	/** HTTPS连接 */
    public HttpsURLConnection conn_https;
    
    /** HTTP连接 */
    public HttpURLConnection conn_http;
    
    /** 连接 */
    public URLConnection conn;
    
    /**
    * 构造函数
    */
    public IMHttpConnection() {
    	
    }
    
    /**
    * 关闭URL连接
    */
    public void release() {
    	// Only one of the two typed fields is disconnected because buildConnection sets just one
    	// of them for a given connection.
    	try {
    		if (conn_http != null) {
        		conn_http.disconnect();
        	} else if (conn_https != null) {
        		conn_https.disconnect();
        	}
    	} catch(Exception e) {
    		e.printStackTrace();
    	} catch(Throwable e) {
    		e.printStackTrace();
    	}
    	
    	// All three references are cleared even if disconnect threw, which lets the string-based
    	// initialize, gated by isInvalid, build a new connection on this instance.
    	conn = null;
    	conn_http = null;
    	conn_https = null;
    }
    
    /**
    * 创建URL连接
    * 
    * @param url URL地址
    * @param r 请求
    * @return 成功返回true，失败返回false
    */
    private boolean buildConnection(URL url, IMHttpRequest r)
    {
    	// Delegates via toString so both overloads share one parse, open and scheme check.
    	return buildConnection(url.toString(), r);
    }
    
    /**
    * 创建URL连接
    * 
    * @param url URL地址
    * @param r 请求
    * @return 成功返回true，失败返回false
    */
    private boolean buildConnection(String url, IMHttpRequest r)
    {
    	// An empty URL fails before any parsing, and no message is written to the request.
    	if(TextUtils.isEmpty(url))
    	{
    		return false;
    	}
    	
		URI mURI = null;
		String errMsg = null;
		
		try 
		{
			// The URI is parsed first to validate syntax and to read the scheme later; on failure
			// the exception text goes to mMonitorData.rmsg when a request is given.
			mURI = new URI(url);
		} 
		catch (URISyntaxException e) 
		{
			e.printStackTrace();
			errMsg = e.toString();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			errMsg = e.toString();
		} 
		catch (Throwable e) 
		{
			e.printStackTrace();
			errMsg = e.toString();
		}
		
		if(null == mURI)
		{
			if(null != r)
			{
				r.mMonitorData.rmsg = errMsg;
			}
			
			return false;
		}
		
		errMsg = null;
		try
		{
			URL murl = new URL(url);
			if(null != r)
			{
				// With a request, mIsEnableSystemProxy chooses between the default proxy selection
				// and Proxy.NO_PROXY; without a request, the default openConnection is used.
				if(r.mHttpConfig.mIsEnableSystemProxy)
				{
					conn = murl.openConnection();
				}
				else
				{
					conn = murl.openConnection(Proxy.NO_PROXY);
				}
			}
			else
			{
				conn = murl.openConnection();
			}
		}
		catch(MalformedURLException e)
		{
			e.printStackTrace();
			errMsg = e.toString();
		}
		catch(IOException e)
		{
			e.printStackTrace();
			errMsg = e.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			errMsg = e.toString();
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			errMsg = e.toString();
		}
		
		if(null == conn)
		{
			if(null != r)
			{
				r.mMonitorData.rmsg = errMsg;
			}
			
			return false;
		}
		
		// The scheme picks which typed field receives the connection; a scheme matching neither
		// fixed key clears conn and fails with a fixed message, so callers never hold an untyped
		// connection.
		String urlType = mURI.getScheme();
		if(KeyCombiner.combine("", "").equalsIgnoreCase(urlType))
		{
			conn_http = (HttpURLConnection)conn;
		}
		else if(KeyCombiner.combine("", "").equalsIgnoreCase(urlType =mURI.getScheme()))
		{
			conn_https = (HttpsURLConnection)conn;
		}
		else
		{
			if(null != r)
			{
				r.mMonitorData.rmsg = KeyCombiner.combine("", "");
			}
			conn = null;
			return false;
		}

		if(null != conn && null != r && null != r.mRequestHeaders)
		{
			String value;
			// Request headers are added only after a supported scheme is confirmed; entries with a
			// null value are skipped.
			for(String key : r.mRequestHeaders.keySet())
			{
				value = r.mRequestHeaders.get(key);
				if(null != value)
				{
					// addRequestProperty appends instead of replacing, so a key already present
					// gains a second value; the later setRequestProperty calls in setGlobalOptions
					// replace any value under the same name.
					conn.addRequestProperty(key, value);
				}
			}
		}
		
		return true;
    }
    
    /**
    * 设置HTTPS连接的SSL
    * 
    * @param r 请求 
    * @return 成功返回0，非HTTPS连接返回-1
    */
    public int enableSSLVerify(IMHttpRequest r) {
    	if (conn_https == null) {
    		return -1;
    	}
    	
    	// Installs the platform default SSL socket factory on this connection only; the r argument
    	// is not used.
    	conn_https.setSSLSocketFactory((javax.net.ssl.SSLSocketFactory)javax.net.ssl.SSLSocketFactory.getDefault());
    	
    	return 0;
    }
    
    /**
    * 设置HTTPS连接的验证主机名
    * 
    * @return 成功返回0，非HTTPS连接返回-1
    */
    public int enableHostnameVerify() {
    	if (conn_https == null) {
    		return -1;
    	}
    	
    	try {
    		// The strict verifier is set per connection; exceptions are printed and still yield 0,
    		// so a return of 0 does not prove the verifier was applied.
    		conn_https.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
    	} catch (Exception e) {
    		e.printStackTrace();
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
    	
    	return 0;
    }
    
    /**
    * 使用系统默认的HTTPS连接主机名验证
    * 
    * @return 成功返回0，非HTTPS连接返回-1
    */
    public int disableHostnameVerify() {
    	if (conn_https == null) {
    		return -1;
    	}
    	
    	try {
    		// Resets this connection to the process-wide default verifier held by
    		// HttpsURLConnection.
    		conn_https.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    	} catch (Exception e) {
    		e.printStackTrace();
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
    	
    	return 0;
    }
    
    /**
    * 按原始主机名验证HTTPS连接
    * 
    * @param host 原始主机名
    * @return 成功返回0，非HTTPS连接返回-1
    */
    private int verifyOriginalHostname(final String host) {
    	if (conn_https == null) {
    		return -1;
    	}
    	
    	try {
    		// The default verifier is captured once here. The wrapper then checks the certificate
    		// against the host passed in, ignoring the hostname the connection reports. This
    		// matters when the URL host was replaced by a cached IP, because the IP would
    		// otherwise be compared with a certificate issued for the name.
    		final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    		conn_https.setHostnameVerifier(new HostnameVerifier() {
    			@Override
    			public boolean verify(String hostname, SSLSession session) {
    				return defaultVerifier.verify(host, session);
    			}
    		});
    	} catch (Exception e) {
    		e.printStackTrace();
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
    	
    	return 0;
    }
    
    /**
    * 获取URL连接对象
    * 
    * @return URL连接对象
    */
    public URLConnection getConnection()
    {
    	return conn;
    }
    
    /**
    * 设置HTTP全局属性
    * 
    * @param connectionTimeout 连接超时时间
    * @param receiveTimeout 接收数据超时时间
    * @return 0
    */
    private int setGlobalOptions(int connectionTimeout, int receiveTimeout)
    {
    	// Requires a built connection: conn must be non-null, and if conn_http is null then
    	// conn_https must be set, or the redirect call below throws NullPointerException.
    	conn.setUseCaches(false);
    	conn.setConnectTimeout(connectionTimeout);
    	conn.setReadTimeout(receiveTimeout);
    	// Seven fixed headers are written with setRequestProperty, which replaces any earlier
    	// value under the same name, including one added from the request's own headers.
    	conn.setRequestProperty(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
    	conn.setRequestProperty(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
    	conn.setRequestProperty(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
    	conn.setRequestProperty(KeyCombiner.combine("", ""), CMHTTP_USER_AGENT);
    	conn.setRequestProperty(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
    	conn.setRequestProperty(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
    	conn.setRequestProperty(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""));
    	conn.setDoInput(true);
    	// Redirect following is set per instance, so it does not change the HttpURLConnection
    	// global default.
    	if(null != conn_http)
    	{
    		conn_http.setInstanceFollowRedirects(true);
    	}
    	else
    	{
    		conn_https.setInstanceFollowRedirects(true);
    	}
    	
    	return 0;
    }
    
    /**
    * 设置HTTP全局属性
    * 
    * @param r 请求
    * @return 0
    */
    private int setGlobalOptions(IMHttpRequest r)
    {
    	// Reads both timeouts from the request, so the request's values override nothing else on
    	// the connection.
    	return setGlobalOptions(r.getConnectTimeout(), r.getRecvTimeout());
    }
    
    /**
    * 判断URL连接是否无效
    * 
    * @return 无效返回true，有效返回false
    */
    public boolean isInvalid()
    {
    	return conn == null;
    }
    
    /**
    * 判断是否为HTTPS连接
    * 
    * @return 是HTTPS连接返回true，非HTTPS连接返回false
    */
    public boolean isHttps()
    {
    	return conn_https != null;
    }
    
    /**
    * 初始化链接
    * 
    * @param method HTTP请求Method
    * @param url URL地址
    * @param connectionTimeout 连接超时时间
    * @param receiveTimeout 接收数据超时时间
    * @param hasBody 是否有Body
    * @return 成功返回0，失败返回负数错误码
    */
    public int initialize(final String method, final String url, int connectionTimeout, int receiveTimeout, boolean hasBody)
    {
    	// Codes -1 to -4 report, in order, an empty method, an empty URL, a connection already
    	// held, and a failed build; the checks run in that order.
    	if(TextUtils.isEmpty(method))
    	{
    		return -1;
    	}
    	
    	if(TextUtils.isEmpty(url))
    	{
    		return -2;
    	}
    	
    	// Refuses to overwrite a live connection; callers must call release first, or -3 is
    	// returned.
    	if(!isInvalid())
    	{
    		return -3;
    	}
    	
		// Passes a null request, so the system proxy is used, no request headers are added, and
		// errors are not recorded anywhere.
		if(!buildConnection(url,null))
		{
			return -4;
		}
		
		setGlobalOptions(connectionTimeout, receiveTimeout);
    	
    	// Without a body the method is never set, so the connection keeps the HttpURLConnection
    	// default of GET even if another method was passed.
    	if(hasBody)
    	{
			try
			{
				if(null != conn_http)
				{
					conn_http.setRequestMethod(method);
					conn_http.setDoOutput(true);
				}
				else if(null != conn_https)
				{
					conn_https.setRequestMethod(method);
					conn_https.setDoOutput(true);
				}
				else
				{
					return -10;
				}
			}
			catch (ProtocolException e) 
			{
				e.printStackTrace();
				return -11;
			}
			catch(Exception e) 
			{
				e.printStackTrace();
				return -12;
			}
			catch(Throwable e) 
			{
				e.printStackTrace();
				return -13;
			}
    	}
    	
    	return 0; 
    }
   
    /**
    * 初始化链接 
    * 
    * @param r 请求  
    * @return 成功返回0，失败返回负数错误码
    */
    public int initialize(IMHttpRequest r)
    {
    	// Runs on a fresh or released instance; unlike the string overload, it does not check for
    	// an existing connection first.
    	if(null == r)
    	{
    		return -1;
    	}
    	
    	if(r.isInvalid())
    	{
    		return -2;
    	}
    	
    	URL mURL = r.getUrl();
    	if(null == mURL)
    	{
    		return -3;
    	}
    	
    	// The original host is kept before any DNS substitution, because it drives hostname
    	// verification and is written back as a header later.
    	String orgUrl = mURL.getHost();
    	
    	if(r.mHttpConfig.mIsEnableDnsCache)
    	{
    		String cachedIp = null;
    		
    		// 查询DNS解析缓存
    		r.mMonitorData.parseTime = System.currentTimeMillis();
    		// The cache lookup is timed into parseTime and parseDur, and its result is recorded as
    		// ip even when it is null or empty.
    		cachedIp = IMDnsManager.parse(mURL.getHost());
    		r.mMonitorData.parseDur = System.currentTimeMillis() - r.mMonitorData.parseTime;
    		r.mMonitorData.ip = cachedIp;
    		
    		if((null != cachedIp) && (!cachedIp.isEmpty()))
    		{
    			try
    			{
    				URI uri = new URI(mURL.getProtocol(), mURL.getUserInfo()
    						, cachedIp, mURL.getPort(), mURL.getPath(), mURL.getQuery(), null);
    				
    				// If rebuilding fails, mURL keeps the original host and the exception is
    				// recorded; the request continues without DNS substitution.
    				mURL = uri.toURL();
    			} 
    			catch (URISyntaxException e) 
    			{
    				r.mMonitorData.exception = e;
    				e.printStackTrace();
    			} 
    			catch (MalformedURLException e) 
    			{
    				r.mMonitorData.exception = e;
    				e.printStackTrace();
    			}
    			catch (Exception e)
    			{
    				r.mMonitorData.exception = e;
    				e.printStackTrace();
    			} 
    			catch (Throwable e) 
    			{
    				r.mMonitorData.exception = e;
    				e.printStackTrace();
    			}
    		}
    	}
    	// Request headers and proxy choice come from r here, and on failure the reason is already
    	// in mMonitorData.rmsg.
    	if(!buildConnection(mURL, r))
    	{
    		return -4;
    	}
    	
    	// The strict verifier is used only when configured and the connection is HTTPS. Otherwise
    	// the connection is checked against the original host; for plain HTTP that call returns
    	// -1, which is ignored.
    	if(r.mHttpConfig.mIsEnableHostnameVerify && conn_https != null)
    	{
    		if(enableHostnameVerify() != 0)
    		{
    			return -5;
    		}
    	}
    	else
    	{
    		//默认按原始主机名验证HTTPS证书
    		verifyOriginalHostname(orgUrl);
    	}
    	
    	// 设置SSL
    	if(conn_https != null)
    	{
	    	// Every HTTPS connection gets the default SSL factory; plain HTTP skips this step.
	    	if(enableSSLVerify(r) != 0)
	    	{
	    		return -6;
	    	}
    	}
    	
    	if(r.mHttpConfig.mIsEnableDnsCache)
    	{
    		// With the DNS cache on, the system properties are set first and the original host is
    		// then written as a header, so the server sees the name even when the URL carries an
    		// IP.
    		if(enableChangeRequestProperties() != 0)
    		{
    			return -7;
    		}
    		
    		// Uses setRequestProperty, so this value replaces any same-named header added from the
    		// request.
    		conn.setRequestProperty(KeyCombiner.combine("", ""), orgUrl);
    	}
    	
    	// 刷新监控参数
    	r.refreshMonitorParams();
    	   	
    	// Runs after request headers and the host header, so its fixed headers take precedence
    	// under equal names.
    	setGlobalOptions(r);
    	
    	// Only POST and PUT get an explicit method and output enabled; any other method keeps the
    	// connection's default.
    	if(r.isPostMode() || r.isPutMode())
    	{
			try
			{
				if(null != conn_http)
				{
					conn_http.setRequestMethod(r.getMethod());
					conn_http.setDoOutput(true);
				}
				else if(null != conn_https)
				{
					conn_https.setRequestMethod(r.getMethod());
					conn_https.setDoOutput(true);
				}
				else
				{
					return -10;
				}
			}
			catch (ProtocolException e) 
			{
				e.printStackTrace();
				r.mMonitorData.rmsg = e.toString();
				r.mMonitorData.exception = e;
				return -11;
			}
			catch(Exception e) 
			{
				e.printStackTrace();
				r.mMonitorData.rmsg = e.toString();
				r.mMonitorData.exception = e;
				return -12;
			}
			catch(Throwable e) 
			{
				e.printStackTrace();
				r.mMonitorData.rmsg = e.toString();
				r.mMonitorData.exception = e;
				return -13;
			}
    	}
    	
    	return 0;
    }
    
    /**
    * 启用可修改请求属性
    * 
    * @return 成功返回0，连接无效返回-1
    */
    public int enableChangeRequestProperties()
    {
    	if(isInvalid())
    	{
    		return -1;
    	}
    	
    	// These are JVM-wide system properties, so they affect every connection in the process,
    	// not only this one, and remain set afterwards.
    	System.setProperty(KeyCombiner.combine("", ""),
    			KeyCombiner.combine("", ""));
    	System.setProperty(KeyCombiner.combine("", ""),
    			KeyCombiner.combine("", ""));
    	
    	return 0;
    }
    
    /**
    * 对HTTP链接进行连接操作
    * 
    * @param req 请求
    * @param resp 响应
    * @return 成功返回0，失败返回负数错误码
    */
    public int performConnect(IMHttpRequest req, IMHttpResponse resp)
    {
    	// Step 4 and connectTime mark the start of the connect phase; ecode and connectDur are
    	// always written, whichever way connect ends.
    	if(req == null || resp == null)
    	{	
    		return -1;
    	}
    	
    	int retCode = 0;
    	String errMsg = null;
    	
    	req.mMonitorData.connectTime = System.currentTimeMillis();
    	req.mMonitorData.step = 4;
    	
    	// Works for both schemes because HttpsURLConnection is a subclass of HttpURLConnection.
    	HttpURLConnection mConn = (HttpURLConnection)conn;

		try
		{
			mConn.connect();
		}
		catch(IOException e)
		{
			e.printStackTrace();
			errMsg = TextHelper.newBuilder(KeyCombiner.combine("", "")).append(e.toString()).toString();
			req.mMonitorData.rmsg = errMsg;
			req.mMonitorData.exception = e;
			retCode = -10;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			errMsg = twitter4j.c_2.d(e, TextHelper.newBuilder(KeyCombiner.combine("", "")));
			req.mMonitorData.rmsg = errMsg;
			req.mMonitorData.exception = e;
			retCode = -11;
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			errMsg = TextHelper.newBuilder(KeyCombiner.combine("", "")).append(e.toString()).toString();
			req.mMonitorData.rmsg = errMsg;
			req.mMonitorData.exception = e;
			retCode = -12;
		}
		
		// Failures are kept in retCode (-10 for IOException, -11 for other exceptions, -12 for
		// other throwables) so that the duration and ecode are still recorded before returning.
		req.mMonitorData.connectDur = 
    			System.currentTimeMillis() - req.mMonitorData.connectTime;
		req.mMonitorData.ecode = retCode;
		
		return retCode;
    }
    
    /**
    * 将响应数据流写入响应的输出流
    * 
    * @param resp 响应
    * @param stream 响应数据流
    * @return 成功返回0，失败返回负数错误码
    */
    private int performResponseStream(IMHttpResponse resp, InputStream stream)
    {
    	// The response owns the output stream; it is flushed here but never closed.
    	OutputStream outputStream = resp.getOutputStream();
    	if(null == outputStream)
    	{
    		return -1;
    	}
    	
    	// Reads in 8 KiB chunks; for example, a 20000-byte body arrives as 8192, 8192 and 3616
    	// bytes, adding 20000 to mReceivedLength.
    	byte[] bytes = new byte[8 * 1024];
    	int retCode = 0;
    	for (;;)
    	{
    		int len;
    		try
    		{
    			len = stream.read(bytes);
    		}
    		catch(IOException e)
    		{
    			e.printStackTrace();
    			retCode = -50;
    			break;
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    			retCode = -51;
    			break;
    		}
    		catch(Throwable e)
    		{
    			e.printStackTrace();
    			retCode = -52;
    			break;
    		}
    		
    		// End of stream is the normal exit from the loop and leaves retCode at 0.
    		if(-1 == len)
    		{
    			break;
    		}
    		
    		// A zero-length read waits 333 ms and retries; an interrupt during the sleep is
    		// printed, and the loop continues.
    		if(0 == len)
    		{
    			// 暂无数据，稍后再读
    			try
    			{
    				Thread.sleep(333L);
    			}
    			catch(InterruptedException e)
    			{
    				e.printStackTrace();
    			}
    			continue;
    		}
    		
    		try
    		{
    			// mReceivedLength is added to here and never reset in this class, so it
    			// accumulates across calls that reuse the same response.
    			outputStream.write(bytes, 0, len);
    			resp.mReceivedLength += len;
    		}
    		catch(IOException e)
    		{
    			e.printStackTrace();
    			retCode = -55;
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    			retCode = -56;
    		}
    		catch(Throwable e)
    		{
    			e.printStackTrace();
    			retCode = -57;
    			break;
    		}
    	}
    	
    	try
    	{
    		// Flushed even after a read failure, so bytes already written reach the sink; flush
    		// errors do not change retCode.
    		outputStream.flush();
    	}
    	catch(IOException e)
    	{
    		e.printStackTrace();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	catch(Throwable e)
    	{
    		e.printStackTrace();
    	}
    	
    	// 0 on success; -50 to -52 for read failures, and -55 to -57 for write failures.
    	return retCode;
    }
    
    /**
    * 获取HTTP请求的响应
    * 
    * @param req 请求
    * @param resp 响应
    * @return 成功返回0，失败返回负数错误码
    */
    public int performResponse(IMHttpRequest req, IMHttpResponse resp)
    {
    	if(resp == null)
    	{
    		return -1;
    	}
    	
    	// Requires a connected conn; req must also be non-null because only resp is checked.
    	HttpURLConnection mConn = (HttpURLConnection)conn;
    	String errMsg = null;
    	
    	int retCode = 0;
    	// Step 6 covers the status line: code, message and declared length are read from whichever
    	// typed connection is set.
    	req.mMonitorData.step = 6;
    	req.mMonitorData.responseTime = System.currentTimeMillis();
    	req.mMonitorData.responseDur = 0;
    	
		try
		{	
			if(null != conn_http)
			{
				resp.mResponseCode = conn_http.getResponseCode();
				resp.mResponseMessage = conn_http.getResponseMessage();
				resp.mContentLength = conn_http.getContentLength();
			}
			else if(null != conn_https)
			{
				resp.mResponseCode = conn_https.getResponseCode();
				resp.mResponseMessage = conn_https.getResponseMessage();
				resp.mContentLength = conn_https.getContentLength();
			}
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			errMsg = e.toString();
			req.mMonitorData.exception = e;
			retCode = -10;
		} 
		catch(Exception e)
		{
			e.printStackTrace();
			errMsg = e.toString();
			req.mMonitorData.exception = e;
			retCode = -11;
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			errMsg = e.toString();
			req.mMonitorData.exception = e;
			retCode = -12;
		}
		
		req.mMonitorData.responseDur = System.currentTimeMillis() - 
    			req.mMonitorData.responseTime;
		req.mMonitorData.ecode = retCode;
		req.mMonitorData.rcode = resp.mResponseCode;
		// The monitor message joins any error text and the server's response message with a fixed
		// separator, whether or not the request failed.
		req.mMonitorData.rmsg = 
				TextHelper.newBuilder(errMsg).append(KeyCombiner.combine("", "")).append(resp.mResponseMessage)
				.toString();
		req.mMonitorData.contentLength = resp.mContentLength;
		
		// A status-line failure stops here, before any body stream is opened.
		if(retCode != 0)
		{
			return retCode;
		}
		
		req.mMonitorData.step = 7;
		req.mMonitorData.dataTime = System.currentTimeMillis();
		req.mMonitorData.dataDur = 0;
		
		// 响应数据是否经过压缩
    	boolean dataWrapped = false;
    	GZIPInputStream mGIPS = null;
    	
    	// The body is treated as gzip when the Content-Encoding value is contained in a fixed key
    	// string; this is a substring test, not equality.
    	String dataMethod = conn.getContentEncoding();
    	if(dataMethod != null)
    	{
    		dataWrapped = KeyCombiner.combine("", "").contains(dataMethod);
    	}
    	
    	InputStream mInputStream = null;
    	
    	try 
    	{
    		// Only 200 and 201 read the normal input stream; any other status reads the error
    		// stream, which HttpURLConnection may return as null.
    		if((mConn.getResponseCode() != 200) && (mConn.getResponseCode() != 201)) {
    			mInputStream = mConn.getErrorStream();
    		} else {
    			mInputStream = mConn.getInputStream();
    		}
    		
    		if(dataWrapped)
    		{
    			// The GZIP constructor reads the header right away, so a malformed gzip body fails
    			// here and leaves mGIPS null.
    			mGIPS  = new GZIPInputStream(mInputStream);
    		}
    	}
    	catch(IOException e) 
    	{
			e.printStackTrace();
    		req.mMonitorData.rmsg += KeyCombiner.combine("", "") + e.toString();
    		req.mMonitorData.exception = e;
    	} 
    	catch(Exception e)
    	{
    		StringBuilder builder = androidx.appcompat.widget.c_2.t(e);
			req.mMonitorData.rmsg = builder.append(req.mMonitorData.rmsg).append(KeyCombiner.combine("", ""))
					.append(e.toString()).toString();
			req.mMonitorData.exception = e;
		}
    	catch(Throwable e)
    	{
    		e.printStackTrace();
    		req.mMonitorData.rmsg += KeyCombiner.combine("", "") + e.toString();
    		req.mMonitorData.exception = e;
    	}
    	
    	// No stream (for example, a null error stream or a failed getInputStream) ends with -20,
    	// and the data duration is still recorded.
    	if(null == mInputStream)
    	{
    		req.mMonitorData.ecode = -20;
    		req.mMonitorData.dataDur = System.currentTimeMillis() - 
    				req.mMonitorData.dataTime;
    		return -20;
    	}
    	
    	// The encoding said gzip but the wrapper could not be built, so the raw stream is closed
    	// and -21 returned.
    	if(dataWrapped && (null == mGIPS))
    	{
    		try
    		{
    			mInputStream.close();
    		}
    		catch(IOException e)
    		{
    			e.printStackTrace();
    			req.mMonitorData.exception = e;
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    			req.mMonitorData.exception = e;
    		}
    		catch(Throwable e)
    		{
    			e.printStackTrace();
    			req.mMonitorData.exception = e;
    		}
    		req.mMonitorData.ecode = -21;
    		req.mMonitorData.dataDur = System.currentTimeMillis() - 
    				req.mMonitorData.dataTime;
    		return -21;
    	}
    	
    	// Decompressed bytes are copied when gzip applies, so mReceivedLength counts decoded
    	// bytes.
    	retCode = performResponseStream(resp, dataWrapped ? mGIPS : mInputStream);
    	
    	try
    	{
    		// The gzip wrapper is closed before the raw stream; close errors are printed and do
    		// not change retCode.
    		if(null != mGIPS)
    		{
    			mGIPS.close();
    		}
    		mInputStream.close();
    	}
    	catch(IOException e)
    	{
    		e.printStackTrace();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	catch(Throwable e)
    	{
    		e.printStackTrace();
    	}
    	
    	if(retCode == 0)
    	{
    		// When the server sent no length (-1), the received count becomes the content length.
    		if(resp.mContentLength < 0)
    		{
    			resp.mContentLength = resp.mReceivedLength;
    		}
    		
    		if(dataWrapped)
    		{
    			// For gzip the header length is the compressed size, so it is replaced by the
    			// decoded count; for example, a declared 4000 with 12000 decoded bytes becomes
    			// 12000.
    			if(resp.mContentLength != resp.mReceivedLength)
    			{
    				resp.mContentLength = resp.mReceivedLength;
    			}
    		}
    	}
    	
    	req.mMonitorData.dataDur = System.currentTimeMillis() - 
    			req.mMonitorData.dataTime;
    	req.mMonitorData.contentLength = resp.mContentLength;
    	req.mMonitorData.receiveLength = resp.mReceivedLength;
    	
    	return retCode;
    }
    
    /**
     * 拉取,HTTP响应文件
     * 
     * @param r 请求
     * @param resp 响应
     * @return 成功返回0，失败返回负数错误码
     */
    public int performDownload(IMHttpRequest r, IMHttpResponse resp)
    {
    	// Error codes: -1 for null arguments, -2 for an invalid request, -4 for no connection, -10
    	// for a connect failure, -20 for a response failure, and 0 on success.
    	if((r == null) || (resp == null))
    	{	
    		return -1;
    	}
    	
    	if(r.isInvalid())
    	{
    		return -2;
    	}
    	
    	if(isInvalid())
    	{
    		return -4;
    	}

    	// A connect failure returns at once, before the disconnect step; the detailed code remains
    	// in mMonitorData.ecode.
    	int ret = performConnect(r, resp);
    	if(ret != 0)
    	{
    		return -10;
    	}
    	
    	ret = performResponse(r, resp);
    	
    	// Total duration is measured from the request's initTime, so it includes DNS lookup and
    	// setup as well as transfer.
    	r.mMonitorData.doneTime = System.currentTimeMillis();
    	r.mMonitorData.allDur = r.mMonitorData.doneTime - 
    			r.mMonitorData.initTime; 
    	
    	try
    	{
    		// Disconnects whether the response succeeded or not, so the connection cannot be
    		// reused afterwards; release is still needed to clear the fields.
    		if(null != conn_http)
    		{
    			conn_http.disconnect();
    		}
    		else if(null != conn_https)
    		{
    			conn_https.disconnect();
    		}
    	}
    	catch(Exception e)
    	{
			e.printStackTrace();
    	}
    	catch(Throwable e)
    	{
			e.printStackTrace();
    	}
		
		// The detailed response code is collapsed to -20 here; the specific value remains in
		// mMonitorData.ecode.
		if(ret != 0)
		{
			return -20;
		}
		
		// Step 100 marks a completed request and is set only on success, before show is called.
		r.mMonitorData.step = 100;   		
		r.mMonitorData.show();

		return ret;
    }

    /**
     * 拉取,HTTP响应文件
     * 
     * @param r 请求
     * @param resp 响应
     * @return 成功返回0，失败返回负数错误码
     */
    public int performGET(IMHttpRequest r, IMHttpResponse resp)
    {
    	// Follows the same sequence as performDownload; it differs only in returning -3 instead of
    	// -4 when no connection is held.
    	if((r == null) || (resp == null))
    	{	
    		return -1;
    	}
    	
    	if(r.isInvalid())
    	{
    		return -2;
    	}
    	
    	if(isInvalid())
    	{
    		return -3;
    	}

    	// A connect failure returns -10 before disconnecting; the exact reason is kept in
    	// mMonitorData.
    	int ret = performConnect(r, resp);
    	if(ret != 0)
    	{
    		return -10;
    	}
    	
    	ret = performResponse(r, resp);
    	
    	r.mMonitorData.doneTime = System.currentTimeMillis();
    	r.mMonitorData.allDur = r.mMonitorData.doneTime - 
    			r.mMonitorData.initTime; 
    	
    	try
    	{
    		if(null != conn_http)
    		{
    			conn_http.disconnect();
    		}
    		else if(null != conn_https)
    		{
    			conn_https.disconnect();
    		}
    	}
    	catch(Exception e)
    	{
			e.printStackTrace();
    	}
    	catch(Throwable e)
    	{
			e.printStackTrace();
    	}
		
		if(ret != 0)
		{
			return -20;
		}
		
		r.mMonitorData.step = 100;   		
    	r.mMonitorData.show();

		return ret;
    }
    
    /**
    * POST推送HTTP请求文件
    * 
    * @param r 请求
    * @param resp 响应
    * @param listener 上传文件的事件
    * @return 成功返回0，失败返回负数错误码
    */
    public int performPOST(IMHttpRequest r, IMHttpResponse resp, IMHttpUploadFile.CMHttpUploadFileListener listener)
    {
    	// Sequence: set the body header, connect, write the body, close the output stream, read
    	// the response, then disconnect. Codes -21, -22 and -30 mark failures after a successful
    	// connect.
    	if(r == null || resp == null)
    	{	
    		return -1;
    	}
    	
    	if(r.isInvalid())
    	{
    		return -2;
    	}
    	
    	if(isInvalid())
    	{
    		return -3;
    	}
    	
    	int ret = 0;
    	
    	// The header value depends on whether an upload listener is given; both branches write the
    	// same header name.
    	if(listener == null)
    	{
    		conn.setRequestProperty(KeyCombiner.combine("", ""), 
    				KeyCombiner.combine("", ""));
    	}
    	else
    	{
    		conn.setRequestProperty(KeyCombiner.combine("", ""), 
    				KeyCombiner.combine("", ""));
    		// Chunked streaming must be chosen before connect, or HttpURLConnection throws. A
    		// chunk length of 0 selects the library's default chunk size.
    		if(null != conn_http)
    		{
    			conn_http.setChunkedStreamingMode(0);
    		}
    		else
    		{
    			conn_https.setChunkedStreamingMode(0);
    		}
    	}
    	
    	// connect runs before the body is written; the output stream is obtained afterwards from
    	// the same connection.
    	ret = performConnect(r, resp);
    	if(ret != 0)
    	{
    		return -10;
    	}
    	
    	OutputStream outputStream = null;
    	r.mMonitorData.requestTime = System.currentTimeMillis();
    	r.mMonitorData.requestDur = 0;
    	
    	try
    	{
    		// transmit writes the body and its return value becomes ret; a thrown exception is
    		// recorded in mMonitorData, not returned.
    		outputStream = conn.getOutputStream();

    		if(outputStream != null)
    		{
    			ret = r.transmit(outputStream, listener);
    		}   		
    	}
    	catch(IOException e)
    	{
    		e.printStackTrace();
    		String errMsg = TextHelper.newBuilder(KeyCombiner.combine("", ""))
    				.append(e.toString()).toString();
    		r.mMonitorData.rmsg = errMsg;
    		r.mMonitorData.exception = e;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		String errMsg = twitter4j.c_2.d(e, TextHelper.newBuilder(KeyCombiner.combine("", "")));
    		r.mMonitorData.rmsg = errMsg;
    		r.mMonitorData.exception = e;
    	}
    	catch(Throwable e)
    	{
    		e.printStackTrace();
    		String errMsg = TextHelper.newBuilder(KeyCombiner.combine("", ""))
    				.append(e.toString()).toString();
    		r.mMonitorData.rmsg = errMsg;
    		r.mMonitorData.exception = e;
    	}
    	
    	// No output stream, for example when getOutputStream threw, ends with -21 and records the
    	// request duration.
    	if(outputStream == null)
    	{
    		r.mMonitorData.ecode = -21;
    		r.mMonitorData.requestDur = System.currentTimeMillis() - r.mMonitorData.requestTime;
    		return -21;
    	}
    	
    	try
    	{
    		// The stream is closed before the response is read, whether or not transmit succeeded.
    		outputStream.close();
    	}
    	catch(IOException e)
    	{
    		e.printStackTrace();
			r.mMonitorData.exception = e;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		r.mMonitorData.exception = e;
    	}
    	catch(Throwable e)
    	{
    		e.printStackTrace();
    		r.mMonitorData.exception = e;
    	}

    	// A nonzero transmit result becomes -22 without reading the response or disconnecting.
    	if(ret != 0)
    	{
    		r.mMonitorData.ecode = -22;
    		r.mMonitorData.requestDur = System.currentTimeMillis() - r.mMonitorData.requestTime;
    		return -22;
    	}
    	
    	r.mMonitorData.requestDur = System.currentTimeMillis() - r.mMonitorData.requestTime;
    	
    	// The response is read only after requestDur is recorded, so upload time and response time
    	// are measured apart.
    	ret = performResponse(r, resp);
    	
    	r.mMonitorData.doneTime = System.currentTimeMillis();
    	r.mMonitorData.allDur = r.mMonitorData.doneTime - 
    			r.mMonitorData.initTime; 
    	
    	try
    	{
    		if(null != conn_http)
    		{
    			conn_http.disconnect();
    		}
    		else if(null != conn_https)
    		{
    			conn_https.disconnect();
    		}
    	}
    	catch(Exception e)
    	{
			e.printStackTrace();
    	}
    	catch(Throwable e)
    	{
			e.printStackTrace();
    	}
		
		// A response failure is reported as -30 after disconnecting; step 100 and show happen only
		// on success.
		if(ret != 0)
		{
			return -30;
		}
        
        r.mMonitorData.step = 100;   		
    	r.mMonitorData.show();

		return ret;
    }
}
