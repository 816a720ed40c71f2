/*
 * A Runnable that stores a target and four arguments untyped and, when run, casts them to the
 * parameter types of one of two calls chosen by kind: 0 passes them all to OidcSecurityUtil.a,
 * while any other value calls shutdown on the target as a RequestExecutor. Callers must supply
 * values of the types that kind needs, or the casts throw inside run().
 */
package app.task4

import app.callback2.Rule
import app.condition.ConditionState
import app.condition.ItemKey
import com.facebook.internal.security.OidcSecurityUtil
import kotlin.jvm.internal.Ref
import request.RequestExecutor
import rule.Security
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class TaskRunnable(instance: Any?, obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?, i: Int) : Runnable {
    val kind: Int
    val target: Any?
    val ref: Any?
    val key: Any?
    val lock: Any?
    val condition: Any?

    override fun run() {
        when (kind) {
            0 -> OidcSecurityUtil.a(target as URL?, ref as Ref.ObjectRef<*>?, key as String?, lock as ReentrantLock?, condition as Condition?)
            else -> (target as RequestExecutor).shutdown(ref as Rule?, key as ItemKey?, lock as ConditionState?, condition as Array<Security>?)
        }
    }

    init {
        this.kind = i
        this.target = instance
        this.ref = obj
        this.key = obj2
        this.lock = obj3
        this.condition = obj4
    }
}
