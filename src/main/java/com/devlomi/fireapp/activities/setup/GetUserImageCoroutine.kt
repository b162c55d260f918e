/*
 * Downloads the photo at activity.userPhotoUrl into a new local file, then saves the typed
 * username and that URL to the signed-in user's node. The dialog is dismissed before
 * onUserInfoSaved or onSetupFailed is called. There is no try/catch, so any exception goes to the
 * caller.
 */
package com.devlomi.fireapp.activities.setup

import android.app.ProgressDialog
import android.view.View
import android.widget.EditText
import com.devlomi.fireapp.R
import com.devlomi.fireapp.common.extensions.toDeferred
import com.devlomi.fireapp.utils.AuthHelper
import com.devlomi.fireapp.utils.FileUtils
import com.devlomi.fireapp.utils.FireConstants
import com.google.firebase.storage.FirebaseStorage
import java.io.File

class GetUserImageCoroutine(val activity: SetupUserActivity, private val mProgressDialog: ProgressDialog) {
    private lateinit var userInfoMap: HashMap<String, Any>
    private lateinit var photoFile: File

    suspend operator fun invoke() {
        photoFile = FileUtils.createPhotoFile()
        // Needs userPhotoUrl to be non-null, as FetchUserPhotoCoroutine sets it, or the !! throws.
        val downloadTask = FirebaseStorage.getInstance().getReferenceFromUrl(activity.userPhotoUrl!!).getFile(photoFile)
        val downloadResult = downloadTask.toDeferred().await()

        if (downloadResult) {
            val etUsername = activity.findViewById<View>(R.id.et_username_setup) as EditText
            val username = etUsername.text.toString()
            // the local photo path keeps its default value
            userInfoMap = activity.getUserInfoHashmap(username, activity.userPhotoUrl)

            val updateUserTask = FireConstants.usersRef.child(AuthHelper.getUid()!!).updateChildren(userInfoMap)
            val updateUser = updateUserTask.toDeferred().await()

            mProgressDialog.dismiss()

            if (updateUser) {
                // The freshly downloaded file is passed on even though its path was not put in the
                // saved map.
                activity.onUserInfoSaved(photoFile)
            } else {
                activity.onSetupFailed()

            }

        } else {
            mProgressDialog.dismiss()
            activity.onSetupFailed()
        }


    }
}
