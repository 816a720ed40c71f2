/*
 * Runs HTTP requests asynchronously on three IMHttpThreadPool instances: one for uploads, one for
 * downloads, and one shared by GET and POST. Each public call checks the request and queues it
 * with an executor. The executor stores the listener on the task and runs one of the perform*Task
 * methods. Each of those methods stamps the request time, opens an IMHttpConnection, runs the
 * operation and releases the connection. It then reports through callbackEventFailed or
 * callbackEventSuccessed, both of which always close the response's output stream.
 */
package com.im.imhttp;

import app.lang.KeyCombiner;

public class IMHttpClient {

    //成员变量
	private static IMHttpClient			singleton = null;           /**< 全局单例. */
    private IMHttpThreadPool        mUploadThreadPool;          /**< 上传队列. */
    private IMHttpThreadPool        mDownloadThredPool;         /**< 下载队列. */
    private IMHttpThreadPool        mLogicThreadPool;           /**< 逻辑队列. */

    //单例方法
    public static IMHttpClient getInstance() {
        // Creates the shared instance on first call; the second check under the class lock stops
        // two threads that passed the first check from each constructing one.
        if (singleton == null) {
            synchronized (IMHttpClient.class) {
                if (singleton == null) {
                    singleton = new IMHttpClient();
                }
            }
        }
        return singleton;
    }

    //内核方法
    private  int     performDownloadTask(IMHttpThreadPool.CMHttpThreadTask task) {
        //基本检测
        if (task == null || task.mRequest == null) {
            // A null task or request returns -1 before any callback, so the listener is never
            // told.
            return  -1;
        }
        // A response is created when the caller passed none, so the callbacks always have an
        // object to fill and close.
        if (task.mResponse == null) {
            task.mResponse = new IMHttpResponse();
        }
        task.mRequest.mRequestTimestamp = System.currentTimeMillis();
        //创建连接
        IMHttpConnection  connection = new IMHttpConnection();
        int ret = connection.initialize(task.mRequest);
        if (ret != 0) {
            // Only the download path records the connection's init error in the request's monitor
            // data.
            task.mRequest.mMonitorData.ecode = ret;
            connection.release();
            callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, ret, KeyCombiner.combine("", ""));
            // -10 means setup failed and -20 means the transfer failed. The executors here discard
            // these values; the listener sees the connection's own code in mErrorCode instead.
            return  -10;
        }
        //执行下载
        ret = connection.performDownload(task.mRequest, task.mResponse);
        if (ret != 0) {
            connection.release();
            callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, ret, KeyCombiner.combine("", ""));
            return  -20;
        }
        // The connection is released before the listener runs, on both the success and the failure
        // paths.
        connection.release();
        callbackEventSuccessed(task.mEventListener, task.mRequest, task.mResponse);
        //返回结果
        return  0;
    }
    private  int     performGETTask(IMHttpThreadPool.CMHttpThreadTask task) {
        //基本检测
        if (task == null || task.mRequest == null) {
            return  -1;
        }
        if (task.mResponse == null) {
            task.mResponse = new IMHttpResponse();
        }
        task.mRequest.mRequestTimestamp = System.currentTimeMillis();
        //创建连接
        IMHttpConnection  connection = new IMHttpConnection();
        int ret = connection.initialize(task.mRequest);
        if (ret != 0) {
            connection.release();
            callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, ret, KeyCombiner.combine("", ""));
            return  -10;
        }
        //执行请求
        ret = connection.performGET(task.mRequest, task.mResponse);
        if (ret != 0) {
            connection.release();
            callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, ret, KeyCombiner.combine("", ""));
            return  -20;
        }
        connection.release();
        callbackEventSuccessed(task.mEventListener, task.mRequest, task.mResponse);
        //返回结果
        return  0;
    }
    private  int     performPOSTTask(IMHttpThreadPool.CMHttpThreadTask task) {
        //基本检测
        if (task == null || task.mRequest == null) {
            return  -1;
        }
        if (task.mResponse == null) {
            task.mResponse = new IMHttpResponse();
        }
        task.mRequest.mRequestTimestamp = System.currentTimeMillis();
        //创建连接
        IMHttpConnection  connection = new IMHttpConnection();
        int ret = connection.initialize(task.mRequest);
        if (ret != 0) {
            connection.release();
            callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, ret, KeyCombiner.combine("", ""));
            return  -10;
        }
        //执行请求
        ret = connection.performPOST(task.mRequest, task.mResponse, null);
        if (ret != 0) {
            connection.release();
            callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, ret, KeyCombiner.combine("", ""));
            return  -20;
        }
        connection.release();
        callbackEventSuccessed(task.mEventListener, task.mRequest, task.mResponse);
        //返回结果
        return  0;
    }
    private  int     performUploadTask(IMHttpThreadPool.CMHttpThreadTask task) {
        //基本检测
        if (task == null || task.mRequest == null) {
            return  -1;
        }
        if (task.mResponse == null) {
            task.mResponse = new IMHttpResponse();
        }
        task.mRequest.mRequestTimestamp = System.currentTimeMillis();
        //创建连接
        IMHttpConnection  connection = new IMHttpConnection();
        int ret = connection.initialize(task.mRequest);
        if (ret != 0) {
            connection.release();
            callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, ret, KeyCombiner.combine("", ""));
            return  -10;
        }
        //执行上传
        ret = connection.performPOST(task.mRequest, task.mResponse, task.mUploadListener);
        if (ret != 0) {
            connection.release();
            callbackEventFailed(task.mEventListener, task.mRequest, task.mResponse, ret, KeyCombiner.combine("", ""));
            return  -20;
        }
        connection.release();
        callbackEventSuccessed(task.mEventListener, task.mRequest, task.mResponse);
        //返回结果
        return  0;
    }
    private  void    callbackEventFailed(final CMHttpEventListener listener, final IMHttpRequest request, IMHttpResponse response, int code, String message) {
        // Without a listener or request, no fields are set but the output stream is still closed.
        // Otherwise the timestamp, code and message are set before the listener runs, and the
        // stream closes only after the listener returns.
        if (listener == null || request == null) {
            response.closeOutputStream();
            return;
        }
        response.mResponseTimestamp = System.currentTimeMillis();
        response.mErrorCode = code;
        response.mErrorMsg  = message;
        listener.onCMHttpEventFailed(request, response);
        response.closeOutputStream();
    }
    private  void    callbackEventSuccessed(final CMHttpEventListener listener, final IMHttpRequest request, IMHttpResponse response) {
        // Same order as callbackEventFailed, without the error fields.
        if (listener == null || request == null) {
            response.closeOutputStream();
            return;
        }
        response.mResponseTimestamp = System.currentTimeMillis();
        listener.onCMHttpEventSuccessed(request, response);
        response.closeOutputStream();
    }
    
    //构造函数
    public IMHttpClient() {
        // GET and POST share mLogicThreadPool, while uploads and downloads each get their own
        // pool; the upload pool is created with a different first argument.
        mUploadThreadPool   = new IMHttpThreadPool(0, 4);
        mDownloadThredPool  = new IMHttpThreadPool(2, 4);
        mLogicThreadPool    = new IMHttpThreadPool(2, 4);
    }

    //操作接口
    public  int     download(final IMHttpRequest request, final IMHttpResponse response, final CMHttpEventListener listener) {
        // Returns -1 for a null or invalid request, -2 if the pool refuses the task, and 0 once it
        // is queued. The outcome of the transfer itself reaches the caller only through the
        // listener.
        if (request == null || request.isInvalid()) {
            return  -1;
        }
        boolean ret = mDownloadThredPool.pushTask(request, response, new IMHttpThreadPool.CMHttpThreadTaskExecutor() {
            public void onCMHttpExecuteTask(IMHttpThreadPool.CMHttpThreadTask task) {
                if (task != null) {
                    // pushTask takes only the request and response, so the listener is attached to
                    // the task here, just before the perform method runs.
                    task.mEventListener = listener;
                    performDownloadTask(task);
                }
            }
        });
        if (ret == false) {
            return  -2;
        }
        return  0;
    }
    public  int     get(final IMHttpRequest request, final IMHttpResponse response, final CMHttpEventListener listener) {
        if (request == null || request.isInvalid()) {
            return  -1;
        }
        boolean ret = mLogicThreadPool.pushTask(request, response, new IMHttpThreadPool.CMHttpThreadTaskExecutor() {
            public void onCMHttpExecuteTask(IMHttpThreadPool.CMHttpThreadTask task) {
                if (task != null) {
                    task.mEventListener = listener;
                    performGETTask(task);
                }
            }
        });
        if (ret == false) {
            return  -2;
        }
        return  0;
    }
    public  int     post(final IMHttpRequest  request, final IMHttpResponse  response, final CMHttpEventListener listener) {
        if (request == null || request.isInvalid()) {
            return  -1;
        }
        boolean ret = mLogicThreadPool.pushTask(request, response, new IMHttpThreadPool.CMHttpThreadTaskExecutor() {
            public void onCMHttpExecuteTask(IMHttpThreadPool.CMHttpThreadTask task) {
                if (task != null) {
                    task.mEventListener = listener;
                    performPOSTTask(task);
                }
            }
        });
        if (ret == false) {
            return  -2;
        }
        return  0;
    }
    public  int     upload(final IMHttpRequest           request,
                           final IMHttpResponse          response,
                           final CMHttpEventListener mEventListener,
                           final IMHttpUploadFile.CMHttpUploadFileListener mUploadListener) {
        if (request == null || request.isInvalid()) {
            return  -1;
        }
        boolean ret = mUploadThreadPool.pushTask(request, response, new IMHttpThreadPool.CMHttpThreadTaskExecutor() {
            public void onCMHttpExecuteTask(IMHttpThreadPool.CMHttpThreadTask task) {
                if (task != null) {
                    task.mEventListener = mEventListener;
                    // Both listeners are attached here because the task is built by pushTask
                    // without them.
                    task.mUploadListener = mUploadListener;
                    performUploadTask(task);
                }
            }
        });
        if (ret == false) {
            return  -2;
        }
        return  0;
    }

    
    //回调接口
    public interface CMHttpEventListener {
        /**
         * Called from a perform*Task method after the response's timestamp is set, and on failure
         * its code and message too, and before its output stream is closed.
         */
        void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response);
        void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response);
    }
}
