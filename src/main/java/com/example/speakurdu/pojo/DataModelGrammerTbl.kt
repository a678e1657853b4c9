/*
 * Plain class rather than a data class, so equals uses identity; id defaults to 1 and the three
 * strings default to empty.
 */
package com.example.speakurdu.pojo

class DataModelGrammerTbl(var id:Int= 1, var word:String="", var urduMeaning:String="", var Favourite:String="")
