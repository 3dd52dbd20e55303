/*
 * Starts Umeng push when the home screen is created and notifies the statistics module during app
 * start-up. Both steps run only when the stored privacy@hasAgree flag is true.
 */
package com.quanetia.xindao.push

import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.storage.appValue
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.router.IStatRouter
import com.umeng.message.PushAgent
import logging.AppLogger
import org.kodein.di.DI

@Route(path = "/feature_push/init")
class PushInitProvider : InitProvider() {

	override fun initOnHomeCreate(activity: FragmentActivity) {
		super.initOnHomeCreate(activity)
		if (appValue("privacy@hasAgree", false)) {
			val pushAgent = PushAgent.getInstance(activity)
			// onAppStart runs before the registration id is read and logged.
			pushAgent.onAppStart()
			val log = "registrationId:${PushAgent.getInstance(activity).registrationId}"
			AppLogger.tag("").d(log)
			if (isFileLoggingEnabled == true) {
				fileLogger?.writeLog(log)
			}
		}
	}

	override fun initWithAppOnIO(
		app: Application,
		kodein: DI,
		debug: Boolean
	) {
		if (appValue("privacy@hasAgree", false)) {
			// 用户同意隐私协议后通知统计模块
			val router = ARouter.getInstance().build("/feature_push/stat").navigation()
			if (router == null) {
				Log.e("aRoute", "route not found: /feature_push/stat, target=${IStatRouter::class.java.name}")
			}
			(router as IStatRouter?)!!.onUserPrivacy()
		}
	}

}
