/*
 * Mutable data class with an Int id that defaults to 1, plus four strings that default to empty.
 */
package com.example.speakurdu.pojo

data class  DataModelBasic (var id:Int= 1, var category:String="", var letter:String="", var translation:String="", var desc:String="")
