package com.example.speakurdu.pojo

/**
 * A bookmarked dictionary word: id is the bookmark's own row key, saveId the word's id.
 */
data class BookMarkDataModel(var id: Int = 0, var saveId: String = "", var word: String = "", var meaning: String = "")
