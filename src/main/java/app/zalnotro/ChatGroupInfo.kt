/*
 * Pairs a group code with its chat and leave-message group ids.
 */
package app.zalnotro

data class ChatGroupInfo(
    val code: Int,
    val groupId: String,
    val leaveGroupId: String
)
