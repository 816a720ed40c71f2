/*
 * WCSessionStore that keeps session states in a concurrent map keyed by id and mirrors them to a
 * JSON file through Moshi. The file is read only once, in the constructor. After that, list and
 * load read only the map, while store and remove update the map and then rewrite the whole file.
 */
package org.teldevo.impls

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as MoshiTypes
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.teldevo.nullOnThrow

class FileWCSessionStore(private val storageFile: File, moshi: Moshi) : WCSessionStore {
    private val adapter =
        moshi.adapter<Map<String, WCSessionStore.State>>(MoshiTypes.newParameterizedType(Map::class.java, String::class.java, WCSessionStore.State::class.java))

    private val currentStates = ConcurrentHashMap<String, WCSessionStore.State>()

    init {
        // Only the parse is wrapped in nullOnThrow, so a failure to read the file propagates from
        // the constructor. Bad JSON, or a JSON null, leaves the store empty.
        val storeContent = storageFile.readText()
        val currentContent = nullOnThrow { adapter.fromJson(storeContent) }
        currentContent?.let { currentStates.putAll(it) }
    }

    private fun writeToFile() {
        // Serializes the entire map on every call, not just the entry that changed.
        storageFile.writeText(adapter.toJson(currentStates))
    }

    override fun list(): List<WCSessionStore.State> {
        // Returns a copy, so later store or remove calls do not change the returned list.
        return currentStates.values.toList()
    }

    override fun load(id: String): WCSessionStore.State? {
        return currentStates[id]
    }

    override  fun remove(id: String) {
        currentStates.remove(id)
        writeToFile()
    }

    override  fun store(id: String, state: WCSessionStore.State) {
        currentStates[id] = state
        writeToFile()
    }
}
