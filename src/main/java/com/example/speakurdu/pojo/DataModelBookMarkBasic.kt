package com.example.speakurdu.pojo

/**
 * A bookmarked learning row. type is the name of the topic that lists it; index is the bookmark's
 * own row key.
 */
data class DataModelBookMarkBasic(
    var id: Int = 0,
    var category: String = "",
    var english: String = "",
    var urdu: String = "",
    var type: String = "",
    var index: Int = 0
)
