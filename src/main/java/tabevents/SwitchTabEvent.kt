package tabevents

/**
 * Asks the home screen to show a tab (and, on the social tab, one of its pages): the first commit's SocialPageState,
 * which in-app links post and the home page takes under this name (type, socialTab, worldValue).
 */
typealias SwitchTabEvent = app.social.tab.SocialPageState
