/*
 * Callbacks for task state changes; T is the result type passed to onFinish along with the
 * progress.
 */
package download;

import com.sobot.chat.core.http.model.SobotProgress;

public interface TaskListener<T> {

    void onStart(SobotProgress info);

    void onReset(SobotProgress info);

    void onError(SobotProgress info);

    void onFinish(T t,SobotProgress info);

    void onRemove(SobotProgress info);

}
