package app.model12;

/**
 * 这个接口表示一个优先级
 */
public interface Prioritized {
    /**
     * 这里返回一个int整数表示等级(优先级)
     */
    int getPriority();
}
