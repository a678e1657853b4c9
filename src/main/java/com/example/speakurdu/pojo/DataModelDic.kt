package com.example.speakurdu.pojo

/**
 * A dictionary word and its Urdu meaning; all defaults make DataModelDic() valid.
 */
data class DataModelDic(var id: Int = 0, var word: String = "", var meaning: String = "")
