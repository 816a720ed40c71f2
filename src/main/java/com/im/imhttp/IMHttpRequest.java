/*
 * Builds one outgoing HTTP request and writes its body to a connection's output stream.
 * initialize() must be called first: it parses the URI, stores its query pairs, fixes the URL and
 * method, and fills a CMHttpMonitorData snapshot. Later putParam/putFile calls add form fields or
 * upload files. transmit() then streams a POST body (plain form, or multipart when files were
 * added) or the single file of a PUT. The timeout setters clamp values to fixed ranges, and the
 * nested monitor class keeps per-request timings and results for logging.
 */
package com.im.imhttp;

import android.text.TextUtils;

import com.im.imcore.IMCore;

import twitter4j.AppendUtils;

import app.util2.ChatUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import app.stats3.ReportUtils;

import app.lang.KeyCombiner;

public class IMHttpRequest {
	
	public static final int CMHTTP_REQUEST_METHOD_NONE = 0;
	public static final int CMHTTP_REQUEST_METHOD_GET = 1;
	public static final int CMHTTP_REQUEST_METHOD_POST = 2;
	public static final int CMHTTP_REQUEST_METHOD_PUT = 3;
	public static final int CMHTTP_REQUEST_METHOD_DELETE = 4;
	public static final int CMHTTP_REQUEST_METHOD_HEAD = 5;
	public static final int CMHTTP_REQUEST_METHOD_OPTIONS = 6;
	public static final int CMHTTP_REQUEST_METHOD_MAX = 7;
	
	/**
	 * Indexed by the CMHTTP_REQUEST_METHOD_* constants, so slot 0 (NONE) is null and valid indexes
	 * run from 1 to MAX-1; initialize() copies an entry into mMethod and the is*Mode checks
	 * compare against the same entries.
	 */
	public static final String[] CMHTTP_REQUEST_METHODS = { null, KeyCombiner.combine("", ""),
		KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
		KeyCombiner.combine("", ""), KeyCombiner.combine("", ""),
		KeyCombiner.combine("", "") };
	
	public static final int CMHTTP_CONNECT_TIMEOUT = 10000; // 10秒.
	public static final int CMHTTP_RECV_TIMEOUT = 15000; // 15秒.
	public static final int CMHTTP_CACHE_TIMEOUT = 0; 
	
	/**
	 * Per-request record of endpoint, result codes, byte counts and phase timings; step uses the
	 * STEP constants, with FINISHED set apart at 100 from the sequential phases 1 to 7.
	 */
	public static class CMHttpMonitorData {
		public static final int CMHTTP_MONITOR_DATA_STEP_NONE = 0;
		public static final int CMHTTP_MONITOR_DATA_STEP_INIT = 1;
		public static final int CMHTTP_MONITOR_DATA_STEP_WAITING = 2;
		public static final int CMHTTP_MONITOR_DATA_STEP_PARSING = 3;
		public static final int CMHTTP_MONITOR_DATA_STEP_CONNECTING = 4;
		public static final int CMHTTP_MONITOR_DATA_STEP_REQUESTING = 5;
		public static final int CMHTTP_MONITOR_DATA_STEP_RESPONSING = 6;
		public static final int CMHTTP_MONITOR_DATA_STEP_RECEIVING = 7;
		public static final int CMHTTP_MONITOR_DATA_STEP_FINISHED = 100;
		
		public long rcode;
		public String rmsg;
		public String proto;
		public String method;
		public String host;
		public String ip;
		public String path;
		public String params;
		public long ecode;
		public String emsg;
		public long receiveLength;
		public long contentLength;
		public long dataCRC32;
		
		public long allDur;
		public long parseDur;
		public long connectDur;
		public long requestDur;
		public long responseDur;
		public long dataDur;
		
		public long parseTime;
		public long connectTime;
		public long requestTime;
		public long responseTime;
		public long dataTime;
		public long doneTime; // this request done time, success or failed.
		public long initTime; // this request init time.
		public int port;
		public int step;
		public String key;
		public IMHttpConnection.CMProxySettings mProxySetting;
		public Throwable exception;
		
		public CMHttpMonitorData() {
			mProxySetting = new IMHttpConnection.CMProxySettings();
		}
		
		/**
		 * Resets the request-specific fields but leaves step, port and exception untouched;
		 * refreshMonitorData assigns step and port right after calling this. The proxy settings
		 * are replaced by a fresh object rather than reset in place.
		 */
		public void clear() {
			key = null;
			
			proto = null;
			method = null;
			ip = null;
			host = null;
			path = null;
			params = null;

			ecode = 0;
			emsg = null;
			rcode = 0;
			rmsg = null;

			contentLength = 0;
			receiveLength = 0;
			dataCRC32 = 0;

			initTime = 0;
			parseTime = 0;
			parseDur = 0;
			
			connectTime = 0;
			connectDur = 0;
			
			requestTime = 0;
			requestDur = 0;
			
			responseTime = 0;
			responseDur = 0;
			
			dataTime = 0;
			dataDur = 0;
			
			doneTime = 0;
			allDur = 0;
			
			mProxySetting = new IMHttpConnection.CMProxySettings();
		}
		
		/**
		 * Joins proto, a separator and host, then adds the port only when it is explicit and not
		 * 80, then the path; params are never included. For example, port -1 (the value
		 * URL.getPort() gives when the URI has none) or 80 is omitted, while 8080 is appended.
		 */
		public String getFullUrlNoParams() {
			String fullUrl = ReportUtils.newBuilder(ChatUtils.concat(proto, KeyCombiner.combine("", "")))
					.append(host).toString();
			if (port > 0 && 80 != port) {
				fullUrl = ReportUtils.newBuilder(ChatUtils.concat(fullUrl, KeyCombiner.combine("", "")))
						.append(port).toString();
			}
			if (!TextUtils.isEmpty(path)) {
				fullUrl = ReportUtils.newBuilder(fullUrl).append(path)
						.toString();
			}
			return fullUrl;
		}
		
		/**
		 * Writes proxy state, protocol, codes, phase durations and the endpoint as one line
		 * through IMCore.writeLogContent; unlike toString it skips the raw timestamps, byte counts
		 * and key.
		 */
		public void show() {
			StringBuilder sb = ReportUtils.newBuilder(KeyCombiner.combine("", ""));
			AppendUtils.appendIntPair(sb, mProxySetting.mVPNState, "", "");
			AppendUtils.appendStringPair(sb, mProxySetting.mHttpHost, "", "");
			AppendUtils.appendIntPair(sb, mProxySetting.mHttpPort, "", "");
			AppendUtils.appendStringPair(sb, mProxySetting.mHttpsHost, "", "");
			AppendUtils.appendIntPair(sb, mProxySetting.mHttpsPort, "", "");
			
			AppendUtils.appendStringPair(sb, proto, "", "");
			AppendUtils.appendStringPair(sb, method, "", "");
			
			twitter4j.c_2.s(sb, ecode, "", "");
			twitter4j.c_2.s(sb, rcode, "", "");
			AppendUtils.appendStringPair(sb, rmsg, "", "");
			
			twitter4j.c_2.s(sb, allDur, "", "");
			twitter4j.c_2.s(sb, parseDur, "", "");
			twitter4j.c_2.s(sb, connectDur, "", "");
			twitter4j.c_2.s(sb, requestDur, "", "");
			twitter4j.c_2.s(sb, responseDur, "", "");
			twitter4j.c_2.s(sb, dataDur, "", "");
			
			AppendUtils.appendStringPair(sb, host, "", "");
			AppendUtils.appendStringPair(sb, ip, "", "");
			AppendUtils.appendIntPair(sb, port, "", "");
			AppendUtils.appendStringPair(sb, path, "", "");
			
			sb.append(params).append(KeyCombiner.combine("", ""));
			IMCore.writeLogContent(false, sb.toString());
		}
		
		@Override
		public String toString() {
			StringBuilder sb = ReportUtils.newBuilder(KeyCombiner.combine("", ""));
			twitter4j.c_2.t(sb, key, '\'', "", "");
			AppendUtils.appendIntPair(sb, step, "", "");
			
			twitter4j.c_2.t(sb, proto, '\'', "", "");
			twitter4j.c_2.t(sb, method, '\'', "", "");
			twitter4j.c_2.t(sb, ip, '\'', "", "");
			twitter4j.c_2.t(sb, host, '\'', "", "");
			AppendUtils.appendIntPair(sb, port, "", "");
			twitter4j.c_2.t(sb, path, '\'', "", "");
			twitter4j.c_2.t(sb, params, '\'', "", "");
			
			twitter4j.c_2.s(sb, ecode, "", "");
			twitter4j.c_2.t(sb, emsg, '\'', "", "");
			twitter4j.c_2.s(sb, rcode, "", "");
			twitter4j.c_2.t(sb, rmsg, '\'', "", "");
			
			twitter4j.c_2.s(sb, contentLength, "", "");
			twitter4j.c_2.s(sb, receiveLength, "", "");
			twitter4j.c_2.s(sb, dataCRC32, "", "");
			
			twitter4j.c_2.s(sb, initTime, "", "");
			twitter4j.c_2.s(sb, parseTime, "", "");
			twitter4j.c_2.s(sb, parseDur, "", "");
			twitter4j.c_2.s(sb, connectTime, "", "");
			twitter4j.c_2.s(sb, connectDur, "", "");
			twitter4j.c_2.s(sb, requestTime, "", "");
			twitter4j.c_2.s(sb, requestDur, "", "");
			twitter4j.c_2.s(sb, responseTime, "", "");
			twitter4j.c_2.s(sb, responseDur, "", "");
			twitter4j.c_2.s(sb, dataTime, "", "");
			twitter4j.c_2.s(sb, dataDur, "", "");
			
			twitter4j.c_2.s(sb, doneTime, "", "");
			twitter4j.c_2.s(sb, allDur, "", "");
			
			// The proxy settings object is appended last, just before the closing brace.
			sb.append(mProxySetting).append('}');
			return sb.toString();
		}
	}
	
	/**
	 * One boundary shared by the multipart form fields, every upload file part and the closing
	 * marker, so all parts of a body agree.
	 */
	public static final String BOUNDARY = KeyCombiner.combine("", "");
	
	/**
	 * Final and created once in the constructor; refreshMonitorData clears and refills this same
	 * instance rather than replacing it.
	 */
	public final CMHttpMonitorData mMonitorData;
	public IMHttpConfig mHttpConfig;
	public Map<String, String> mRequestHeaders;
	public long mRequestTimestamp;
	private int mConnectTimeout;
	private String mMethod;
	private URL mUrl; // mUrl.toString()是完整的url.
	private IMHttpParams mParams; // 下载请求则含有url的参数，上传请求则含有表单的参数.
	private List<IMHttpUploadFile> mUploadFiles;
	private int mRecvTimeout;
	private int mCacheTimeout;
	
	/**
	 * A null config falls back to IMHttpConfig.defaultConfig(), so mHttpConfig is non-null after
	 * construction; timeouts start at 10 s connect, 15 s receive and 0 cache.
	 */
	public IMHttpRequest(IMHttpConfig httpConfig) {
		mMethod = KeyCombiner.combine("", "");
		mParams = new IMHttpParams();
		mUploadFiles = new ArrayList<IMHttpUploadFile>();
		mConnectTimeout = CMHTTP_CONNECT_TIMEOUT;
		mRecvTimeout = CMHTTP_RECV_TIMEOUT;
		mCacheTimeout = CMHTTP_CACHE_TIMEOUT;
		mMonitorData = new CMHttpMonitorData();
		if (null == httpConfig) {
			mHttpConfig = IMHttpConfig.defaultConfig();
		} else {
			mHttpConfig = httpConfig;
		}
	}
	
	/**
	 * Does nothing until initialize() has set mUrl. Otherwise it snapshots method, scheme, host,
	 * port and path from the final URL, and the params as form content, or null when there are
	 * none.
	 */
	private void refreshMonitorData() {
		if (null == mUrl) {
			return;
		}
		mMonitorData.clear();
		mMonitorData.step = CMHttpMonitorData.CMHTTP_MONITOR_DATA_STEP_INIT;
		mMonitorData.initTime = System.currentTimeMillis();
		mMonitorData.method = mMethod;
		mMonitorData.proto = KeyCombiner.combine(isHttps() ? "" : "","");
		mMonitorData.host = mUrl.getHost();
		mMonitorData.port = mUrl.getPort();
		mMonitorData.path = mUrl.getPath();
		if (null == mParams || mParams.isEmpty()) {
			mMonitorData.params = null;
		} else {
			mMonitorData.params = mParams.buildFormContent();
		}
	}
	
	/**
	 * Returns 0 for success and also for a non-POST request. Negative codes mark the failing
	 * stage: -1 null stream, -2 uninitialized, -101 form params, -110 to -113 an upload file, -200
	 * to -202 the closing boundary.
	 */
	private int transmitPost(final OutputStream os, final IMHttpUploadFile.CMHttpUploadFileListener listener) {
		if (null == os) {
			return -1;
		}
		if (isInvalid()) {
			return -2;
		}
		if (!isPostMode()) {
			return 0;
		}
		// Adding any upload file through putFile switches the body to multipart, so the params are
		// then written as boundary-delimited parts instead of a plain form string.
		final boolean isMultipart = !(null == mUploadFiles || mUploadFiles.isEmpty());
		int transmitted;
		if (!isMultipart) {
			transmitted = mParams.transmit(os, null);
		} else {
			transmitted = mParams.transmit(os, BOUNDARY);
		}
		if (0 != transmitted) {
			return -101;
		}
		if (isMultipart) {
			// Files go out in the order putFile added them; the first bad file aborts the whole
			// body and the rest are not written.
			for (int i = 0; i < mUploadFiles.size(); ++i) {
				final IMHttpUploadFile uploadFile = mUploadFiles.get(i);
				if (null == uploadFile || uploadFile.isInvalid()) {
					return -110;
				}
				if (!uploadFile.refresh(BOUNDARY)) {
					return -111;
				}
				if (!uploadFile.beginTransmit(listener)) {
					return -112;
				}
				// Each file writes in chunks until isTransmitEnded(); endTransmit is called on
				// both the error exit and the normal exit of this loop.
				while (true) {
					if (0 != uploadFile.transmit(os)) {
						uploadFile.endTransmit();
						return -113;
					} else if (uploadFile.isTransmitEnded()) {
						uploadFile.endTransmit();
						break;
					}
				}
			}
			// The closing boundary is written only after every file has been sent.
			final String boundaryEnd = KeyCombiner.combine("", "");
			try {
				os.write(boundaryEnd.getBytes(KeyCombiner.combine("", "")));
			} catch (final IOException e) {
				e.printStackTrace();
				return -200;
			} catch (final Exception e) {
				e.printStackTrace();
				return -201;
			} catch (final Throwable e) {
				e.printStackTrace();
				return -202;
			}
		}
		return 0;
	}
	
	/**
	 * PUT sends the raw bytes of exactly one upload file with no form encoding; zero or several
	 * files return -4, and a file that cannot be opened returns -6.
	 */
	private int transmitPut(final OutputStream os, final IMHttpUploadFile.CMHttpUploadFileListener listener) {
		final int TRANSMIT_BUFFER_LEN = 65536;
		if (null == os) {
			return -1;
		}
		if (isInvalid()) {
			return -2;
		}
		if (!isPutMode()) {
			return -3;
		}
		if (1 != mUploadFiles.size()) {
			return -4;
		}
		final IMHttpUploadFile uploadFile = mUploadFiles.get(0);
		if (null == uploadFile) {
			return -5;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(uploadFile.getLocalFileName());
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		} catch (final Throwable e) {
			e.printStackTrace();
		}
		if (null == fis) {
			return -6;
		}
		int transmitted = 0;
		final byte[] buf = new byte[TRANSMIT_BUFFER_LEN];
		// Reads in 64 KiB chunks and stops at end of file, on any read or write error, or once
		// getFileSize() bytes are out. For example, a 150000-byte file goes as 65536 + 65536 +
		// 18928 bytes and then stops on the size check.
		while (true) {
			try {
				final int len = fis.read(buf);
				if (len < 0) {
					break;
				} else if (0 != len) {
					os.write(buf, 0, len);
					transmitted += len;
				}
			} catch (final IOException e) {
				e.printStackTrace();
				break;
			} catch (final Exception e) {
				e.printStackTrace();
				break;
			} catch (final Throwable e) {
				e.printStackTrace();
				break;
			}
			if (transmitted >= uploadFile.getFileSize()) {
				break;
			}
		}
		try {
			fis.close();
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		} catch (final Throwable e) {
			e.printStackTrace();
		}
		// A stream that stopped early, through an error or a file shorter than its recorded size,
		// ends as -100 after the file has been closed.
		if (transmitted < uploadFile.getFileSize()) {
			return -100;
		}
		return 0;
	}
	
	public int getCacheTimeout() {
		return mCacheTimeout;
	}
	
	public int getConnectTimeout() {
		return mConnectTimeout;
	}
	
	// 可能为null.
	public String getMethod() {
		return mMethod;
	}
	
	public IMHttpParams getParams() {
		if (null != mParams && mParams.isEmpty()) {
			return null;
		}
		return mParams;
	}
	
	public int getRecvTimeout() {
		return mRecvTimeout;
	}
	
	public URL getUrl() {
		return mUrl;
	}
	
	/**
	 * Returns 0 on success; -1 or -2 for a method index outside 1..MAX-1; -3 for an empty URI; -10
	 * for an unparsable URI or URL; -11 when a query pair is rejected. It only proceeds while the
	 * request is still invalid, for example before any URL is set; otherwise it returns -4.
	 */
	public int initialize(final int method, final String uri) {
		int result = -100;
		if (method <= CMHTTP_REQUEST_METHOD_NONE) {
			result = -1;
		} else if (method >= CMHTTP_REQUEST_METHOD_MAX) {
			result = -2;
		} else if (null == uri || uri.isEmpty()) {
			result = -3;
		} else if (isInvalid()) {
			final IMUrl parseUrl = new IMUrl(uri);
			if (parseUrl.isInvalid()) {
				result = -10;
			} else if (!putParams(parseUrl.mParams)) {
				result = -11;
			} else {
				// The form content covers every pair stored in mParams, including any added before
				// initialize().
				final String queryFragment = mParams.buildFormContent();
				try {
					String s = parseUrl.getUrl(true, false);
					// only GET rebuilds the url with the query; other methods keep the given uri
					if (CMHTTP_REQUEST_METHOD_GET != method) {
						s = uri;
					} else if (null != queryFragment && !queryFragment.isEmpty()) {
						s += KeyCombiner.combine("", "");
						s += queryFragment;
					}
					mUrl = new URL(s);
				} catch (final MalformedURLException e) {
					e.printStackTrace();
				} catch (final Exception e) {
					e.printStackTrace();
				} catch (final Throwable e) {
					e.printStackTrace();
				}
				// mUrl stays null if URL construction threw, which is reported as -10 and leaves
				// the method unset.
				if (null == mUrl) {
					result = -10;
				} else {
					mMethod = CMHTTP_REQUEST_METHODS[method];
					refreshMonitorData();
					result = 0;
				}
			}
		} else {
			result = -4;
		}
		return result;
	}
	
	public boolean isGetMode() {
		if (null == mMethod || mMethod.isEmpty()) {
			return false;
		}
		return CMHTTP_REQUEST_METHODS[CMHTTP_REQUEST_METHOD_GET].contentEquals(mMethod);
	}
	
	/**
	 * Compares the URL scheme case-insensitively against a constant; it is false without a URL or
	 * when the URL cannot be converted to a URI.
	 */
	public boolean isHttps() {
		if (null == mUrl) {
			return false;
		}
		boolean result = false;
		try {
			final URI uri = mUrl.toURI();
			if (null != uri && KeyCombiner.combine("", "").equalsIgnoreCase(uri.getScheme())) {
				result = true;
			}
		} catch (final URISyntaxException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		} catch (final Throwable e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * A request counts as ready only when method, URL and config are all present; the transmit
	 * paths and initialize depend on this check.
	 */
	public boolean isInvalid() {
		if (null == mMethod || mMethod.isEmpty()) {
			return true;
		}
		if (null == mUrl) {
			return true;
		}
		if (null == mHttpConfig) {
			return true;
		}
		return false;
	}
	
	public boolean isPostMode() {
		if (null == mMethod || mMethod.isEmpty()) {
			return false;
		}
		return CMHTTP_REQUEST_METHODS[CMHTTP_REQUEST_METHOD_POST].contentEquals(mMethod);
	}
	
	public boolean isPutMode() {
		if (null == mMethod || mMethod.isEmpty()) {
			return false;
		}
		return CMHTTP_REQUEST_METHODS[CMHTTP_REQUEST_METHOD_PUT].contentEquals(mMethod);
	}
	
	/**
	 * Each overload adds the file only when IMHttpUploadFile.initialize returns 0, so the list
	 * never holds a failed entry.
	 */
	public boolean putFile(final String contentType, final String localFileName) {
		final IMHttpUploadFile uploadFile = new IMHttpUploadFile();
		if (0 != uploadFile.initialize(contentType, localFileName)) {
			return false;
		}
		mUploadFiles.add(uploadFile);
		return true;
	}
	
	public boolean putFile(final String contentType, final String fileName, final String contentDisposition) {
		final IMHttpUploadFile uploadFile = new IMHttpUploadFile();
		if (0 != uploadFile.initialize(contentType, fileName, contentDisposition)) {
			return false;
		}
		mUploadFiles.add(uploadFile);
		return true;
	}
	
	public boolean putFile(final String contentType, final String localFileName, final String contentDisposition, final String transferEncoding) {
		final IMHttpUploadFile uploadFile = new IMHttpUploadFile();
		if (0 != uploadFile.initialize(contentType, localFileName, contentDisposition, transferEncoding)) {
			return false;
		}
		mUploadFiles.add(uploadFile);
		return true;
	}
	
	/**
	 * Fails while mMethod is empty. Before initialize() the pair is only stored; for a non-GET
	 * request it stays as form content. For GET, the URL is rebuilt as the base URL plus the
	 * complete form content, so the query always lists every stored pair.
	 */
	public boolean putParam(final String key, final String value) {
		if (null == mMethod || mMethod.isEmpty()) {
			return false;
		}
		if (!mParams.put(key, value)) {
			return false;
		}
		if (null == mUrl) {
			return true;
		}
		if (!CMHTTP_REQUEST_METHODS[CMHTTP_REQUEST_METHOD_GET].contentEquals(mMethod)) {
			return true;
		}
		final IMUrl newUrl = new IMUrl(mUrl.toString());
		if (newUrl.isInvalid()) {
			return false;
		}
		// If the rebuild throws, mUrl keeps its previous value and the pair stays stored in
		// mParams.
		try {
			String s = newUrl.getUrl(true, false);
			s += KeyCombiner.combine("", "");
			s += mParams.buildFormContent();
			mUrl = new URL(s);
		} catch (final MalformedURLException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		} catch (final Throwable e) {
			e.printStackTrace();
		}
		return (null != mUrl);
	}
	
	/**
	 * Stops at the first rejected pair and returns false, but pairs added before it stay stored; a
	 * null or empty map counts as success.
	 */
	public boolean putParams(final Map<String, String> datas) {
		if (null != datas && !datas.isEmpty()) {
			final Iterator<Entry<String, String>> iter = datas.entrySet().iterator();
			while (iter.hasNext()) {
				final Entry<String, String> set = iter.next();
				if (!putParam(set.getKey(), set.getValue())) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Refreshes only the params snapshot, so the monitor can reflect pairs added after
	 * initialize() without clearing its timings.
	 */
	public void refreshMonitorParams() {
		if (null == mParams || mParams.isEmpty()) {
			mMonitorData.params = null;
		} else {
			mMonitorData.params = mParams.buildFormContent();
		}
	}
	
	/**
	 * Any value below 1000 becomes CMHTTP_CACHE_TIMEOUT (0); for example 500 gives 0 and 2000 is
	 * kept.
	 */
	public void setCacheTimeout(final int cacheTimeout) {
		if (cacheTimeout < 1000) {
			mCacheTimeout = CMHTTP_CACHE_TIMEOUT;
		} else {
			mCacheTimeout = cacheTimeout;
		}
	}
	
	/**
	 * Clamped to 5000..60000 ms: 2000 becomes 5000, 90000 becomes 60000.
	 */
	public void setConnectTimeout(final int connectTimeout) {
		int realTimeout;
		if (connectTimeout < 5000) {
			realTimeout = 5000;
		} else if (connectTimeout > 60000) {
			realTimeout = 60000;
		} else {
			realTimeout = connectTimeout;
		}
		mConnectTimeout = realTimeout;
	}
	
	/**
	 * Clamped to 5000..300000 ms: 1000 becomes 5000, 400000 becomes 300000.
	 */
	public void setRecvTimeout(final int recvTimeout) {
		int realTimeout;
		if (recvTimeout < 5000) {
			realTimeout = 5000;
		} else if (recvTimeout > 300000) {
			realTimeout = 300000;
		} else {
			realTimeout = recvTimeout;
		}
		mRecvTimeout = realTimeout;
	}
	
	/**
	 * Picks the body writer by method; any other method, GET included, gets -1000 and nothing is
	 * written to the stream.
	 */
	public int transmit(final OutputStream os, final IMHttpUploadFile.CMHttpUploadFileListener listener) {
		if (isPostMode()) {
			return transmitPost(os, listener);
		}
		if (isPutMode()) {
			return transmitPut(os, listener);
		}
		return -1000;
	}
}
