package guide2;

/**
 * 步骤回调事件
 */
public interface StepEvent {
}
