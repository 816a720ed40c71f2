/*
 * Abstract base for main-thread coroutine dispatchers.
 */
package app.dispatch4

import kotlinx.coroutines.MainCoroutineDispatcher

abstract class DispatcherBase : MainCoroutineDispatcher()
