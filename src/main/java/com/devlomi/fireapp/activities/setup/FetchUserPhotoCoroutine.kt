/*
 * Looks up the signed-in user's stored photo URL and, when one exists, keeps it on the activity
 * and hands it with ImageLoadListener to the image request aimed at the setup avatar. When none
 * exists, the URL is set to an empty string and the avatar progress bar is hidden. Any exception
 * is only printed.
 */
package com.devlomi.fireapp.activities.setup

import android.view.View
import android.widget.ProgressBar
import c.a.a.m_2
import com.devlomi.fireapp.R
import com.devlomi.fireapp.common.extensions.toDeferred
import com.devlomi.fireapp.utils.AuthHelper
import com.devlomi.fireapp.utils.FireConstants
import de.hdodenhof.circleimageview.CircleImageView

class FetchUserPhotoCoroutine(val activity:SetupUserActivity) {

    suspend operator fun invoke() {
        try {

            val rootRef = FireConstants.usersRef
            val reference = rootRef.child(AuthHelper.getUid()).child("photo")
            val task = reference.toDeferred()
            val dataSnapshot = task.await()

            if (dataSnapshot.value != null) {
                val userImage = dataSnapshot.getValue(String::class.java)
                // Stored on the activity so GetUserImageCoroutine can later download this same URL
                // through activity.userPhotoUrl.
                activity.userPhotoUrl = userImage
                val listener = ImageLoadListener(this@FetchUserPhotoCoroutine)
                // The listener is attached before the target view is set on the request.
                val request = m_2.a(activity).a(activity.userPhotoUrl)
                request.a_12(listener)
                val userImgSetup = activity.findViewById<View>(R.id.user_img_setup) as CircleImageView
                request.a(userImgSetup)
            } else {
                activity.userPhotoUrl = ""
                // The progress bar is hidden only in this branch; the found-photo branch leaves it
                // as is.
                val progressBar = activity.findViewById<View>(R.id.progress_bar_setup_user_img) as ProgressBar
                progressBar.visibility = View.GONE
                return

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


}
