package app.dialog.chat

/**
 * The user's room-info page is written as room.RoomInfoFragment (newInstance, bindData, info, loadData, userId/userName,
 * BackClickListener); the files that name it IncomeFragment reach that class under this name.
 */
typealias IncomeFragment = room.RoomInfoFragment
