/*
 * Holds one post read from the Firestore posts collection, where every field has a default so that
 * Kotlin generates the no-argument constructor that Firestore's object mapping needs.
 */
package com.quamenex.ldshymns.posts

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keep stops code shrinking from renaming these properties, whose names must match the stored
 * document keys.
 */
@Keep
data class PostModel(
    val postId: String = "",
    val title : String = "",
    val date : String = "",
    val biblePassage : String = "",
    val imgUrl : String = "",
    val body : String = "",
    val type : String = "",
    val realDate : Date = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse("00/00/0000"),
    val subBody : String = "",
    val postType : Long = 0,
    val link : String = "",
    val source: String = ""
) {
    companion object {
        /** The Firestore collection that holds the posts. */
        const val COLLECTION = "posts"
    }
}
