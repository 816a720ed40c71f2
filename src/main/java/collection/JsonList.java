package collection;

import java.util.List;

import org.json.JSONArray;

/**
 * 支持 List 的访问方式, 同时外部可获取底层 JSONArray
 */
public interface JsonList<T> extends List<T> {

    /**
     * 取出底层 JSONArray
     */
    JSONArray getInnerJSONArray();
}
