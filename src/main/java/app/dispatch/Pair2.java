package app.dispatch;

/**
 * 简单二元组（2 个 int）
 */
public class Pair2 {
    public int first;
    public int second;
}
