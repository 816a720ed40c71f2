package busevents

/**
 * Posted when the user's level went up: the first commit's IndexFlagParam, which the level-up letter in chat and the
 * live-end page post and the home page takes under this name (isHigh for the high levels, level when known).
 */
typealias LevelUpEvent = app.selvitec.params.IndexFlagParam
