// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth): anonymous sign-in
// succeeds at once with a new local user id.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.UUID

class FirebaseAuth private constructor() {

    /** The signed-in user, or null before the first sign-in. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString()).also { currentUser = it }
        val source = TaskCompletionSource<AuthResult>()
        // Never fails here; the library's sign-in can fail, such as without network.
        source.setResult(object : AuthResult {
            override fun getUser(): FirebaseUser = user
        })
        return source.task
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
