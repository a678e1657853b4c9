/*
 * Shows a list of saved translations as rows, each with its input and output text, two flag images
 * and a set of action buttons. For each row, onBindViewHolder fills the views and attaches click
 * handlers for showing or hiding the actions, deleting, speaking, sharing, editing and copying.
 * Deletions change the listItems list itself, so the caller's list changes too. The edit dialog
 * passes its text to the listener kept in the companion object, so setInterface must be called
 * before any edit is submitted.
 */
package com.example.tagalogdickotlin.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.example.speakurdu.TranslationDataModel
import com.melrorio.speakurdu.R
import com.melrorio.speakurdu.interfaces.ICeditTranslate
import com.melrorio.speakurdu.utils.Constants

import java.util.Locale

/**
 * getItemCount reads listItems, so any change to that list must go with a notify call or the rows
 * fall out of step with it.
 */
class TranslationRecyclerView(var context: Context, var listItems: ArrayList<TranslationDataModel>) :
    RecyclerView.Adapter<TranslationRecyclerView.MyViewHolder>() {
    /**
     * Set to the row's bind-time position each time its speaker button is tapped.
     */
    var positionClicked = 0
    lateinit var tts: TextToSpeech
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v: View = LayoutInflater.from(parent.context).
        inflate(R.layout.layout_recyclerview_row, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val listItem: TranslationDataModel = listItems.get(position)
        holder.input_text_view.text = listItem.inputText
        holder.output_text_view.text = listItem.outText
        // Each flag is looked up by country name through setImage, so every name must match a
        // drawable resource.
        setImage(listItem.outPutCountryName, holder.input_img_view)
        setImage(listItem.inputcountryName, holder.output_img_view)
        // Each tap flips the four action buttons in listImageView between GONE and VISIBLE and
        // turns the arrow to 180 or 360 degrees.
        holder.ivoptions.setOnClickListener (object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // isOptionOpen starts true, so the first tap on a new holder hides the buttons.
                // The state belongs to the holder, so a recycled row keeps what its last item
                // left.
                if (holder.isOptionOpen)
                {
                    val n: Int = holder.listImageView.size
                    for (k in 0..n-1)
                    {
                        val animations =
                            AnimationUtils.loadAnimation(context,R.anim.animationfade)
                        animations.setAnimationListener(object :
                            Animation.AnimationListener {
                            override fun onAnimationEnd(animation: Animation) {}
                            override fun onAnimationRepeat(animation: Animation) {}
                            override fun onAnimationStart(animation: Animation) {}
                        })
                        holder.ivWhitearrow.rotation = 180f
                        holder.listImageView[k].visibility = View.GONE
                        // Setting the flag inside the loop has the same effect as setting it once,
                        // because the branch is already chosen.
                        holder.isOptionOpen = false
                    }
                }
                else if (!holder.isOptionOpen)
                {
                    val r = holder.listImageView.size
                    for (i in 0..r-1)
                    {
                        val animations =
                            AnimationUtils.loadAnimation(context,R.anim.animationfade_reverse)
                        animations.setAnimationListener(object :
                            Animation.AnimationListener {
                            override fun onAnimationEnd(animation: Animation) {}
                            override fun onAnimationRepeat(animation: Animation) {}
                            override fun onAnimationStart(animation: Animation) {}
                        })

                        holder.listImageView[i].visibility  = View.VISIBLE
                        holder.isOptionOpen = true
                        holder.ivWhitearrow.rotation = 360f
                    }
                }
            }

        })
        //delete button working

        holder.delete_btn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {

                Log.d("this_", "Working Delete")
                // Reads the live position at click time rather than the bind-time one, since
                // earlier deletions may have moved this row.
                val position = holder.adapterPosition
                // NO_POSITION means the holder is being removed or no longer reflects an item, so
                // the click is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                try {
                    // Removing from listItems before the notify calls keeps the count from
                    // getItemCount in step with the rows the RecyclerView animates out.
                    listItems.removeAt(position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(holder.adapterPosition, listItems.size)
                    notifyDataSetChanged()
                    Toast.makeText(context, "deleted", Toast.LENGTH_SHORT).show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }

        })
        holder.speaker_btn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                Log.d("this_", "Working")
            // position is the value captured when this row was bound, not the live adapter
            // position.
            positionClicked = position

                Log.d("this_", "Working")
                positionClicked = position
                // A new Constants is made and initialized on each tap, then given the row's output
                // text, its output code and the context.
                val constants = Constants()
                constants.ttsInitialization(context)
                constants.forSpeak(
                    listItem.outText,
                    listItem.outPutCode,
                   context
                )
                Toast.makeText(
                    context,
                    "Speaking!", Toast.LENGTH_SHORT
                ).show()
            }

        })
       holder.share_btn.setOnClickListener(object : View.OnClickListener{
           override fun onClick(p0: View?) {
               // Sends the output text followed by a new line and a fixed store link as plain
               // text. The chooser lets the user pick the receiving app.
               val myIntent = Intent()
               myIntent.setAction(Intent.ACTION_SEND)
               myIntent.setType("text/plain")
               myIntent.putExtra(
                   Intent.EXTRA_TEXT, listItem.outText +
                           "\n" + "https://play.google.com/store/apps/details?id=com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain"
               )
               context.startActivity(Intent.createChooser(myIntent, "Share using"))

           }

       })

        // ivEdit is nullable because findViewById may find no view with that id, and then the row
        // has no edit action.
        if (holder.ivEdit != null) {
            holder.ivEdit!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    val builder = AlertDialog.Builder(context)
                    val inflater = context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater
                    val dialogLayout: View = inflater.inflate(R.layout.custom_dailog_layout, null)
                    builder.setView(dialogLayout)
                    val editText = dialogLayout.findViewById<EditText>(R.id.editText_dailog)
                    val btnSubmit = dialogLayout.findViewById<Button>(R.id.btnOk)
                    val btnCancel = dialogLayout.findViewById<Button>(R.id.btnCancel)
                    // Fills the field with the input text at the bind-time position, so it matches
                    // this row only while no earlier row has been deleted.
                    editText.setText(listItems[position].inputText)
                    val alertDialog: AlertDialog = builder.create()
                    alertDialog.show()
                    btnSubmit.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(p0: View?) {
                            // Reaching myEditCommunicator before setInterface throws
                            // UninitializedPropertyAccessException, because it is a lateinit
                            // property.
                            myEditCommunicator.editDialog(editText.text.toString())
                            alertDialog.dismiss()
                        }

                    })
                    btnCancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // on below line we are calling a dismiss
                            // method to close our dialog.
                            alertDialog.dismiss()
                        }
                    })
                }

            })
        }
        holder.copy_btn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Copies the output text at the bind-time position, not the live one.
                setClipboard(context, listItems[position].outText)
            }

        })

    }

    private fun setClipboard(context: Context, text: String){
        // The toast is shown before the clip is set, so it appears even if setting the clip fails.
        Toast.makeText(context, "Text copied", Toast.LENGTH_SHORT).show()
        val clipboard = context
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The label goes into the ClipData as its description; the text itself is what gets
        // pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text",text))
}


    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * inner, so the holder can reach the adapter's members; it looks up its views once when it is
     * created.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        lateinit var input_text_view: TextView
        lateinit var output_text_view: TextView
        lateinit var input_img_view: ImageView
        lateinit var output_img_view: ImageView
     lateinit   var speaker_btn: ImageView
     lateinit   var delete_btn: ImageView
     lateinit   var copy_btn: ImageView
     lateinit   var share_btn: ImageView
        lateinit var ivoptions: ImageView
        lateinit var ivWhitearrow: ImageView
        var ivBookmarks : ImageView?= null
        /**
         * Starts true to match the row layout, where the action buttons are shown at first.
         */
        var isOptionOpen = true
        /**
         * Holds the speaker, delete, copy and share buttons, which the options toggle hides and
         * shows together.
         */
        lateinit var listImageView: ArrayList<ImageView>
        var ivEdit : ImageView? = null
        init {
            input_text_view = itemView.findViewById(R.id.input_text_view)
            output_text_view = itemView.findViewById(R.id.output_text_view)
            input_img_view = itemView.findViewById(R.id.input_img_view)
            output_img_view = itemView.findViewById(R.id.output_img_view)
             speaker_btn = itemView.findViewById(R.id.ivSpeak)
             delete_btn = itemView.findViewById(R.id.ivDelete)
             copy_btn = itemView.findViewById(R.id.ivCopy)
             share_btn = itemView.findViewById(R.id.ivShare)
            ivoptions = itemView.findViewById(R.id.btnOptionrecy)
            ivWhitearrow = itemView.findViewById(R.id.ivWhitearrow)
            ivEdit = itemView.findViewById(R.id.ivEdit)
            listImageView = ArrayList()
            listImageView.add(speaker_btn)
            listImageView.add(delete_btn)
            listImageView.add(copy_btn)
            listImageView.add(share_btn)

        }
    }
/**
 * One shared listener for every instance of this adapter; each call to setInterface replaces it.
 */
companion object{
    fun setInterface(myInterface: ICeditTranslate) {
        myEditCommunicator = myInterface
    }
    /**
     * Stays uninitialized until setInterface is called.
     */
    lateinit var myEditCommunicator: ICeditTranslate
}

    /**
     * Picks a drawable whose resource name is the lowercased country name. Lowercasing ignores
     * the device locale, as resource names do.
     */
    private fun setImage(countryName: String, flag: ImageView) {
        // For example, "Pakistan" becomes "pakistan" and is looked up as a drawable of that name.
        val mDrawableName = countryName.lowercase(Locale.ROOT)
        // getIdentifier returns 0 when no drawable has that name.
        val resID = context.resources.getIdentifier(
            mDrawableName,
            "drawable", context.packageName
        )
        // If resID is 0, getDrawable throws Resources.NotFoundException, so the bind fails.
        flag.setImageDrawable(context.resources.getDrawable(resID, context.theme))
    }
}
