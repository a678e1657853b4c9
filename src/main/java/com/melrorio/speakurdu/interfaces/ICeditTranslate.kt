/*
 * Declares editDialog for text, with an empty default body that implementers may leave as is.
 */
package com.melrorio.speakurdu.interfaces

interface ICeditTranslate {
    fun editDialog(text: String){

    }
}
