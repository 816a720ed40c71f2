package app.filter2;

/**
 * 屏蔽词检测接口
 */
public interface WordFilter {

    /**
     * 检查输入文字中有不是有屏蔽词
     *
     * @param text 输入文字
     * @return 是否含有屏蔽词
     */
    boolean hasForbiddenWord(String text, String lang);

    /**
     * 清除缓存（重新加载词库）
     */
    void clear();
}
