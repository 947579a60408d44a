package rmg.droid.hitfm.data.model

/**
 * A station in the station list carries exactly a channel's fields, so both names stand for one class.
 */
typealias StantionItems = Channel
