/*
 * Mutable data class pairing a name string with an Int icon that defaults to 1.
 */
package com.example.speakurdu.pojo

data class DataModel (
    var name: String= "",
    var icon:Int= 1
)
