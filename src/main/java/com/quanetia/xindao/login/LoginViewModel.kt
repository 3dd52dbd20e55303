/*
 * Drives phone-captcha, one-key and third-party sign-in, then the profile form that follows a
 * first login. Each network call passes a request block and a success block, and sometimes an
 * error block, to onlyNet, with the repository and loginService doing the request. Every login
 * success goes through loginResult. It stores the response in bean and then does one of three
 * things: posts a LoginState, saves the user and posts a state, or saves the user and posts
 * loginSuccess. Third-party identity saved in bean by thirdLogin later switches sendCaptcha,
 * checkCaptcha and oneKeyLogin into bind mode. Profile edits collect in fillInfo until submitInfo
 * or modifyInfo sends them.
 */
package com.quanetia.xindao.login

import android.text.TextUtils
import android.util.Log
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.login.LoginInfo
import com.quanetia.xindao.entity.login.LoginResp
import com.quanetia.xindao.entity.user.UserImageryBean
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.feature.base.viewmodel.SingleLiveEvent
import com.quanetia.xindao.route.router.FeatureStatisticsRouter
import com.quanetia.xindao.route.router.ILoginViewModel
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.route.util.setUserFilledInfo
import com.quanetia.xindao.route.util.setUserInfo
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.route.util.userLogin
import logging.AppLogger
import org.kodein.di.instance

class LoginViewModel(
    private val repository: LoginRequester,
) : LoginWeatherVM(), ILoginViewModel {

    /**
     * Per-flow state: area code, phone, openId, third-party type and user, last LoginResp and
     * submitted info. clearData replaces it and keeps only the area code.
     */
    private var bean = LoginVMBean()

    val result = SingleLiveEvent<LoginState>()
    val loginSuccess = LiveEvent<Pair<Int, Boolean>>()      // 1 -> 登录成功, 2 -> 填写信息成功
    val modifySuccess = LiveEvent<Boolean>()
    val checkCaptchaError by lazy { SingleLiveEvent<String>() }
    override val verifyNickname by lazy { LiveEvent<String>() }

    // debug模式下服务器会返回验证码
    val debugCode by lazy { SingleLiveEvent<String>() }

    /**
     * Shared store under the "App@ImageryList" tag. loadImageryList fills it, and submitInfo and
     * modifyInfo look up the chosen materialId in it.
     */
    val imageryList: Store<List<UserImageryBean>> by appKodein.instance(
        tag = "App@ImageryList"
    )

    /**
     * Caches nickname checks. The value is true when the server code was anything but 1, and a
     * cached name is never sent again.
     */
    private val nicknameMap by lazy { ArrayMap<String, Boolean>() }

    /**
     * The form starts from the current user's sex, or 2 when there is no user or no sex.
     */
    val fillInfo = Store(LoginInfo(sex = userInfo?.sex ?: 2))

    fun changeAreaCode(code: String) {
        bean.areaCode = code
    }

    fun changeGender(gender: Int) {
        fillInfo.modify {
            sex = gender
        }
    }

    fun changeImagery(imagery: UserImageryBean?) {
        fillInfo.modify {
            materialId = imagery?.materialId
        }
    }

    /**
     * openId, type and areaCode are read before the request. The mode argument is 1 when openId is
     * null or empty (plain phone login) and 2 when a third-party login is pending binding.
     */
    fun checkCaptcha(captcha: String, phone: String) {
        val openId = bean.openId
        val type = bean.type
        val areaCode = bean.areaCode
        onlyNet({
            repository.checkCaptcha(
                loginService, captcha, areaCode, phone,
                if (TextUtils.isEmpty(openId)) 1 else 2, openId, type
            )
        }, {
            loginResult(it)
            // One event per third-party type. Type 0, a plain phone login, fires none of these.
            when (type) {
                1 -> event("DLZC0003")
                2 -> event("DLZC0004")
                3 -> event("DLZC0002")
            }
            event("DLZC0007")
        }, { code, msg ->
            when (code) {
                // These two codes show a fixed message asking for a new captcha. -1 posts nothing,
                // and any other code posts the server message, or an empty string when it is null.
                11101, 10001 -> {
                    checkCaptchaError.postValue("出错啦, 请重新获取验证码")
                }

                -1 -> {}

                else -> {
                    checkCaptchaError.postValue(msg.orEmpty())
                }
            }
            event("DLZC0008")
        })
    }

    fun clearData() {
        val areaCode = bean.areaCode
        bean = LoginVMBean().apply {
            this.areaCode = areaCode
        }
    }

    fun getAreaCode() = bean.areaCode

    fun getPhone() = bean.phoneNumber

    /**
     * A null response is ignored. An unbound phone returns before saveInfo, so no local login
     * happens until binding. Missing info still saves the user, then posts the state instead of
     * loginSuccess.
     */
    private fun loginResult(it: LoginResp?) {
        it ?: return
        bean.loginResp = it
        if (it.unboundPhoneNumber()) {
            result.postValue(LoginState.UNBOUND_PHONE_NUMBER)
            return
        }

        if (it.missingInfo()) {
            saveInfo(it)
            result.postValue(LoginState.MISSING_INFORMATION)
            return
        }

        saveInfo(it)
        loginSuccess.postValue(1 to true)
    }

    fun loadImageryList() {
        onlyNet({
            loginService.imageryList()
        }, {
            imageryList.postValue(it)
        })
    }

    /**
     * The request is sent with sex and birthday cleared, so this path updates only the nickname
     * and imagery.
     */
    fun modifyInfo() {
        bean.info = fillInfo.value.apply {
            sex = null
            birthday = null
        }
        onlyNet({
            repository.fillInfo(loginService, bean.info)
        }, {
            // If no imagery matches the selected materialId, a bean is rebuilt from the current
            // user's images, with an empty fourth field and 0.
            val imagery =
                imageryList.value?.firstOrNull { it.materialId == fillInfo.value?.materialId }
                    ?: UserImageryBean(
                        userInfo?.materialId ?: "",
                        userInfo?.fullImg ?: "",
                        userInfo?.headImg ?: "",
                        "",
                        0,
                    )

            // If there is no current user, copy is skipped and null is passed to setUserInfo.
            setUserInfo(userInfo?.copy(
                headImg = imagery.headImg,
                fullImg = imagery.fullImg,
                nickName = bean.info.nickName,
            ))
            modifySuccess.postValue(true)
        })
    }


    override fun nicknameState(name: String): Boolean? = nicknameMap[name]

    /**
     * onResult gets 0 on success, before loginResult runs. On failure it gets the error code, or
     * -1 when that code is null.
     */
    fun oneKeyLogin(token: String, onResult: ((code: Int) -> Unit)?) {
        val openId = bean.openId
        val type = bean.type
        onlyNet({
            repository.oneKeyLogin(
                loginService, token, if (TextUtils.isEmpty(openId)) 1 else 2,
                openId, type
            )
        }, {
            onResult?.invoke(0)
            loginResult(it)
            when (type) {
                1 -> event("DLZC0003")
                2 -> event("DLZC0004")
                3 -> event("DLZC0002")
            }
            event("DLZC0007")
        }, { code, msg ->
            onResult?.invoke(code ?: -1)
            Logger.d("oneKeyLogin", "oneKeyLogin-fail: $code $msg")

            when (code) {
                11101, 10001 -> {
                    checkCaptchaError.postValue("出错啦, 请重新获取验证码")
                }

                -1 -> {

                }

                // Shows the server message, or a fixed one-key failure text when the message is
                // null or empty.
                11108 -> {
                    checkCaptchaError.postValue((msg ?: "").ifEmpty { "一键登录失败" })
                }

                else -> {
                    checkCaptchaError.postValue(msg.orEmpty())
                }
            }
            event("DLZC0008")
        })
    }

    private fun saveInfo(login: LoginResp) {
        // Takes the server's user first, then the third-party user, then an empty bean, and always
        // stamps the new token and secret onto it.
        val userInfo = login.userInfo ?: bean.thirdUserInfo ?: UserInfoBean()
        userInfo.token = login.userToken
        userInfo.tokenSecret = login.userSecret

        if (userInfo.nickName.isNullOrEmpty()) {
            userInfo.nickName = bean.thirdUserInfo?.nickName
        }

        if (null == userInfo.sex) {
            userInfo.sex = bean.thirdUserInfo?.sex
        }

        // Looked up on every save. If the route is missing, this only logs, and the safe casts
        // below skip the statistics call.
        val statisticsRouter = ARouter.getInstance().build("/feature_statistics/router").navigation()
        if (statisticsRouter == null) {
            Log.e(
                "aRoute",
                "route not found: /feature_statistics/router, target=" + FeatureStatisticsRouter::class.java.name
            )
        }

        // Type 1 is labelled WeChat and 2 Sina Weibo; any other positive type falls through to QQ.
        // Type 0 reports the sign-in without a provider.
        if (bean.type > 0) {
            val type = when (bean.type) {
                1 -> {
                    "微信"
                }
                2 -> {
                    "新浪微博"
                }
                else -> "QQ"
            }

            (statisticsRouter as FeatureStatisticsRouter?)?.onProfileSignIn(userInfo.uuid, type)
        } else {
            (statisticsRouter as FeatureStatisticsRouter?)?.onProfileSignIn(userInfo.uuid)
        }

        userLogin(userInfo)
        // The filled flag is the inverse of missingInfo, so a MISSING_INFORMATION login stores
        // false until submitInfo sets it to true.
        setUserFilledInfo(!login.missingInfo())
    }

    private fun sendSuccess(phone: String) {
        bean.phoneNumber = phone
        result.postValue(LoginState.SEND_CAPTCHA)
    }

    fun sendCaptcha(phone: String) {
        // A non-empty openId means a third-party account is being bound. The bind request also
        // sends the access token from the last login response.
        val thirdToken = bean.loginResp?.thirdLoginAccessToken
        val openId = bean.openId
        onlyNet({
            if (!openId.isNullOrEmpty()) {
                repository.bindPhoneSendCaptcha(
                    loginService,
                    thirdToken,
                    phone,
                    bean.areaCode,
                    openId,
                    bean.type
                )
            } else {
                repository.sendCaptcha(loginService, phone, bean.areaCode)
            }
        }, {
            // debug模式直接填入验证码
            if (isAppDebug() && !it.isNullOrEmpty()) {
                debugCode.postValue(it)
            }
            AppLogger.tag("").d("发送验证码成功: $phone")
            // Records the phone so getPhone returns it on the captcha-entry step.
            sendSuccess(phone)
            event("DLZC0005")
        }, { _, _ ->
            event("DLZC0006")
        })
    }

    fun setBirthday(birth: String) {
        fillInfo.modify {
            birthday = birth
        }
    }

    fun setNickname(name: String) {
        fillInfo.modify {
            nickName = name
        }
    }

    fun submitInfo() {
        // Unlike modifyInfo, this sends the full form, sex and birthday included.
        bean.info = fillInfo.value
        onlyNet({
            repository.fillInfo(loginService, bean.info)
        }, {
            val imagery =
                imageryList.value?.firstOrNull { it.materialId == fillInfo.value?.materialId }

            // Updates the current user object in place rather than through setUserInfo. Images
            // change only when a matching imagery is found.
            userInfo?.sex = bean.info.sex
            userInfo?.birthday = bean.info.birthday
            userInfo?.nickName = bean.info.nickName

            if (null != imagery) {
                userInfo?.headImg = imagery.headImg
                userInfo?.fullImg = imagery.fullImg
                userInfo?.dynamicImg = imagery.dynamicImg
            }
            setUserFilledInfo(true)
            loginSuccess.postValue(2 to true)
        })
    }

    // type：1-微信、2-微博 、3-QQ
    private fun thirdLogin(openId: String, type: Int, userInfo: UserInfoBean? = null) {
        onlyNet({
            repository.thirdLogin(loginService, openId, type)
        }, {
            bean.openId = openId
            bean.type = type
            bean.thirdUserInfo = userInfo
            loginResult(it)
        })
    }

    fun thirdLoginQQ(openId: String, userInfo: UserInfoBean? = null) = thirdLogin(openId, 3, userInfo)

    fun thirdLoginSina(openId: String, userInfo: UserInfoBean? = null) = thirdLogin(openId, 2, userInfo)

    fun thirdLoginWechat(openId: String, userInfo: UserInfoBean? = null) = thirdLogin(openId, 1, userInfo)

    private fun verifyNicknameSuccess(safeTask: SafeTask<Boolean>?, nickname: String, havaName: Boolean) {
        // A callback receives the boolean result. Without one, the nickname itself, not the
        // result, is posted to verifyNickname.
        safeTask?.run(havaName) ?: kotlin.run { verifyNickname.postValue(nickname) }

    }

    override fun verifyNickname(nickName: String, callback: SafeTask<Boolean>?) {
        // A cached answer skips the network and reports the stored boolean.
        val stateName = nicknameState(nickName)
        if (null == stateName) {
            onlyNet({
                repository.verifyNickname(loginService, nickName)
            }, { code ->
                nicknameMap[nickName] = code != 1
                verifyNicknameSuccess(callback, nickName, code != 1)
            }, null, false)
        } else {
            verifyNicknameSuccess(callback, nickName, stateName)
        }
    }


}
