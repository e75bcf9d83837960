// Stand-in for Firebase Authentication's FirebaseUser: a signed-in (anonymous) user.
package com.google.firebase.auth

class FirebaseUser internal constructor(val uid: String)
