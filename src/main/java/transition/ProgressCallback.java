/*
 * StateNotifier calls this with AnimState's scale at the moment it runs.
 */
package transition;

// 缩放值回调接口
public interface ProgressCallback {
    void onProgress(float scale);
}
