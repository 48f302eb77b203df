package com.quamenex.ldshymns.posts

/** The Firestore document id of one post, as handed in by the "docId" deep link. */
data class PostId(val docId: String)
