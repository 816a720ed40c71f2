package presenter;

/**
 * 分页数据演示层接口定义
 */
public interface PagedPresenter<T, K> {

}
