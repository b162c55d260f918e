/*
 * Downloads the shared default profile photo into a new local file, then saves the typed username
 * with that photo to the signed-in user's database node and reports the result to the setup
 * activity. invoke chains three awaits in order: read the photo URL, download the file, update the
 * user node. Each failed step dismisses the progress dialog before calling onSetupFailed. An
 * exception thrown before a branch is reached is only printed, so the dialog stays shown and
 * neither callback runs.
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
import com.google.firebase.database.DataSnapshot
import com.google.firebase.storage.FirebaseStorage
import java.io.File

class DefaultProfilePhotoCoroutine(val activity: SetupUserActivity,val mProgressDialog:ProgressDialog) {

    private var userInfoMap: HashMap<String, Any>? = null
    private var photoUrl: String? = null
    private var username: String? = null
    private lateinit var snapshot:DataSnapshot
    private lateinit var photoFile: File

    suspend operator fun invoke() {
        try {


            photoFile = FileUtils.createPhotoFile()

            val reference = FireConstants.mainRef.child("defaultUserProfilePhoto")

            val task = reference.toDeferred()

            snapshot = task.await()

            // A missing default photo URL ends setup as a failure rather than going on without a
            // photo.
            if (snapshot.value != null) {
                photoUrl = snapshot.getValue(String::class.java)
                // The non-null check above guards the !!; a value that is not a String would throw
                // and land in the catch.
                val downloadTask = FirebaseStorage.getInstance().getReferenceFromUrl(photoUrl!!).getFile(photoFile)
                val downloaded = downloadTask.toDeferred().await()

                if (downloaded) {
                    val etUsername = activity.findViewById<View>(R.id.et_username_setup) as EditText

                    username = etUsername.text.toString()
                    // Unlike GetUserImageCoroutine, the local file path is passed too, so the
                    // saved profile points at this downloaded copy.
                    userInfoMap = activity.getUserInfoHashmap(username!!, photoUrl, photoFile.path)
                    val updateUserTask = FireConstants.usersRef.child(AuthHelper.getUid()!!).updateChildren(userInfoMap!!)
                    val updatedProfile = updateUserTask.toDeferred().await()
                    // Dismissed before both callbacks, so the dialog closes whether the update
                    // succeeded or not.
                    mProgressDialog.dismiss()
                    if (updatedProfile) {

                        activity.onUserInfoSaved(photoFile)
                    }else {
                        activity.onSetupFailed()

                    }

                } else {
                    mProgressDialog.dismiss()
                    activity.onSetupFailed()

                }

            } else {
                mProgressDialog.dismiss()
                activity.onSetupFailed()

            }


        } catch (e: Exception) {
            e.printStackTrace()

        }

    }
}
