// Stand-in for firebase-firestore-ktx's toObject extension (not served): calls the stand-in's DocumentSnapshot.toObject.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.DocumentSnapshot

inline fun <reified T> DocumentSnapshot.toObject(): T? = toObject(T::class.java)
