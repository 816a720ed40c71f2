package app.json.model2

import app.net6.AppConfig
import com.hl.common.http.HttpManager
import network.DataCallback
import network.HttpRequest
import network.ResultHandler
import org.json.JSONObject
import util.strings.StringDecoder

object ApiRequests {
    /**
     * Sends a standard query request using default params.
     * 发送使用默认参数的标准查询请求
     *
     * @param query    查询词/关键字
     * @param page     页码
     * @param pageSize 每页大小
     * @param callback 回调接口
     */
    @JvmStatic
    fun sendRequest(query: String, page: Int, pageSize: Int, callback: DataCallback) {
        // 默认传入空字符串作为 provider 参数
        sendRequestWithTag(query, null, "", page, pageSize, callback)
    }

    /**
     * Sends a request with a specific custom tag or parameter.
     * 发送带有特定自定义标签或参数的请求
     *
     * @param query    查询词
     * @param tag      自定义标签
     * @param page     页码
     * @param pageSize 每页大小
     * @param callback 回调接口
     */
    @JvmStatic
    fun sendRequestWithTag(query: String, tag: String?, provider: String, page: Int, pageSize: Int, callback: DataCallback) {
        val url: String = AppConfig.getRootUrl() + StringDecoder.decode("", "")
        // 1. 组装请求参数
        val params: Array<Pair<String, String>> = arrayOf(
            Pair(StringDecoder.decode("", ""), provider),
            Pair(StringDecoder.decode("", ""), query),
            Pair(StringDecoder.decode("", ""), page.toString()),
            Pair(StringDecoder.decode("", ""), pageSize.toString())
        )

        // 2. 构建 HttpRequest
        val handler = ResultHandler(ResponseMapper.Companion.instance)
        val request = HttpRequest(url, handler, *params)

        request.callback = callback
        request.tag = tag

        // 3. join request queue
        HttpManager.getInstance().enqueue(request)
    }

    /**
     * A simple factory/mapper class implementing the function interface.
     */
    private class ResponseMapper : (JSONObject) -> ConfigGroup {

        companion object {
            @JvmField
            val instance: ResponseMapper = ResponseMapper()
        }

        /**
         * Maps the JSON input to a ConfigGroup (the data the request's callers read).
         * * @param t The input JSON object.
         * @return The resulting ConfigGroup.
         */
        override fun invoke(t: JSONObject): ConfigGroup {
            return ConfigGroup(t)
        }
    }
}
