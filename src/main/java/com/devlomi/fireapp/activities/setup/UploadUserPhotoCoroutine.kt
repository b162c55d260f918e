/*
 * Uploads the user's chosen photo to profile image storage under a random name, then saves the
 * typed username, the download URL and the local path to the signed-in user's node. Each step is
 * awaited in order, and the dialog is dismissed before onSetupFailed or onUserInfoSaved. There is
 * no try/catch, so exceptions go to the caller.
 */
package com.devlomi.fireapp.activities.setup

import android.app.ProgressDialog
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.devlomi.fireapp.R
import com.devlomi.fireapp.common.extensions.toDeferred
import com.devlomi.fireapp.common.extensions.toUploadDeferred
import com.devlomi.fireapp.utils.AuthHelper
import com.devlomi.fireapp.utils.FireConstants
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.UploadTask
import java.io.File
import java.util.UUID

class UploadUserPhotoCoroutine(private val activity: SetupUserActivity, private val mProgressDialog:ProgressDialog) {
    private lateinit var uploadTask:Task<*>
    private lateinit var userInfoMap: HashMap<String, Any>
    private lateinit var photoUrl:String

    suspend operator fun invoke() {
        // A random UUID plus ".jpg" gives each upload its own object name, so earlier uploads are
        // never overwritten.
        val uploadName = UUID.randomUUID().toString() + ".jpg"
        // The awaited value is the upload task itself, whose success is checked below.
        uploadTask = FireConstants.imageProfileRef.child(uploadName).putFile(Uri.fromFile(File(activity.choosenPhoto))).toUploadDeferred().await()

        // Stops here if the upload was not successful.
        if (!uploadTask.isSuccessful) {
            mProgressDialog.dismiss()
            activity.onSetupFailed()
            return

        }
        // Casting the result is only done after the success check, since a failed task has no
        // snapshot.
        val taskSnapshot = uploadTask.result!! as UploadTask.TaskSnapshot
        photoUrl = taskSnapshot.downloadUrl.toString()

        val usernameET = activity.findViewById<View>(R.id.et_username_setup) as EditText
        val username = usernameET.text.toString()

        // The stored local path is the chosen file itself, and onUserInfoSaved receives that same
        // file.
        userInfoMap = activity.getUserInfoHashmap(username, photoUrl, activity.choosenPhoto)

        val updateTask = FireConstants.usersRef.child(AuthHelper.getUid()!!).updateChildren(userInfoMap).toDeferred()
        val updateDone = updateTask.await()

        mProgressDialog.dismiss()

        if (updateDone) {
            activity.onUserInfoSaved(File(activity.choosenPhoto))


        } else {
            activity.onSetupFailed()

        }
    }


}
