package app.bootstrap

import app.listener2.Callback
import com.hl.common.http.HttpMsg
import network.DataCallback
import java.util.HashMap

/**
 * Hands what a request of the network check brought back to its callback (LogManager.upload): 1 and the parsed
 * configuration (JsonToResultMapper), or 2 and null when the request failed or its answer could not be read.
 * As a plain message's listener it reads the text answer itself; in an HttpRequest's callback field it takes the data.
 */
class HttpCallbackHandler(@JvmField val msg: HttpMsg, @JvmField val callback: Callback?) :
    HttpMsg.ResponseListener(), DataCallback {

    override fun onStringResponse(code: Int, headers: HashMap<String, String>?, length: Int, content: String?, requestId: Int) {
        if (msg.canceled) {
            return
        }
        if (code < 200 || code >= 300 || content == null) {
            callback?.onResult(2, null)
            return
        }
        val result = try {
            JsonToResultMapper.parse(content)
        } catch (e: Exception) {
            null
        }
        callback?.onResult(if (result != null) 1 else 2, result)
    }

    override fun onPrepareError(exception: Exception?) {
        callback?.onResult(2, null)
    }

    override fun onError(exception: Exception?) {
        callback?.onResult(2, null)
    }

    override fun onSocketTimeOut(exception: Exception?) {
        callback?.onResult(2, null)
    }

    override fun onDataLoaded(status: Int, data: Any?) {
        callback?.onResult(status, data)
    }
}
