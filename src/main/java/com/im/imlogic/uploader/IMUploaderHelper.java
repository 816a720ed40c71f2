/*
 * Uploads local files in one of two ways. The first is a token flow: a token request returns an
 * upload model, and its URL then receives the raw file bytes over one HttpURLConnection. The
 * second is a direct multipart upload to the IM server, signed with an MD5 built from the user's
 * IM token. For the token flow, uploadFileToAS3 checks its arguments, fills an IMUploaderContext
 * and calls queryUploadToken, whose success callback runs transmitToS3, then transmitFileToS3,
 * then transmitStreamToS3 in turn. The context is the shared state across these steps, holding the
 * local path, MD5, file size, bytes sent, error text and timestamps. Each step returns 0 or a
 * negative code, and outer steps shift inner codes by 1000 or 10000 so the failing layer can still
 * be told apart.
 */
package com.im.imlogic.uploader;

import android.text.TextUtils;

import com.im.imcore.IMCore;
import com.im.imhttp.IMHttpClient;
import com.im.imhttp.IMHttpConfig;
import com.im.imhttp.IMHttpConnection;
import com.im.imhttp.IMHttpHelper;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;
import com.im.imhttp.IMHttpUploadFile;
import com.im.imlogic.IMBaseHelper;
import com.im.imlogic.IMBitmapHelper;
import com.im.imlogic.IMConfig;
import com.im.imlogic.IMJsonHelper;
import com.im.imlogic.LVIMSDK;

import app.format.TextHelper;
import app.stats3.ReportUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.text.TextDecoder;

/**
 * Has no instance state; every member is static, so each call keeps its state in its own
 * IMUploaderContext.
 */
public class IMUploaderHelper {
    // 服务类型
    public static final int IM_UPLOAD_SERVICE_LOG = 0; //用户日志
    /**
     * Service-type values index IM_UPLOAD_SERVICE_TYPES; uploadFileToAS3 accepts only values from
     * IM_UPLOAD_SERVICE_LOG up to but not including IM_UPLOAD_SERVICE_MAX.
     */
    public static final int IM_UPLOAD_SERVICE_CHATROOM = 1;
    public static final int IM_UPLOAD_SERVICE_PRIVATE = 2;
    public static final int IM_UPLOAD_SERVICE_GROUP = 3;
    public static final int IM_UPLOAD_SERVICE_CRASHES = 4; //native crashes
    /**
     * Upper bound for range checks, not a real service; it equals the number of entries in
     * IM_UPLOAD_SERVICE_TYPES.
     */
    public static final int IM_UPLOAD_SERVICE_MAX = 5;

    /**
     * Indexed by the service-type constants, with five entries for values 0 to 4; the chosen entry
     * becomes ctx.mServiceName and is sent with the token request.
     */
    public static final String[] IM_UPLOAD_SERVICE_TYPES = new String[] {
            TextDecoder.a("", ""), TextDecoder.a("", ""), TextDecoder.a("", ""), TextDecoder.a("", ""), TextDecoder.a("", "")
    };

    // 文件类型
    public static final int IM_UPLOAD_FILE_LOG = 0; //日志
    public static final int IM_UPLOAD_FILE_PICTURE = 1; //图片
    public static final int IM_UPLOAD_FILE_AUDIO = 2; //语音
    public static final int IM_UPLOAD_FILE_VIDEO = 3; //视频
    public static final int IM_UPLOAD_FILE_FILE = 4; //文件类型
    public static final int IM_UPLOAD_FILE_JNIDUMP = 5; //JNI CRASH 日志类型
    /**
     * Upper bound for file-type checks; it equals the six entries of IM_UPLOAD_FILE_TYPES.
     */
    public static final int IM_UPLOAD_FILE_MAX = 6;


    /**
     * Indexed by the file-type constants; the entry serves as the subdirectory name given to
     * getFileBasePath, as ctx.mFileType in the token request, and as a part of the IM server
     * signature and URL.
     */
    public static final String[] IM_UPLOAD_FILE_TYPES = new String[] {
            TextDecoder.a("", ""), TextDecoder.a("", ""), TextDecoder.a("", ""), TextDecoder.a("", ""), TextDecoder.a("", ""), TextDecoder.a("", "")
    };

    public static final int IM_UPLOAD_IMAGE_QUALITY_LIMIT = 70;
    public static final int IM_UPLOAD_IMAGE_WIDTH_LIMIT = 1024;
    public static final int IM_UPLOAD_IMAGE_HEIGHT_LIMIT = 1024;

    /**
     * Both timeouts go to connection.initialize in transmitToS3: 15000 ms to connect and 120000 ms
     * for each read or write.
     */
    public static final int IM_AMAZON_S3_CONNECT_TIMEOUT  = 15*1000; //连接超时（ms）
    public static final int IM_AMAZON_S3_READ_TIMEOUT     = 120*1000; //读取/发送 超时（ms）

    /**
     * Deletes only the picture, audio and video directories; log, generic file and JNI dump
     * directories are left alone, and each directory with an empty base path is skipped.
     */
    public static void removeAllUploaderTempFiles() {
        do {
            // The directory comes from the same file-type name that zoomAndClipImageFile writes
            // into, so compressed copies live here.
            final String pic_path = IMBaseHelper.getInstance().getFileBasePath(IM_UPLOAD_FILE_TYPES[IMUploaderHelper.IM_UPLOAD_FILE_PICTURE]);
            if (!TextUtils.isEmpty(pic_path)) {
                IMBaseHelper.removeDirectory(pic_path, false);
            }
        } while (false);

        do {
            final String audio_path = IMBaseHelper.getInstance().getFileBasePath(IM_UPLOAD_FILE_TYPES[IMUploaderHelper.IM_UPLOAD_FILE_AUDIO]);
            if (!TextUtils.isEmpty(audio_path)) {
                IMBaseHelper.removeDirectory(audio_path, false);
            }
        } while (false);

        do {
            final String video_path = IMBaseHelper.getInstance().getFileBasePath(IM_UPLOAD_FILE_TYPES[IMUploaderHelper.IM_UPLOAD_FILE_VIDEO]);
            if (!TextUtils.isEmpty(video_path)) {
                IMBaseHelper.removeDirectory(video_path, false);
            }
        } while (false);
    }

    /**
     * Always uses the crash service and the JNI dump file type, and never the new token URL; the
     * return code is uploadFileToAS3's.
     */
    public static int uploadJniCrashFileToAS3(String filename, IMUploadListener listener) {
        return uploadFileToAS3(IM_UPLOAD_SERVICE_CRASHES, IM_UPLOAD_FILE_JNIDUMP, TextDecoder.a("", ""), filename, listener, false);
    }

    /**
     * The flag is passed to queryUploadToken as is_new_url and picks which token URL is queried.
     */
    public static int uploadUserLogToAS3(String filename, IMUploadListener listener, boolean is_upload_ios_customize_log_used) {
        return uploadFileToAS3(IM_UPLOAD_SERVICE_LOG, IM_UPLOAD_FILE_LOG, TextDecoder.a("", ""), filename, listener, is_upload_ios_customize_log_used);
    }

    /**
     * The caller picks the service; the file type is always picture and the suffix is fixed.
     */
    public static int uploadImageFileToAS3(int service_type, String filename, IMUploadListener listener) {
        return uploadFileToAS3(service_type, IM_UPLOAD_FILE_PICTURE, TextDecoder.a("", ""), filename, listener, false);
    }

    public static int uploadAudioFileToAS3(int service_type, String filename, IMUploadListener listener) {
        return uploadFileToAS3(service_type, IM_UPLOAD_FILE_AUDIO, TextDecoder.a("", ""), filename, listener, false);
    }

    /**
     * Writes a scaled copy of ctx.mLocalFileName into the base directory for ctx.mFileType, named
     * from the base path, a fixed piece and the old MD5, then points the context at that copy.
     * Returns -1 for a bad context, -2 without a base path, -3 if scaling fails and -4 if the new
     * MD5 cannot be read.
     */
    private static int zoomAndClipImageFile(final IMUploaderContext ctx, final int wlimit, final int hlimit, final int quality) {
        if (null == ctx || ctx.invalid()) {
            return -1;
        }

        final String basepath = IMBaseHelper.getInstance().getFileBasePath(ctx.mFileType);
        if (null == basepath || basepath.isEmpty()) {
            return -2;
        }

        final String filename = TextHelper.newBuilder(basepath)
                .append(TextDecoder.a("", ""))
                .append(ctx.mLocalFileMD5)
                .toString();
        if (IMBitmapHelper.zoomAndClipImageFile(ctx.mLocalFileName, filename, wlimit, hlimit, quality) != 0) {
            return -3;
        }

        // 压缩成功，改用新文件
        ctx.mDeleteOnDone = true;
        ctx.mLocalFileName = filename;
        // The bytes have changed, so the MD5 is read again; the token request later sends whatever
        // MD5 the context holds.
        ctx.mLocalFileMD5 = IMHttpHelper.getFileMD5(filename);
        if (null == ctx.mLocalFileMD5 || ctx.mLocalFileMD5.isEmpty()) {
            return -4;
        }

        return 0;
    }

    /*
    * 上传文件类型
    * 返回: 0表示成功，非0表示失败
    * -1 服务类型不合法
    * -2 文件类型不合法
    * -3 文件后缀不合法
    * -4 文件路径不合法
    * -5 不存在有效配置
    * -6 获取合法文件路径失败
    * -7 获取文件MD5失败
    * -10 上传参数不合法
    * -20 查询上传token失败
    */
    public static int uploadFileToAS3(int service_type, int file_type, String suffix,
                                      String filename, IMUploadListener listener,
                                      boolean is_upload_ios_customize_log_used) {
        // 参数检验
        if (service_type < IM_UPLOAD_SERVICE_LOG || service_type >= IM_UPLOAD_SERVICE_MAX) {
            // Arguments are checked in order, so the first bad one decides the code; with MAX
            // excluded, service must be 0 to 4.
            return -1;
        }

        // File type must be 0 to 5; for example, IM_UPLOAD_FILE_MAX itself returns -2.
        if (file_type < IM_UPLOAD_FILE_LOG || file_type >= IM_UPLOAD_FILE_MAX) {
            return -2;
        }

        if (null == suffix || suffix.isEmpty()) {
            return -3;
        }

        if (null == filename || filename.isEmpty()) {
            return -4;
        }

        // 获取配置参数
        IMConfig config = LVIMSDK.sharedInstance().getConfig();
        // No context exists yet, so this failure reports nothing to the listener; only the return
        // code tells the caller.
        if (null == config || config.invalid()) {
            return -5;
        }

        // 生成IMUploaderContext
        final IMUploaderContext ctx = new IMUploaderContext();
        // The fields copied here are the ones makeQueryUploadTokenParams sends, so changing them
        // changes the token request.
        ctx.mUserID = config.mAppUserID;
        ctx.mAppID = IMBaseHelper.getInstance().getAppID();
        ctx.mAppKey = IMBaseHelper.getInstance().getAppKEY();
        ctx.mServiceName = IMUploaderHelper.IM_UPLOAD_SERVICE_TYPES[service_type];
        ctx.mFileType = IMUploaderHelper.IM_UPLOAD_FILE_TYPES[file_type];
        ctx.mFileSuffix = suffix;
        ctx.mListener = listener;

        // 文件有效性检验
        ctx.mBeginQueryTokenTimestamp = System.currentTimeMillis(); //准备合法文件路径
        // 获取有效文件路径
        do {
            try {
                ctx.mLocalFileName = (new URI(filename)).getPath();
            } catch (Exception ex) {
                ex.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (ctx.mLocalFileName == null || ctx.mLocalFileName.isEmpty()) {
                return -6;
            }
        } while (false);

        // 生成文件MD5
        ctx.mLocalFileMD5 = IMHttpHelper.getFileMD5(ctx.mLocalFileName);
        // The MD5 is read here, so makeQueryUploadTokenParams will reuse it rather than read the
        // file again.
        if (ctx.mLocalFileMD5 == null || ctx.mLocalFileMD5.isEmpty()) {
            return -7;
        }

        // 检验上传参数的有效性
        if (ctx.invalid()) {
            // Checked only after path and MD5 are set, since the context's validity covers those
            // fields.
            return -10;
        }

        // 查询有效的上传token
        int result = queryUploadToken(null, ctx, new IMUploadTokenListener() {
            // Runs from whatever callback client.post delivers, and performs the whole blocking
            // byte transfer inside it.
            @Override
            public void onIMUploadTokenQuerySuccessed(final Object model) {
                // The query end time is stamped here on success; on a failed submit it is stamped
                // further below instead.
                ctx.mEndQueryTokenTimestamp = System.currentTimeMillis();

                // queryUploadToken's success path always passes an IMUploadTokenModel, so the cast
                // holds for that caller.
                ctx.mUploadModel = (IMUploadTokenModel)model; //记录上传信息
                if (ctx.mUploadModel == null || ctx.mUploadModel.invalid()) {
                    ctx.callbackFailed(-1000, TextDecoder.a("", ""), 0, null);
                    return;
                }

                // 上传数据到s3
                ctx.mBeginUploadTimestamp = System.currentTimeMillis();
                // transmitToS3 blocks until the file is sent and the status is read, so the two
                // timestamps around it bracket the full transfer.
                final int code = transmitToS3(ctx);
                ctx.mEndUploadTimestamp = System.currentTimeMillis();
                if (code != 0) {
                    // The fixed message is followed by ctx.mTransmitError, which holds the last
                    // caught exception text, if any, from the transfer.
                    ctx.callbackFailed(code, ReportUtils.newBuilder(TextDecoder.a("", "")).append(ctx.mTransmitError).toString(), 0, null);
                    return;
                }

                ctx.callbackSuccessed();
            }

            @Override
            public void onIMUploadTokenFailed(int code, String error, int httpcode, String http) {
                // Token failures, including HTTP errors and parse errors, are forwarded with their
                // codes as they are.
                ctx.callbackFailed(code, error, httpcode, http);
            }
        }, is_upload_ios_customize_log_used);
        // A nonzero result means no request went out; every inner code collapses to -20 and the
        // listener is not called. A result of 0 only means the query was submitted, and the real
        // outcome arrives through the listener.
        if (result != 0) {
            // 查询上传token失败
            ctx.mEndQueryTokenTimestamp = System.currentTimeMillis();
            ctx.mEndUploadTimestamp = System.currentTimeMillis();
            return -20;
        }

        return 0;
    }

    public static int uploadImageFileToIMServer(int serviceType, String filename, String fileSuffix, float limitRatio, IMHttpUploadFile.CMHttpUploadFileListener fileListener, IMHttpUploadFile.CMHttpUploadIMFileListener listener) {
        // Fixes the file type to picture; the service, suffix and ratio come from the caller.
        return uploadFileToIMServer(serviceType, IM_UPLOAD_FILE_PICTURE, filename, fileSuffix, limitRatio, fileListener, listener);
    }

    /*
    * 上传文件类型
    * 返回: 0表示成功，非0表示失败
    * -1 服务类型不合法
    * -2 文件类型不合法
    * -3 文件后缀不合法
    * -4 文件路径不合法
    * -5 处理比不合法
    * -6 不存在有效配置
    * -7 获取合法文件路径失败
    * -8 获取文件MD5失败或上传请求失败
    */
    public static int uploadFileToIMServer(
            int serviceType,
            int fileType,
            String filename,
            String fileSuffix,
            float limitRatio,
            final IMHttpUploadFile.CMHttpUploadFileListener fileListener,
            final IMHttpUploadFile.CMHttpUploadIMFileListener listener
    ) {
        // 参数检验（服务类型、文件类型）
        if (serviceType >= IMUploaderHelper.IM_UPLOAD_SERVICE_LOG && serviceType <= IMUploaderHelper.IM_UPLOAD_SERVICE_MAX) {
            // Service is tested first, so a bad service returns -1 even when the file type is also
            // bad.
            if (fileType < IMUploaderHelper.IM_UPLOAD_FILE_LOG || fileType >= IMUploaderHelper.IM_UPLOAD_FILE_MAX) {
                return -2;
            }
        } else {
            return -1;
        }

        // 参数检验（后缀）
        if (null == fileSuffix || fileSuffix.isEmpty()) {
            return -3;
        }

        // 参数检验（文件路径）
        if (null == filename || filename.isEmpty()) {
            return -4;
        }

        // 参数检验（处理比）
        if (limitRatio <= 0 || limitRatio > 1.0f) {
            // The ratio must lie in (0, 1]: 0.5 passes, while 0 or 1.2 returns -5. It is appended
            // as the last part of the URL.
            return -5;
        }

        // 获取配置参数
        final IMConfig config = LVIMSDK.sharedInstance().getConfig();
        // Only the user ID is read from the config; the IM token below is looked up with it.
        if (config == null || config.invalid()) {
            return -6;
        }

        // 获取有效文件路径
        String c_filename = "";
        do {
            try {
                // Same scheme-stripping as in uploadFileToAS3; a string that does not parse leaves
                // the path empty and returns -7.
                c_filename = (new URI(filename)).getPath();
            } catch (Exception ex) {
                ex.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (c_filename == null || c_filename.isEmpty()) {
                return -7;
            }
        } while (false);

        // 获取有效的md5
        final String rawMD5 = IMHttpHelper.getFileMD5(c_filename);
        // The MD5 is upper-cased before use, and that form goes into the URL.
        final String fileMD5 = rawMD5 == null ? null : rawMD5.toUpperCase();
        if (fileMD5 == null || fileMD5.isEmpty()) {
            return -8;
        }

        // HTTP请求参数
        final Map<String, String> params = IMBaseHelper.getInstance().getHttpCommonParams();
        // The signature hashes, in this order, the IM token, the category key, the suffix, one
        // common parameter and the file-type name, and upper-cases the result. Changing the order
        // or any one part changes the signature.
        final String imToken = IMCore.getIMToken(config.mAppUserID);

        // 按服务类型选择上传分类
        String key = "";
        // Only chatroom, private and group services choose a key; log and crash services leave it
        // empty, so the key segment of the URL and signature is blank.
        if (serviceType == IM_UPLOAD_SERVICE_CHATROOM) {
            key = TextDecoder.a("", "");
        } else if (serviceType == IM_UPLOAD_SERVICE_PRIVATE) {
            key = TextDecoder.a("", "");
        } else if (serviceType == IM_UPLOAD_SERVICE_GROUP) {
            key = TextDecoder.a("", "");
        }

        // 签名
        final String sign = IMHttpHelper.getStringMD5(
                        TextHelper.newBuilderTriple(imToken, key, fileSuffix)
                        .append(params.get(TextDecoder.a("", "")))
                        .append(IM_UPLOAD_FILE_TYPES[fileType])
                        .toString())
                        .toUpperCase();

        // 上传请求结果
        final IMHttpClient.CMHttpEventListener eventListener = new IMHttpClient.CMHttpEventListener() {
            // Maps the HTTP result onto the IM listener. Transport failures, a missing JSON body
            // and parse exceptions all go to onCMHttpEventFailed.
            @Override
            public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
                if (null != listener) {
                    listener.onCMHttpEventFailed(request, response);
                }
            }

            @Override
            public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
                // 获取json
                final JSONObject json = response.getResponseJsonObject();
                // A body that does not parse as a JSON object counts as failure even though HTTP
                // succeeded.
                if (null == json) {
                    if (null != listener) {
                        listener.onCMHttpEventFailed(request, response);
                    }
                    return;
                }

                try {
                    // 解析错误码
                    final int code = json.getInt(TextDecoder.a("", ""));
                    // A code other than 200 in the body is still reported through the success
                    // callback, with an empty uuid and path, so listeners must check the code.
                    if (200 != code) {
                        if (null != listener) {
                            listener.onCMHttpUploadIMFileSuccessed(code, "", "");
                        }
                        return;
                    }

                    // 解析资源数据
                    final JSONArray array = json.getJSONArray(TextDecoder.a("", ""));
                    // An empty resource array also goes to the success callback with code 200 and
                    // empty strings.
                    if (array.length() <= 0) {
                        if (null != listener) {
                            listener.onCMHttpUploadIMFileSuccessed(code, "", "");
                        }
                        return;
                    }

                    // 获取资源信息
                    final JSONObject data = array.getJSONObject(0);
                    final String uuid = data.getString(TextDecoder.a("", ""));
                    final String path = data.getString(TextDecoder.a("", ""));
                    if (null != listener) {
                        listener.onCMHttpUploadIMFileSuccessed(code, uuid, path);
                    }
                } catch (Exception ex) {
                    if (null != listener) {
                        listener.onCMHttpEventFailed(request, response);
                    }
                }
            }
        };

        // 上传进度
        final IMHttpUploadFile.CMHttpUploadFileListener uploadListener = new IMHttpUploadFile.CMHttpUploadFileListener() {
            // Forwards each progress event to fileListener when it is non-null, so the caller may
            // pass null for either listener.
            @Override
            public void onCMHttpUploadFileBegan(IMHttpUploadFile file) {
                if (null != fileListener) {
                    fileListener.onCMHttpUploadFileBegan(file);
                }
            }

            @Override
            public void onCMHttpUploadFileCanceled(IMHttpUploadFile file, long reqid) {
                if (null != fileListener) {
                    fileListener.onCMHttpUploadFileCanceled(file, reqid);
                }
            }

            @Override
            public void onCMHttpUploadFileFailed(IMHttpUploadFile file, int error, long reqid) {
                if (null != fileListener) {
                    fileListener.onCMHttpUploadFileFailed(file, error, reqid);
                }
            }

            @Override
            public void onCMHttpUploadFileProgress(IMHttpUploadFile file, int total, int sent, long reqid) {
                if (null != fileListener) {
                    fileListener.onCMHttpUploadFileProgress(file, total, sent, reqid);
                }
            }

            @Override
            public void onCMHttpUploadFileSuccessed(IMHttpUploadFile file, long reqid) {
                if (null != fileListener) {
                    fileListener.onCMHttpUploadFileSuccessed(file, reqid);
                }
            }
        };

        // The URL is the upload base URL followed by fixed separators, each after a value: key,
        // file-type name, suffix, upper-case MD5, signature and ratio, in that order.
        final String url = TextHelper.newBuilder(IMBaseHelper.getInstance().getIMUploadFileURL())
                .append(TextDecoder.a("", ""))
                .append(key)
                .append(TextDecoder.a("", ""))
                .append(IM_UPLOAD_FILE_TYPES[fileType])
                .append(TextDecoder.a("", ""))
                .append(fileSuffix)
                .append(TextDecoder.a("", ""))
                .append(fileMD5)
                .append(TextDecoder.a("", ""))
                .append(sign)
                .append(TextDecoder.a("", ""))
                .append(limitRatio)
                .toString();

        // HTTP上传文件
        if (IMHttpHelper.easyUpload(
                null,
                url,
                params,
                null,
                TextDecoder.a("", ""),
                TextDecoder.a("", ""),
                c_filename,
                TextDecoder.a("", ""),
                eventListener,
                uploadListener)) {
            // True only means easyUpload accepted the request; success or failure arrives later
            // through the two listeners.
            return 0;
        }

        return -8;
    }

    /*
     * 查询上传Token
     * 返回: 0表示成功，非0表示失败
     * -1 不存在有效参数
     * -3 不存在HTTP客户端
     * -4 不存在上传参数
     * 其他: HTTP请求失败码减1000
     */
    private static int queryUploadToken(IMHttpConfig config, final IMUploaderContext ctx, final IMUploadTokenListener listener, boolean is_new_url) {
        // The config argument is passed straight to IMHttpRequest; uploadFileToAS3 passes null for
        // it.
        if (ctx == null || ctx.invalid()) {
            return -1;
        }

        // 请求客户端
        final IMHttpClient client = IMHttpClient.getInstance();
        if (null == client) {
            return -3;
        }

        // 请求参数
        final Map<String, String> params = makeQueryUploadTokenParams(ctx);
        // Returns null when the file is missing or empty, or when its MD5 cannot be read. On
        // success it has also stored the file size in ctx.mFileSize, which the transfer steps rely
        // on.
        if (null == params) {
            return -4;
        }

        // httpurlconnection
        IMHttpRequest request = new IMHttpRequest(config);
        // is_new_url selects between the two token URLs.
        request.initialize( 2,
                is_new_url ? IMBaseHelper.getInstance().getNewQueryUploadTokenS3URL() : IMBaseHelper.getInstance().getQueryUploadTokenS3URL() );
        request.putParams(params);

        // post returns at once with a submit code; one of the two callbacks below reports the
        // outcome later.
        final int ret = client.post(request, null, new IMHttpClient.CMHttpEventListener() {
            @Override
            public void onCMHttpEventFailed(final IMHttpRequest uri, final IMHttpResponse response) {
                // When a response object exists, its HTTP code and message are passed with -1000;
                // without one, -1001 is reported with HTTP code 0.
                do {
                    if (null == listener) {
                        break;
                    }

                    if (null != response) {
                        final int code = response.mResponseCode;
                        final String error = response.mResponseMessage;
                        listener.onIMUploadTokenFailed(-1000, TextDecoder.a("", ""), code, error);
                        break;
                    }

                    listener.onIMUploadTokenFailed(-1001, TextDecoder.a("", ""), 0, null);
                } while (false);
            }

            @Override
            public void onCMHttpEventSuccessed(final IMHttpRequest uri, final IMHttpResponse response) {
                // The success path can still fail: -2000 for no response, -2001 for an empty body
                // and -2002 when the JSON does not map to IMUploadTokenModel. The model's own
                // validity is checked by the caller.
                do {
                    if (null == listener) {
                        break;
                    }

                    // 获取反馈中的的json数据
                    if (null == response) {
                        listener.onIMUploadTokenFailed(-2000, TextDecoder.a("", ""), 0, null);
                        break;
                    }

                    final String json = response.getStringContent();
                    if (null == json || json.isEmpty()) {
                        listener.onIMUploadTokenFailed(-2001, TextDecoder.a("", ""), response.mResponseCode, response.mResponseMessage);
                        break;
                    }

                    // 解析
                    final IMUploadTokenModel model = IMJsonHelper.modelFromJson(json, IMUploadTokenModel.class);
                    if (null == model) {
                        listener.onIMUploadTokenFailed(-2002, TextDecoder.a("", ""), response.mResponseCode, response.mResponseMessage);
                        break;
                    }

                    listener.onIMUploadTokenQuerySuccessed(model);
                } while (false);
            }
        });
        // Submit failures are shifted by 1000, so a post return of -2 becomes -1002.
        if (ret != 0) {
            return ret - 1000;
        }

        return 0;
    }

    /*
     * 上传文件
     * 返回: 0表示成功，非0表示失败
     * -1 不存在有效参数
     * -2 不存在有效的上传数据模型
     * -3 不存在有效的上传数据字段
     * -10 底层网络连接初始化失败
     * -11 获取底层网络连接失败
     * -20 响应码并非200
     * 其他: transmitFileToS3失败码减10000
     */
    public static int transmitToS3(final IMUploaderContext ctx) {
        // Needs ctx.mUploadModel, set by the token callback, and ctx.mFileSize, set while building
        // the token parameters.
        if (null == ctx || ctx.invalid()) {
            return -1;
        }

        // 校验上传信息
        IMUploadTokenModel model = ctx.mUploadModel;
        if (model == null) {
            return -2;
        }

        // 校验字段信息
        IMUploadTokenModel.IMUploadTokenDataModel data = model.data;
        // The model's data supplies the upload URL data.ful, so an invalid data block stops the
        // upload before any connection is made.
        if (null == data || data.invalid()) {
            return -3;
        }

        // 初始化HTTP连接
        final IMHttpConnection connection = new IMHttpConnection();
        // Opens a connection to data.ful with a fixed method string, the S3 timeouts and a true
        // flag; connection.release is called on every exit path below.
        final int ret = connection.initialize(
                TextDecoder.a("", ""),
                data.ful,
                IMUploaderHelper.IM_AMAZON_S3_CONNECT_TIMEOUT,
                IMUploaderHelper.IM_AMAZON_S3_READ_TIMEOUT,
                true);
        // The nonzero init code goes into ctx.mTransmitError, so the failure callback message
        // carries it while the return code stays -10.
        if (ret != 0) {
            // 获取底层网络连接失败
            ctx.mTransmitError = androidx.appcompat.widget.c_2.m("", "", new StringBuilder(), ret);
            connection.release();
            return -10;
        }

        // Cast to HttpURLConnection so the status code can be read after the body is written.
        final HttpURLConnection urlconnection = (HttpURLConnection) connection.getConnection();
        if (null == urlconnection) {
            connection.release();
            return -11;
        }

        // 传输数据到s3
        ctx.mBeginUploadDataTimestamp = System.currentTimeMillis();
        do {
            // Inner codes are shifted by 10000: a changed file size (-5) becomes -10005, and a
            // stream failure (-30) becomes -10030.
            final int code = transmitFileToS3(urlconnection, ctx);
            if (code != 0) {
                // 传输数据到s3失败
                connection.release();
                return code - 10000;
            }
        } while (false);

        // 获取响应码
        int code = 0;
        // A thrown exception leaves code at 0 with its text in mTransmitError, and 0 then fails
        // the 200 check below with -20.
        do {
            try {
                code = urlconnection.getResponseCode();
            } catch (IOException ex) {
                // 捕捉到无法预知的异常
                ctx.mTransmitError = ex.toString();
                ex.printStackTrace();
            } catch (Exception ex) {
                // 捕捉到无法预知的异常
                ctx.mTransmitError = ex.toString();
                ex.printStackTrace();
            } catch (Throwable ts) {
                // 捕捉到更无法预知的异常
                ctx.mTransmitError = ts.toString();
                ts.printStackTrace();
            }
        } while (false);
        // Taken after the status is read, so the data interval covers sending the body and waiting
        // for the response.
        ctx.mEndUploadDataTimestamp = System.currentTimeMillis();

        // 释放网络资源
        connection.release();
        // Only exactly 200 counts as success; 201 or 204 also return -20.
        if (200 != code) {
            return -20;
        }

        return 0;
    }

    /*
     * 传输文件数据到s3
     * 返回: 0表示成功，非0表示失败
     * -1 不存在HTTP连接
     * -2 不存在有效的参数
     * -4 上传文件无效
     * -5 文件大小不匹配
     * -10 获取输入流失败
     * -20 获取输出流失败
     * -30 传输数据失败
     */
    private static int transmitFileToS3(URLConnection connection, final IMUploaderContext ctx) {
        // The caller owns the connection; this method opens and closes only the file stream and
        // the request body stream.
        if (null == connection) {
            return -1;
        }

        if (null == ctx || ctx.invalid()) {
            return -2;
        }

        // A size of 0 or less returns success without writing. makeQueryUploadTokenParams rejects
        // such files, so the normal path never reaches here with one.
        if (ctx.mFileSize <= 0) {
            return 0;
        }

        final File file = new File(ctx.mLocalFileName);
        // After the existence check, the length is compared with the size recorded at token time;
        // a file that grew or shrank since then returns -5 before anything is sent.
        if (!file.exists() || !file.isFile()) {
            return -4;
        }

        // 校验上传文件大小
        if (ctx.mFileSize != file.length()) {
            // 文件大小发生改变
            return -5;
        }

        // 获取文件输入流
        InputStream finput = null;
        // Each failure is caught and its text stored in mTransmitError, so a failed open shows up
        // as -10 along with a readable reason.
        do {
            try {
                finput = new FileInputStream(file);
            } catch (FileNotFoundException ex) {
                // 文件不存在：捕捉到无法预知的异常
                ctx.mTransmitError = ex.toString();
                ex.printStackTrace();
            } catch (Exception ex) {
                // 捕捉到无法预知的异常
                ctx.mTransmitError = ex.toString();
                ex.printStackTrace();
            } catch (Throwable ts) {
                // 捕捉到更无法预知的异常
                ctx.mTransmitError = ts.toString();
                ts.printStackTrace();
            }
        } while (false);
        if (null == finput) {
            // 获取输入流失败
            return -10;
        }

        // The output stream is taken only after the input opens; when it cannot be taken, the
        // input is closed before returning -20.
        OutputStream output = null;
        do {
            try {
                // 获取文件输出流
                output = connection.getOutputStream();
            } catch (IOException ex) {
                // 捕捉到无法预知的异常
                ctx.mTransmitError = ex.toString();
                ex.printStackTrace();
            } catch (Exception ex) {
                // 捕捉到无法预知的异常
                ctx.mTransmitError = ex.toString();
                ex.printStackTrace();
            } catch (Throwable ts) {
                // 捕捉到更无法预知的异常
                ctx.mTransmitError = ts.toString();
                ts.printStackTrace();
            }
        } while (false);
        if (null == output) {
            do {
                // 获取输出流失败
                try {
                    finput.close();
                } catch (IOException ex) {
                    // 捕捉到无法预知的异常（IO失败）
                    ex.printStackTrace();
                } catch (Exception ex) {
                    // 捕捉到无法预知的异常
                    ex.printStackTrace();
                } catch (Throwable ts) {
                    // 捕捉到更无法预知的异常
                    ts.printStackTrace();
                }
            } while (false);

            return -20;
        }

        // The result is held until both streams are closed, so they are closed whether the
        // transfer succeeded or not.
        final int res = transmitStreamToS3(finput, output, ctx);

        do {
            // 释放资源
            try {
                finput.close();
            } catch (IOException ex) {
                // 捕捉到无法预知的异常（IO失败）
                ex.printStackTrace();
            } catch (Exception ex) {
                // 捕捉到无法预知的异常
                ex.printStackTrace();
            } catch (Throwable ts) {
                // 捕捉到更无法预知的异常
                ts.printStackTrace();
            }
        } while (false);

        do {
            try {
                output.close();
            } catch (IOException ex) {
                // 捕捉到无法预知的异常（IO失败）
                ex.printStackTrace();
            } catch (Exception ex) {
                // 捕捉到无法预知的异常
                ex.printStackTrace();
            } catch (Throwable ts) {
                // 捕捉到更无法预知的异常
                ts.printStackTrace();
            }
        } while (false);

        // Any nonzero stream code becomes -30; the underlying reason is kept only in
        // mTransmitError.
        if (0 != res) {
            // 传输数据到s3失败
            return -30;
        }

        return 0;
    }

    /*
     * 传输文件数据流到s3
     * 返回: 0表示成功，非0表示失败
     * -1 不存在输入流或输出流
     * -2 不存在有效的参数
     * -10 数据未完整传输
     */
    private static int transmitStreamToS3(InputStream input, OutputStream output, final IMUploaderContext ctx) {
        // The streams are owned and closed by transmitFileToS3, not here.
        if (null == input || null == output) {
            return -1;
        }

        if (null == ctx || ctx.invalid()) {
            return -2;
        }

        // Same zero-size rule as the caller, returning success without writing.
        if (ctx.mFileSize <= 0) {
            return 0;
        }

        // Copies in 40960-byte chunks; for example, a 100000-byte file takes reads of 40960, 40960
        // and 18080, with three progress callbacks at 40960, 81920 and 100000.
        byte[] buffer = new byte[1024*40];
        // The counter is reset so progress starts from zero for each transfer attempt.
        ctx.mCompleted = 0;

        // 读取数据
        while (ctx.mCompleted < ctx.mFileSize) {
            // 读取数据
            int length = 0;
            try {
                // Read and write errors stop the loop with their text saved, leaving mCompleted
                // short of mFileSize.
                length = input.read(buffer);
            } catch (IOException ex) {
                // 捕捉到无法预知的异常
                ctx.mTransmitError = ex.toString();
                ex.printStackTrace();
                break;
            } catch (Exception ex) {
                // 捕捉到无法预知的异常
                ctx.mTransmitError = ex.toString();
                ex.printStackTrace();
                break;
            } catch (Throwable ts) {
                // 捕捉到更无法预知的异常
                ctx.mTransmitError = ts.toString();
                ts.printStackTrace();
                break;
            }

            // End of file before mFileSize bytes ends the loop early; the completion check below
            // then decides the result.
            if (-1 == length) {
                // 读取完毕
                break;
            }

            // A zero-length read sends nothing and tries again, leaving the counter unchanged.
            if (0 == length) {
                // 读不出数据
                continue;
            }

            // 传输数据
            try {
                output.write(buffer, 0, length);
            } catch (IOException ex) {
                // 捕捉到无法预知的异常
                ctx.mTransmitError = ex.toString();
                ex.printStackTrace();
                break;
            } catch (Exception ex) {
                // 捕捉到无法预知的异常
                ctx.mTransmitError = ex.toString();
                ex.printStackTrace();
                break;
            } catch (Throwable ts) {
                // 捕捉到更无法预知的异常
                ctx.mTransmitError = ts.toString();
                ts.printStackTrace();
                break;
            }

            // Progress is reported only after a chunk is fully written, so the listener never sees
            // bytes that failed to send.
            ctx.mCompleted += length;
            ctx.callbackProgress();
        }


        // 是否成功完成
        if (ctx.isCompleted()) {
            // The loop stops on reaching mFileSize, on end of file or on an error; ctx.isCompleted
            // decides which of these counts as success.
            return 0;
        }

        return -10;
    }

    // 返回请求参数
    // 返回null表示不存在有效的上传参数
    private static Map<String, String> makeQueryUploadTokenParams(final IMUploaderContext ctx) {
        // Besides building the map, this sets ctx.mFileSize and may fill ctx.mLocalFileMD5, both
        // of which the transfer steps read later.
        if (null == ctx || ctx.invalid()) {
            return null;
        }

        // 获取文件长度
        final File file = new File(ctx.mLocalFileName);
        if (!file.exists() || !file.isFile()) {
            return null;
        }

        // The size is captured here, before the upload, and transmitFileToS3 compares the file
        // against it to detect changes.
        ctx.mFileSize = file.length();
        if (ctx.mFileSize <= 0) {
            return null;
        }

        // HTTP请求参数
        Map<String, String> params = IMBaseHelper.getInstance().getHttpCommonParams();
        // Falls back to an empty map, so the request still carries the upload fields even without
        // common parameters.
        if (null == params) {
            params = new HashMap<>();
        }

        // 校验文件MD5是否存在
        if (null == ctx.mLocalFileMD5 || ctx.mLocalFileMD5.isEmpty()) {
            // The MD5 is read again only when missing; uploadFileToAS3 has always set it, so this
            // path matters for other callers.
            ctx.mLocalFileMD5 = IMHttpHelper.getFileMD5(ctx.mLocalFileName);
            if (null == ctx.mLocalFileMD5 || ctx.mLocalFileMD5.isEmpty()) {
                return null;
            }
        }

        // 组装请求参数
        // 用户ID
        final String userID = androidx.appcompat.widget.c_2.p(new StringBuilder(), ctx.mUserID, "");
        // Each context field below is put under its own fixed key; together they identify the
        // user, app, service and file.
        params.put(TextDecoder.a("", ""), userID);

        // 应用标识
        final String appID = androidx.appcompat.widget.c_2.p(new StringBuilder(), ctx.mAppID, "");
        params.put(TextDecoder.a("", ""), appID);

        // 应用密钥
        final String appKey = androidx.appcompat.widget.c_2.p(new StringBuilder(), ctx.mAppKey, "");
        params.put(TextDecoder.a("", ""), appKey);

        // 服务类型
        final String serviceName = androidx.appcompat.widget.c_2.p(new StringBuilder(), ctx.mServiceName, "");
        params.put(TextDecoder.a("", ""), serviceName);

        // 文件类型
        final String fileType = androidx.appcompat.widget.c_2.p(new StringBuilder(), ctx.mFileType, "");
        params.put(TextDecoder.a("", ""), fileType);

        // 文件后缀
        final String fileSuffix = androidx.appcompat.widget.c_2.p(new StringBuilder(), ctx.mFileSuffix, "");
        params.put(TextDecoder.a("", ""), fileSuffix);

        // 文件大小
        final String fileSize = TextHelper.appendAndToString(new StringBuilder(), ctx.mFileSize, "");
        // Sends the size measured above, the same value later compared against the file before
        // transfer.
        params.put(TextDecoder.a("", ""), fileSize);

        // 文件MD5
        final String fileMd5 = androidx.appcompat.widget.c_2.p(new StringBuilder(), ctx.mLocalFileMD5, "");
        params.put(TextDecoder.a("", ""), fileMd5);

        // Returns the map with the common parameters plus the eight upload fields.
        return params;
    }
}
