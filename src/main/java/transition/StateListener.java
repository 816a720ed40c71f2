/*
 * TimedAnimator calls onShow on each tick and onReset during reset, both with the shared
 * AnimState.
 */
package transition;

// 动画状态监听器接口
public interface StateListener {
    void onShow(AnimState state);
    void onReset(AnimState state);
    void onChange(AnimState state);
}
