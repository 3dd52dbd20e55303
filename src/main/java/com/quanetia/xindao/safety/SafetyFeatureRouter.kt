/*
 * Routed implementation of ISafetyRouter that compares the app's signing certificate MD5 with a
 * fixed value on an IO coroutine and shuts the app down when they differ.
 */
package com.quanetia.xindao.safety

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.util.SignatureChecker
import com.quanetia.xindao.route.router.ISafetyRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

@Route(path = "/safety/router")
class SafetyFeatureRouter : ISafetyRouter(){

    override fun safetyCheck(context: Activity) {
        // Only a FragmentActivity has a lifecycleScope, so any other Activity skips the check, and
        // the job is cancelled if the activity is destroyed first.
        val activity = context as? FragmentActivity
        activity?.lifecycleScope?.launch(Dispatchers.IO)
        {
            // Signing certificate MD5 must match, otherwise close the app
            if (!SignatureChecker(
                    context,
                    "8f15afc8994ed96857cc3086879b6a44"
                ).checkMD5()) {
                // Every activity in the task is finished before the process is ended.
                ActivityCompat.finishAffinity(context)
                exitProcess(0)
            }
        }
    }

}
