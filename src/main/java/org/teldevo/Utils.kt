package org.teldevo

/**
 * Runs [func] and returns null instead of propagating an exception.
 */
fun<T> nullOnThrow(func: () -> T?): T? {
    return try {
        func()
    } catch (e: Exception) {
        null
    }
}
