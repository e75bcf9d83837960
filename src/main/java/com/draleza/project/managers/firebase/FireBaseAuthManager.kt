/*
 * Wraps Firebase anonymous sign-in behind one shared instance provided by SingletonHolder.
 * signInAnonymously starts the request, and onSignInComplete turns the task outcome into a Boolean
 * for the caller's callback.
 */
package com.draleza.project.managers.firebase

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import singleton.SingletonHolder

class FireBaseAuthManager {
    private val tag: String = FireBaseAuthManager::class.java.simpleName
    private var auth: FirebaseAuth? = FirebaseAuth.getInstance()

    private fun onSignInComplete(task: Task<AuthResult>, onComplete: (Boolean) -> Unit) {
        if (task.isSuccessful) {
            Log.d(tag, "signInAnonymously: success")
            auth!!.currentUser
            onComplete(true)
        } else {
            // On failure the exception is only logged at debug level, and the caller just receives
            // false.
            Log.d(tag, "signInAnonymously:failure", task.exception)
            onComplete(false)
        }
    }

    fun signInAnonymously(activity: Activity, onComplete: (Boolean) -> Unit) {
        // The listener is scoped to the activity, so it is removed if the activity stops before
        // the task finishes.
        auth!!.signInAnonymously().addOnCompleteListener(activity) {
            onSignInComplete(
                it,
                onComplete
            )
        }
    }

    companion object : SingletonHolder<FireBaseAuthManager>(::FireBaseAuthManager)
}
