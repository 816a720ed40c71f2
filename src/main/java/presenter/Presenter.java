package presenter;

/**
 * 数据演示层接口定义
 */
public interface Presenter<T> {
}
