package rmg.droid.hitfm.ui.progress

/**
 * What a screen shows when it has no data; a screen that returns null has no empty state.
 */
class EmptyBundle
