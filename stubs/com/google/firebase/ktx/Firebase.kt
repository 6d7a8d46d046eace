// Stand-in for Firebase KTX's Firebase object: the receiver of the analytics and remoteConfig extensions.
package com.google.firebase.ktx

object Firebase
