package com.devlomi.fireapp.activities.setup

import android.view.View
import c.a.a.f_2
import com.devlomi.fireapp.R

/** The spinner hides when the photo's load ends, either way. */
class ImageLoadListener(private val coroutine: FetchUserPhotoCoroutine) : f_2.LoadListener {
    /**
     * The !! throws if the activity's layout has no setup spinner.
     */
    override fun onLoadEnded(loaded: Boolean) {
        coroutine.activity.findViewById<View>(R.id.progress_bar_setup_user_img)!!.visibility = View.GONE
    }
}
