package com.melrorio.speakurdu.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.widget.Toast
import java.util.Locale

class Constants:TextToSpeech.OnInitListener {


    companion object{

        private lateinit var tts: TextToSpeech
        /**
         * 1.0 is normal pitch. A speed of 0.7 speaks at 70% of the normal rate.
         */
        var pitch = 1.0F
        var speed = 0.7F
        var outputLanguageCode = "eng"

        /**
         * Shuts the last engine down, which also stops its speech. Before the first forSpeak there
         * is none.
         */
        private fun shutdownTts() {
            if (::tts.isInitialized) {
                tts.shutdown()
            }
        }

        //share to other apps
        fun shareText(text: String?,context: Context) {
            try {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                shareIntent.type = "text/plain"
                context.startActivity(Intent.createChooser(shareIntent, "Share text to.."))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //copy text
        fun copyText(text: String?,context: Context) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            //creating new entry for clipboard
            val clip = ClipData.newPlainText("Copied Text", text)
            //adding text to clipboard
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Text copied", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Kept so onInit can speak it once the engine is ready.
     */
    private var textForSpeak = ""
    private var outputCode = outputLanguageCode

    fun forSpeak(textForSpeak: String, outputCode: String,context: Context) {
      this.textForSpeak = textForSpeak
      this.outputCode = outputCode
      // Every call shuts the last engine down, which stops its speech, and makes a new one in the
      // shared companion field. Playback also happens in onInit.
      shutdownTts()
      tts = TextToSpeech(context,this)
        tts.language = Locale(outputCode)
        if (!tts.isSpeaking) {
            tts.setPitch(pitch)
            tts.setSpeechRate(speed)
            tts.speak(textForSpeak, TextToSpeech.QUEUE_ADD, null)
        } else {
            tts.stop()
        }
    }

    /**
     * Uses the outputCode given to forSpeak.
     */
    override fun onInit(status: Int) {
        if(status!= TextToSpeech.ERROR){
            tts.language = Locale(outputCode)
            tts.speak(textForSpeak, TextToSpeech.QUEUE_ADD, null)
        }
    }

    /**
     * Throws if forSpeak has never run, because tts is lateinit.
     */
    fun getTts(): TextToSpeech {
        return tts
    }

    fun ttsInitialization(context: Context) {
    }
}
