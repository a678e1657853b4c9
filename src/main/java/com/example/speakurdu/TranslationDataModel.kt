/*
 * Mutable data class holding paired input and output names, texts and codes, each defaulting to an
 * empty string.
 */
package com.example.speakurdu

data class TranslationDataModel(
    var inputcountryName: String = "",
    var outPutCountryName: String = "",
    var inputText: String = "",
    var outText: String = "",
    var inputCode: String = "",
    var outPutCode: String = ""
)
