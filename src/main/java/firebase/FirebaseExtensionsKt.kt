/*
 * Adds extension functions on the Firebase object that delegate to FirebaseApp's static
 * default-app methods.
 */
package firebase

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.FirebaseApp

fun Firebase.getDefaultApp(): FirebaseApp = FirebaseApp.getInstance()

fun Firebase.initializeApp(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)
