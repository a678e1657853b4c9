/*
 * Integer codes for the custom keys that the input method's onKey switch matches to change
 * layouts, start speech input or send Enter; a code that no case matches is committed as a
 * character.
 */
package com.melrorio.speakurdu.helper;

public class KeyCodes {

    public static final int QWERTY = -99;
    public static final int URDUSHIFT = -98;
    public static final int SYMBOLSSHIFT = -97;
    public static final int EMOJI_CODE = 111101;
    public static final int URDUBUTTON = -3;
    public static final int SYMBOLS = -2;
    public static final int Mic = -557;
    public static final int Speak = -31;
    public static final int Reverse = -212;
    public static final int ENG_TO_ARABIC = 8;
    public static final int REVERSE_TO_ABC = 9;
    public static final int DONE = 10;
    public static final int ENGLISH_ALPH = 11;
    public static final int ENGLISH = 12;

}
