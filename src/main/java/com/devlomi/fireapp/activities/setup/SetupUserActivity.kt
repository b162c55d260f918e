/*
 * Runs the profile setup screen, where the user may pick a photo. Saving hands the work to one of
 * three coroutine classes, chosen by which photo is known. A photo fetch coroutine starts as soon
 * as the screen is created. All of them run in this activity's MainScope, which onDestroy cancels.
 * The public onUserInfoSaved and onSetupFailed end the flow, either opening MainActivity or
 * showing a toast.
 */
package com.devlomi.fireapp.activities.setup

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import c.a.a.m_2
import com.devlomi.fireapp.R
import com.devlomi.fireapp.activities.MainActivity
import com.devlomi.fireapp.utils.ImageUtils
import com.devlomi.fireapp.utils.StatusUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File

class SetupUserActivity : AppCompatActivity() {
    var userPhotoUrl: String? = null
    var choosenPhoto: String? = null
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_user)
        findViewById<View>(R.id.user_img_setup)!!.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO)
        }
        findViewById<View>(R.id.btn_save_setup)!!.setOnClickListener { save() }
        scope.launch { FetchUserPhotoCoroutine(this@SetupUserActivity)() }
    }

    private fun save() {
        // The dialog is passed into the chosen coroutine, and nothing in this method dismisses it.
        val dialog = ProgressDialog.show(this, null, getString(R.string.loading))
        scope.launch {
            // A newly picked photo wins over a known photo URL, and a null or empty userPhotoUrl
            // counts as none. With neither, the default photo coroutine runs.
            when {
                choosenPhoto != null -> UploadUserPhotoCoroutine(this@SetupUserActivity, dialog)()
                !userPhotoUrl.isNullOrEmpty() -> GetUserImageCoroutine(this@SetupUserActivity, dialog)()
                else -> DefaultProfilePhotoCoroutine(this@SetupUserActivity, dialog)()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data returns here, before the request and result codes are checked.
        val photo = data?.data ?: return
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK) return
        // Keeps the Uri's path string, not the Uri itself.
        choosenPhoto = photo.path
        m_2.a(this).a(choosenPhoto).a(findViewById<View>(R.id.user_img_setup) as ImageView)
    }

    /** The profile's values; without a local path the stored one stays. */
    fun getUserInfoHashmap(name: String, photoUrl: String?, localPath: String? = null): HashMap<String, Any> {
        // A null photo URL is stored as an empty string, because the HashMap<String, Any> value
        // type allows no nulls.
        val map = hashMapOf<String, Any>("name" to name, "photo" to (photoUrl ?: ""))
        if (localPath != null) map["localPhoto"] = localPath
        return map
    }

    fun onUserInfoSaved(photo: File) {
        // Saves the typed name and a thumbnail made from the photo file under StatusUtils keys in
        // private prefs (mode 0). It then opens MainActivity and closes setup.
        getSharedPreferences(StatusUtils.PREFS, 0).edit()
            .putString(StatusUtils.USER_NAME, (findViewById<View>(R.id.et_username_setup) as android.widget.EditText).text.toString())
            .putString(StatusUtils.THUMB_IMG, ImageUtils.thumbOf(BitmapFactory.decodeFile(photo.path)))
            .apply()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    fun onSetupFailed() {
        Toast.makeText(this, R.string.setup_failed, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope also cancels any setup coroutine still running.
        scope.cancel()
    }

    companion object {
        const val PICK_PHOTO = 1
    }
}
