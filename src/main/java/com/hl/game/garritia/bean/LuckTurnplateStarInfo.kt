package com.hl.game.garritia.bean

/**
 * 转盘星级信息: the star level with its progress (current / target value), the stars earned, when the
 * stars run out (endTime, in seconds) and the countdown to it, and the line shown with them.
 */
class LuckTurnplateStarInfo {
    @JvmField
    var starLevel: Int = 0
    @JvmField
    var currentValue: Long = 0L
    @JvmField
    var targetValue: Long = 0L
    @JvmField
    var starCount: Int = 0
    @JvmField
    var count: Int = 0
    @JvmField
    var endTime: Long = 0L
    @JvmField
    var countdown: Long = 0L
    @JvmField
    var message: String = ""
    @JvmField
    var status: Int = 0
}
