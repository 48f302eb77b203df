/*
 * Extension functions that push nullable values into TextViews and a ConstraintLayout; each does
 * nothing on null, so a view keeps its previous state until a non-null value arrives.
 */
@file:JvmName("ViewBindingsKt")

package app.ui.dialogs

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.quamenex.ldshymns.brinetix.model.HymnModel
import app.ui.util.fadeInVisibility
import app.ui.util.htmlToSpanned
import com.quamenex.ldshymns.R

fun TextView.bindHymnLyrics(record: HymnModel?) {
    record?.let {
        /**
         * Resetting alpha to 0 and animating to 1 over 900 ms fades each new set of lyrics in.
         */
        alpha = 0f
        /**
         * Newlines become <br/> because HTML parsing collapses plain line breaks, which would run
         * the lyric lines together.
         */
        text = htmlToSpanned(it.hymnLyrics?.replace("\n", "<br/>"))
        animate().alpha(1f).setDuration(900)
    }
}

fun ConstraintLayout.bindPlayerVisibility(visible: Boolean?) {
    // Both false and null take the hide branch.
    if (visible == true) {
        /*Slides the player in from the end edge*/
        val transition = Slide(Gravity.END)
        transition.setDuration(500)
        transition.addTarget(this)
        // Starting the delayed transition on the parent before changing visibility lets the Slide
        // animate that change.
        TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
        this.visibility = View.VISIBLE
    } else
        fadeInVisibility(View.GONE)
}

fun TextView.bindAllHymnTitle(text: String?) {
    text?.let { this.text = it }
}

fun TextView.bindContactUsMsg(loggedIn: Boolean?) {

    loggedIn?.let {
        // Only the logged-in message is parsed as HTML; the other is set as plain text.
        this.text = if (loggedIn) htmlToSpanned(context.getString(R.string.contactUs_logged_message))
        else context.getString(R.string.contactUs_notLogged_message)
    }
}

fun TextView.bindDetailsFontSize(textSize: Int?) {
    textSize?.let { this.textSize = it.toFloat() }
}

fun TextView.bindHymnNumber(text: String?) {
    text?.let {
        alpha = 0f
        this.text = text
        animate().alpha(1f).setDuration(900)
    }
}

fun TextView.bindHymnStanzas(totalStanzas: Int?) {
    totalStanzas?.let {
        this.text = "Stanzas: $totalStanzas"

        // A count below 1 hides the view, even though its text is still set; a later count shows it again.
        if (totalStanzas < 1) visibility = View.GONE else visibility = View.VISIBLE
    }
}

fun TextView.bindHymnSubBody(text: String?) {
    text?.let {
        this.text = text
    }
}
