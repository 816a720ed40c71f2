/*
 * A queued element paired with its sender's continuation. Unlinking it through tryRemove passes
 * the element to onUndeliveredElement. If the handler fails, the resulting exception goes to the
 * coroutine exception handling of the sender's context instead of escaping.
 */
package app.outcome;

import app.coroutine.CancellableContinuation;
import app.util2.ChatUtils;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.UndeliveredElementException;
import app.recording.ImageLoadInfo;

public final class SendElementUndelivered<E> extends ImageLoadInfo<E> {

    @JvmField
    public final Function1<E, Unit> onUndeliveredElement;

    public SendElementUndelivered(E element, CancellableContinuation<? super Unit> cont, Function1<? super E, Unit> onUndeliveredElement) {
        super(element, cont);
        this.onUndeliveredElement = (Function1<E, Unit>) onUndeliveredElement;
    }

    @Override
    public boolean tryRemove() {
        // Nothing is reported when the unlink fails.
        if (!super.tryRemove())
            return false;
        onCancelled();
        return true;
    }

    @Override
    public void onCancelled() {
        Function1<E, Unit> handler = this.onUndeliveredElement;
        E value = this.element;
        CoroutineContext context = cont.getContext();
        // The handler's failure comes back as a returned exception, which is routed through the
        // context rather than thrown from tryRemove.
        UndeliveredElementException ex =
                ChatUtils.safeInvokeOnUndelivered(handler, value, null);
        if (ex != null)
            ChatUtils.handleCoroutineException(context, ex);
    }
}
