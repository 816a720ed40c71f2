package app.json.model2

/**
 * A single config entry.
 */
data class ConfigEntry(
    val title: String,
    var summary: String,
    val iconUrl: String,
    val sortOrder: Int,
    val category: String,
    val timestamp: Long,
    val rank: Int,
    val enabled: Boolean,
    val visible: Boolean,
    val kind: Int,
    val pinned: Boolean,
    val hidden: Boolean,
    val locked: Boolean,
    val sticky: Boolean,
)
