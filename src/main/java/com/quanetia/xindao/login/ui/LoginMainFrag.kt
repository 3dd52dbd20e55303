/*
 * Runs the login screen, which offers three ways in: a captcha login from the typed account and
 * area code, QQ, WeChat and Sina login through ThirdLogin, and carrier one-key login through
 * PhoneNumberAuthHelper. One-key login starts only after privacy consent. startOneKeyLogin then
 * asks the helper for a token and, after layout, fills the helper's own auth page with a matching
 * background and extra views. The two listener classes call back into dismissOneKeyPage,
 * delaySuffixView and loginModel. Every LoginState result that loginModel publishes closes the
 * auth page and picks the next screen. A true is_third_login argument puts the whole fragment into
 * phone-binding mode.
 */
package com.quanetia.xindao.login.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowInsets
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.getApp
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.screenWidth
import com.quanetia.cookielib.StatusBarUtils
import com.quanetia.loading.DisplayState
import com.quanetia.loading.LoadingBean
import com.quanetia.storage.appValue
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.px2dp
import com.quanetia.xindao.feature.base.utils.WebPath
import com.quanetia.xindao.feature.base.utils.phoneScreenHeight
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.thirdshare.ThirdLogin
import com.quanetia.xindao.login.LoginState
import com.quanetia.xindao.login.LoginViewModel
import com.quanetia.xindao.login.R
import com.quanetia.xindao.login.databinding.MdrLoginFragLoginBinding
import com.quanetia.xindao.login.privacyAllowEvent
import com.quanetia.xindao.navigator.xdNavController
import com.quanetia.xindao.navigator.xdSafeNavControllerTo
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.isAppDebug
import com.quanetia.xindao.route.util.userFilledInfo
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.route.util.userIsLogin
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import logging.AppLogger
import org.kodein.di.instance

class LoginMainFrag : LoginFrag<MdrLoginFragLoginBinding>() {

    companion object {
        /**
         * Argument key whose true value puts the fragment in phone-binding mode. It is read in
         * initView and passed when navigating to verification or to this screen again.
         */
        private const val IsThirdLogin = "is_third_login"
    }

    internal val loginModel: LoginViewModel by instance()

    /**
     * Built on the first tap of a QQ, WeChat or Sina entry, so a plain one-key login never creates
     * it.
     */
    private val thirdLogin by lazy {
        ThirdLogin(this)
    }

    /**
     * Created on first access with checkListener as its listener. In this class initSDK is the
     * first caller, reached through initStartKeyLogin.
     */
    internal val onekeyHelper: PhoneNumberAuthHelper by lazy {
        PhoneNumberAuthHelper.getInstance(context, checkListener)
    }

    /**
     * Stays false for normal login; initView sets it from arguments. It switches the button texts,
     * hides the protocol and quick-login rows, changes the auth page logo and button, and drops
     * the third-party icons.
     */
    private var isThirdBindPhone = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        root: ViewGroup?
    ) = MdrLoginFragLoginBinding.inflate(inflater, root, false)

    override val rootFitsSystemWindows: Boolean
        get() = false

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Reads isThirdBindPhone, which initView fills in from arguments.
        binding.btnOnekey.text = if (isThirdBindPhone) "一键绑定" else "一键登录"

        // One-key login needs consent: either the stored flag is already true, or the observer
        // below later delivers true. hasKeyLogin keeps these two paths from starting it twice.
        if (appValue("privacy@hasAgree", false)) {
            initStartKeyLogin()
        }

        observeForever(privacyAllowEvent) {
            if (it == true) {
                initStartKeyLogin()
            }
        }

        // Every result first closes the one-key page, so the next screen is not hidden behind it.
        observeOnce(loginModel.result) {
            dismissOneKeyPage()
            AppLogger.tag("").d("绑定电话号码界面:" + isThirdBindPhone + "   接受到状态:  " + it)
            when (it) {
                // The verification screen always gets the flag as true here, whichever mode this
                // fragment is in.
                LoginState.SEND_CAPTCHA -> xdSafeNavControllerTo(
                    R.id.loginHomeFrag,
                    R.id.action_loginHomeFrag_to_verificationFrag,
                    Bundle().apply { putBoolean(IsThirdLogin, true) }
                )
                LoginState.MISSING_INFORMATION -> jumpInfo()
                // In binding mode an unbound result is ignored, so the fragment never pushes yet
                // another copy of itself.
                LoginState.UNBOUND_PHONE_NUMBER -> {
                    if (!isThirdBindPhone) {
                        thirdBindPhoneNumber()
                    }
                }
                else -> {}
            }
        }

        // In binding mode llProtocol is hidden, so the box is checked in advance and
        // checkAgreePolicy passes for btnConfirm.
        binding.cbProtocol.isChecked = isThirdBindPhone

        binding.backSea.openAssets("splash/bg_splash_guide.svga")
        showAreaCode()
    }

    private fun initStartKeyLogin() {
        // Once set, hasKeyLogin stays true for this instance, so a second consent event or a
        // stored flag never runs initSDK again.
        if (hasKeyLogin) {
            return
        }
        hasKeyLogin = true

        initSDK()
        startOneKeyLogin()
    }

    private fun jumpInfo() {
        xdSafeNavControllerTo(R.id.loginHomeFrag, R.id.action_loginhomefrag_to_logininfofrag)
        // Hides the loading state that a third-party or captcha request may have shown.
        loginModel.loadingState.postValue(LoadingBean(DisplayState.HIDE))
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Keeps the quick-login row 64dp (via getDp) above the navigation bar. For example, at 3x
        // density with a 48px bar the margin is 192 + 48 = 240px. The insets are returned
        // unchanged, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).let { navigationBars ->
                binding.llQuickLogin.updateLayoutParams<MarginLayoutParams> {
                    bottomMargin = getDp(64) + navigationBars.bottom
                }
            }
            insets
        }

        // These start invisible; delaySuffixView fades them in once a token callback arrives.
        suffixViews.forEach {
            it.alpha = 0f
        }

        // A user who has a token but has not filled in the profile is sent to the info page after
        // 200. Every listener setup below is skipped, and the views stay at alpha 0.
        if (userInfo?.token?.isNotEmpty() == true && !userFilledInfo) {
            safeRunOnMainDelay({ jumpInfo() }, 200)
            return
        }

        isThirdBindPhone = arguments?.getBoolean(IsThirdLogin) ?: false
        binding.llProtocol.visibility = if (isThirdBindPhone) View.GONE else View.VISIBLE

        if (isThirdBindPhone) {
            thirdBindPhoneSetting()
        } else {
            // Only normal login clears model data; binding mode keeps what the earlier third-party
            // step left in loginModel.
            loginModel.clearData()
        }

        // Each third-party entry demands the protocol box first; the login itself then runs
        // through thirdLogin and loginModel.
        binding.ivQq.setOnClickListener {
            if (!checkAgreePolicy()) return@setOnClickListener
            thirdQQLogin()
        }
        binding.ivWechat.setOnClickListener {
            if (!checkAgreePolicy()) return@setOnClickListener
            thirdWechatLogin()
        }
        binding.ivSina.setOnClickListener {
            if (!checkAgreePolicy()) return@setOnClickListener
            thirdSinaLogin()
        }
        binding.btnConfirm.setOnClickListener {
            if (!checkAgreePolicy()) return@setOnClickListener

            // The account text goes out as typed; the outcome returns through the
            // loginModel.result observer set in initData.
            val account = binding.etAccount.text.toString()
            loginModel.sendCaptcha(account)
        }
        if (isAppDebug()) {
            binding.logo.setOnLongClickListener {
                navigation("/debug/main")
                true
            }
        }

        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Area code 86 needs at least 11 characters, any other code 8. With +86, ten
                // digits keep btnConfirm disabled and the eleventh enables it; longer input also
                // passes because of >=.
                val length = if (loginModel.getAreaCode() == "86") 11 else 8
                val enableSendCode = (s?.length ?: 0) >= length
                binding.btnConfirm.isEnabled = enableSendCode
                binding.rllAccountInput.isSelected = enableSendCode
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.tvProtocol.setOnClickListener {
            APathWebapp.entryWebapp(rootActivity, WebPath.getUserProtocolUrl())
        }
        binding.tvPrivacy.setOnClickListener {
            APathWebapp.entryWebapp(rootActivity, WebPath.getPrivacyPolicyUrl())
        }
        binding.clickProtocol.setOnClickListener {
            binding.cbProtocol.isChecked = !binding.cbProtocol.isChecked
        }
        binding.tvAreaCode.setOnClickListener {
            // A fresh listener is registered on each tap and removed when its result arrives, so
            // results never stack up. The picked code updates loginModel, and the label is redrawn
            // from it.
            setFragmentResultListener("LoginAreaCodeReq") { requestKey, result ->
                if (requestKey == "LoginAreaCodeReq") {
                    clearFragmentResultListener(requestKey)

                    result.getString("picker_result")?.let {
                        loginModel.changeAreaCode(it)
                        showAreaCode()
                    }
                    clearFragmentResult("LoginAreaCodeReq")
                }
            }
            // Opens the picker with the current code as its argument.
            AreaCodeFrag.showDialog(this, loginModel.getAreaCode())
        }

        binding.btnOnekey.setOnClickListener {
            // After this tap, CheckTokenListener shows its failure toast, and OneKeyTokenListener
            // passes false as the toast's second argument instead of true.
            needShowMsg = true
            startOneKeyLogin()
        }
    }

    // 绑定电话号
    private fun thirdBindPhoneNumber() {
        // Navigates to this same destination with the flag set, giving a new instance in binding
        // mode.
        xdSafeNavControllerTo(
            R.id.loginHomeFrag,
            R.id.action_loginhomefrag_self,
            Bundle().apply { putBoolean(IsThirdLogin, true) }
        )
    }

    private fun thirdBindPhoneSetting() {
        // Binding mode keeps only the account field, with a binding hint, plus a back arrow that
        // pops this screen.
        binding.llQuickLogin.visibility = View.GONE
        binding.llQuickTitle.visibility = View.GONE
        binding.etAccount.hint = getString(R.string.mdr_login_bind_phone_number)
        binding.ivBack.visibility = View.VISIBLE

        binding.ivBack.setOnClickListener {
            xdNavController().popBackStack()
        }
    }

    private fun showAreaCode() {
        binding.tvAreaCode?.run {
            // Shows the code from loginModel with a leading plus, e.g. +86.
            text = "+${loginModel.getAreaCode()}"
        }
    }

    /**
     * Created lazily so binding already exists when the array is first read in initView.
     */
    private val suffixViews: Array<View> by lazy {
        arrayOf(
            binding.btnOnekey,
            binding.rllAccountInput,
            binding.tvAreaCode,
            binding.tvAreaSplit,
            binding.llProtocol,
            binding.llQuickTitle,
            binding.llQuickLogin,
        )
    }

    /**
     * Only the on-screen cbProtocol counts here; the auth page checks its own box separately.
     */
    private fun checkAgreePolicy(): Boolean {
        if (binding.cbProtocol.isChecked) {
            return true
        }
        ToastUtils.showToast(R.string.mdr_login_please_agree_policy)
        return false
    }

    /**
     * Shows loading, then starts QQ login. Only a non-empty openId is passed on to loginModel, and
     * the second callback hides loading.
     */
    private fun thirdQQLogin() {
        loginModel.loadingState.postValue(LoadingBean(DisplayState.SHOW))
        thirdLogin.qqLogin({ bean ->
            if (bean.openId?.isNotEmpty() == true) {
                loginModel.thirdLoginQQ(bean.openId!!, bean)
            }
        }, {
            loginModel.loadingState.postValue(LoadingBean(DisplayState.HIDE))
        })
    }

    /**
     * Follows the same loading and openId steps as thirdQQLogin, using the WeChat entry.
     */
    private fun thirdWechatLogin() {
        loginModel.loadingState.postValue(LoadingBean(DisplayState.SHOW))
        thirdLogin.weichatLogin({ bean ->
            if (bean.openId?.isNotEmpty() == true) {
                loginModel.thirdLoginWechat(bean.openId!!, bean)
            }
        }, {
            loginModel.loadingState.postValue(LoadingBean(DisplayState.HIDE))
        })
    }

    /**
     * Follows the same loading and openId steps as thirdQQLogin, using the Sina entry.
     */
    private fun thirdSinaLogin() {
        loginModel.loadingState.postValue(LoadingBean(DisplayState.SHOW))
        thirdLogin.sinaLogin({ bean ->
            if (bean.openId?.isNotEmpty() == true) {
                loginModel.thirdLoginSina(bean.openId!!, bean)
            }
        }, {
            loginModel.loadingState.postValue(LoadingBean(DisplayState.HIDE))
        })
    }

    private fun initSDK() {
        onekeyHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
        onekeyHelper.checkEnvAvailable(2)
        // Handles clicks inside the auth page. For code 700004 a non-empty url from the JSON
        // payload opens in the web app; code 700002 only logs an event.
        onekeyHelper.setUIClickListener { code, context, jsonObj ->
            Logger.d("oneKeyLogin", "setUIClickListener: $code $jsonObj")
            if (code == "700004") {
                JSONObject(jsonObj).optString("url")?.let {
                    if (it.isNotEmpty()) {
                        APathWebapp.entryWebapp(context, it)
                    }
                }
            }
            if (code == "700002") {
                event("DLZC0012")
            }
        }
    }

    internal fun delaySuffixView() {
        // A plain launch: started from launchWhenCreated while the page is resumed (a consent given in the privacy
        // dialog), the delay below never resumed and the views stayed hidden.
        lifecycleScope.launch {
            delay(160L)
            suffixViews.forEach {
                if (it.alpha != 1f) {
                    it.alphaShow(0f)
                }
                it.alpha = 1f
            }
        }
    }

    /**
     * Set once by initStartKeyLogin and never cleared.
     */
    private var hasKeyLogin = false
    /**
     * OneKeyTokenListener sets this on code 600001 and clears it on 600002. dismissOneKeyPage
     * checks and clears it too, so a second call does nothing.
     */
    internal var oneKeyShowing = false
    /**
     * On API 30 and up this is the decor view height minus the system bars' bottom inset, ignoring
     * visibility; e.g. 2400 - 48 = 2352. A missing decor view or a result of 0 or less falls back
     * to phoneScreenHeight. Older versions use the visible display frame height.
     */
    private val windowHeight: Int
        get() {
            val decorView = activity?.window?.decorView
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insets = decorView?.rootWindowInsets
                    ?.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                ((decorView?.height
                    ?: phoneScreenHeight()) - (if (null != insets) insets.bottom else 0)).let {
                    if (it > 0) it else phoneScreenHeight()
                }
            } else {
                if (decorView != null) {
                    Rect().apply {
                        decorView.getWindowVisibleDisplayFrame(this)
                    }.height()
                } else {
                    phoneScreenHeight()
                }
            }
        }

    /**
     * Stays false until the user taps btnOnekey, so failures of the automatic start on entry stay
     * quiet.
     */
    internal var needShowMsg = false

    private fun startOneKeyLogin() {
        // Closes any auth page still shown before another token request, and does nothing for a
        // user who is already logged in.
        dismissOneKeyPage()
        if (userIsLogin.value) {
            return
        }
        // Posted so the root has been measured when setupOneKeyLayout reads its width and height.
        // The posted block runs only after getLoginToken below has been called.
        binding.root.post {
            setupOneKeyLayout()
        }

        onekeyHelper.setAuthListener(tokenResultListener)
        onekeyHelper.getLoginToken(context, 3000)
    }

    internal fun dismissOneKeyPage() {
        // Hides the helper's loading first, then quits the page.
        if (oneKeyShowing) {
            oneKeyShowing = false
            onekeyHelper.hideLoginLoading()
            onekeyHelper.quitLoginPage()
        }
    }

    private fun setupOneKeyLayout() {
        // Clears views added by earlier runs, so each startOneKeyLogin registers each custom view
        // only once.
        onekeyHelper.removeAuthRegisterXmlConfig()
        onekeyHelper.removeAuthRegisterViewConfig()

        // Button width leaves 44dp on each side, matching setPrivacyMargin(44).
        val registWidth = screenWidth() - getDp(88)
        // Status bar height minus 50dp, in px. With a 24dp status bar this is -26dp, so the
        // negated top margins below push ivBack and btnOnekey down 26dp. statusHeight.px2dp
        // shifts every auth-page offsetY by the same amount, keeping both layouts aligned.
        val statusHeight = StatusBarUtils.getStatusBarHeight() - getDp(50)
        val oriOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) 3 else 7

        binding.ivBack.updateLayoutParams<MarginLayoutParams> {
            topMargin = -statusHeight
        }
        binding.btnOnekey.updateLayoutParams<MarginLayoutParams> {
            topMargin = -statusHeight
        }

        // Centre-crops a bitmap background to the target size: the larger scale fills both sides
        // and the overflow splits evenly. E.g. 1080x2400 over a 750x1334 bitmap gives scales 1.44
        // and about 1.80. The scaled width is about 1349, so distanceX is (1080 - 1349) / 2 =
        // -134.5 and distanceY is about 0.
        var background = ContextCompat.getDrawable(context ?: getApp(), R.drawable.login_bg)
        // Unmeasured roots (width or height 0) fall back to the phone screen size.
        val screenW = if (binding.root.width > 0) binding.root.width else phoneScreenWidth()
        val screenH = if (binding.root.height > 0) binding.root.height else phoneScreenHeight()
        // A background that is not a BitmapDrawable is passed on unscaled.
        if (screenW > 0 && screenH > 0 && background is BitmapDrawable) {
            val bitmap = background.bitmap
            val bitmapW = bitmap.width
            val bitmapH = bitmap.height
            val scaleX = screenW.toFloat() / bitmapW
            val scaleY = screenH.toFloat() / bitmapH
            val scaleXY = maxOf(scaleX, scaleY)
            val distanceX = (screenW - (bitmapW * scaleXY).toInt()) / 2f
            val distanceY = (screenH - (bitmapH * scaleXY).toInt()) / 2f
            val matrix = Matrix()
            matrix.postScale(scaleXY, scaleXY)
            matrix.postTranslate(distanceX, distanceY)
            val targetBitmap = Bitmap.createBitmap(screenW, screenH, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(targetBitmap)
            canvas.drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
            background = BitmapDrawable(resources, targetBitmap)
        }
        // Every vertical offset below is a dp value shifted by statusHeight.px2dp, so privacy
        // text, logo, number and button move together with this fragment's own views. Logo, button
        // text and logo size switch on binding mode.
        onekeyHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyOne(
                    "《用户协议》",
                    WebPath.getUserProtocolUrl()
                )
                .setAppPrivacyTwo(
                    "《隐私协议》",
                    WebPath.getPrivacyPolicyUrl()
                )
                .setAppPrivacyColor(
                    Color.WHITE,
                    "#90E9D3".safeColor()
                )
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setDialogWidth(screenW)
                .setDialogHeight(screenH)
                .setPageBackgroundDrawable(background)
                .setPrivacyOffsetY(statusHeight.px2dp + 380)
                .setPrivacyMargin(44)
                .setUncheckedImgPath("login_onekey_unchecked")
                .setCheckedImgPath("login_onekey_checked")
                .setCheckBoxWidth(14)
                .setCheckBoxHeight(14)
                .setPrivacyTextSizeDp(12)
                .setProtocolGravity(Gravity.LEFT)
                .setProtocolAction("com.quanetia.moodtalker.sweb")
                .setPackageName(context?.packageName)
                .setScreenOrientation(oriOrientation)
                .setSwitchAccHidden(true)
                .setNavHidden(true)
                .setNavColor(Color.TRANSPARENT)
                .setStatusBarColor(Color.TRANSPARENT)
                .setBottomNavColor(Color.TRANSPARENT)
                .setLightColor(true)
                .setNavText("")
                .setNavReturnHidden(true)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setLogoImgPath(if (isThirdBindPhone) "login_bind_slogan" else "ic_login_slogan")
                .setLogoHeight(if (isThirdBindPhone) 34 else 100)
                .setLogoWidth(if (isThirdBindPhone) 202 else 275)
                .setLogoOffsetY(statusHeight.px2dp + (if (isThirdBindPhone) 174 else 78))
                .setSloganHidden(true)
                .setNumberColor(Color.WHITE)
                .setNumberSizeDp(24)
                .setNumFieldOffsetY(statusHeight.px2dp + 254)
                .setLogBtnText(if (isThirdBindPhone) "绑定" else "一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(16)
                .setLogBtnWidth(registWidth.px2dp)
                .setLogBtnHeight(48)
                .setLogBtnBackgroundPath("base_bg_positive")
                .setLogBtnOffsetY(statusHeight.px2dp + 316)
                .setAuthPageActIn("login_alpha_in", "login_alpha_out")
                .setAuthPageActOut("login_alpha_in", "login_alpha_out")
                .create()
        )

        // Custom auth page views are added only while attached to a context. Their top margins are
        // measured up from windowHeight minus a 50dp band.
        context?.let {
            val windowHeight = windowHeight
            val registLine = getDp(50)

            // The SMS entry is 76dp wide with its left edge 86dp from the right, which leaves a
            // 10dp gap at the right edge.
            val shortText = AppCompatTextView(requireContext()).apply {
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                text = if (isThirdBindPhone) "短信绑定" else "短信登录"
                gravity = Gravity.CENTER
                layoutParams = MarginLayoutParams(getDp(76), getDp(44))
                    .apply {
                        leftMargin = phoneScreenWidth() - getDp(86)
                    }
            }
            onekeyHelper.addAuthRegistViewConfig(
                "mdr_right_menu_id",
                AuthRegisterViewConfig.Builder()
                    .setView(shortText)
                    .setRootViewId(0)
                    .setCustomInterface {
                        // Closing the auth page reveals this fragment's own account form.
                        dismissOneKeyPage()
                    }
                    .build()
            )

            // Binding mode gets no divider and no third-party icons.
            if (!isThirdBindPhone) {
                // A 140dp divider, centred, 158dp above the 50dp band.
                val line = layoutInflater.inflate(R.layout.mdr_view_login_line, binding.root, false)
                line.layoutParams = MarginLayoutParams(getDp(140), getDp(30))
                    .apply {
                        topMargin = windowHeight - registLine - getDp(158)
                        leftMargin = (phoneScreenWidth() - getDp(140)) / 2
                    }
                onekeyHelper.addAuthRegistViewConfig(
                    "mdr_share_menu_line",
                    AuthRegisterViewConfig.Builder()
                        .setView(line)
                        .setRootViewId(0)
                        .build()
                )

                // Three 48dp icons share one row 112dp above the 50dp band, centred and shifted
                // -80dp, 0 and +80dp. E.g. 1080px wide at 3x density puts QQ at (1080 - 144) / 2 -
                // 240 = 228px.
                val qqIcon = AppCompatImageView(requireContext()).apply {
                    setImageResource(R.drawable.ic_login_qq)
                    layoutParams = MarginLayoutParams(getDp(48), getDp(48))
                        .apply {
                            leftMargin = (phoneScreenWidth() - getDp(48)) / 2 - getDp(80)
                            topMargin = windowHeight - registLine - getDp(112)
                        }
                }
                onekeyHelper.addAuthRegistViewConfig(
                    "mdr_share_menu_qq",
                    AuthRegisterViewConfig.Builder()
                        .setView(qqIcon)
                        .setRootViewId(0)
                        .setCustomInterface {
                            // Each icon checks the auth page's own checkbox, closes the page, then
                            // starts the same login as the matching button on this screen.
                            if (!onekeyHelper.queryCheckBoxIsChecked()) {
                                ToastUtils.showToast(R.string.mdr_login_please_agree_policy)
                                return@setCustomInterface
                            }
                            dismissOneKeyPage()
                            thirdQQLogin()
                        }
                        .build()
                )

                val wechatIcon = AppCompatImageView(requireContext()).apply {
                    setImageResource(R.drawable.ic_login_wechat)
                    layoutParams = MarginLayoutParams(getDp(48), getDp(48))
                        .apply {
                            leftMargin = (phoneScreenWidth() - getDp(48)) / 2
                            topMargin = windowHeight - registLine - getDp(112)
                        }
                }
                onekeyHelper.addAuthRegistViewConfig(
                    "mdr_share_menu_wechat",
                    AuthRegisterViewConfig.Builder()
                        .setView(wechatIcon)
                        .setRootViewId(0)
                        .setCustomInterface {
                            if (!onekeyHelper.queryCheckBoxIsChecked()) {
                                ToastUtils.showToast(R.string.mdr_login_please_agree_policy)
                                return@setCustomInterface
                            }
                            dismissOneKeyPage()
                            thirdWechatLogin()
                        }
                        .build()
                )

                val sinaIcon = AppCompatImageView(requireContext()).apply {
                    setImageResource(R.drawable.ic_login_sina)
                    layoutParams = MarginLayoutParams(getDp(48), getDp(48))
                        .apply {
                            leftMargin = (phoneScreenWidth() - getDp(48)) / 2 + getDp(80)
                            topMargin = windowHeight - registLine - getDp(112)
                        }
                }
                onekeyHelper.addAuthRegistViewConfig(
                    "mdr_share_menu_sina",
                    AuthRegisterViewConfig.Builder()
                        .setView(sinaIcon)
                        .setRootViewId(0)
                        .setCustomInterface {
                            if (!onekeyHelper.queryCheckBoxIsChecked()) {
                                ToastUtils.showToast(R.string.mdr_login_please_agree_policy)
                                return@setCustomInterface
                            }
                            dismissOneKeyPage()
                            thirdSinaLogin()
                        }
                        .build()
                )
            }
        }

        if (isThirdBindPhone) {
            // Binding mode pre-checks the auth page's consent box, which matches cbProtocol in
            // initData.
            onekeyHelper.setProtocolChecked(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog returns on every resume until the stored flag is true. A true value from
        // privacyAllowEvent then starts one-key login through initData's observer.
        if (!appValue("privacy@hasAgree", false)) {
            PrivacyLinksDialog().show(rootActivity)
        }
    }

    /**
     * Handed to PhoneNumberAuthHelper.getInstance when onekeyHelper is first created.
     */
    private val checkListener by lazy {
        CheckTokenListener(this)
    }
    /**
     * Attached as the auth listener on each startOneKeyLogin, before the token request.
     */
    private val tokenResultListener by lazy {
        OneKeyTokenListener(this)
    }

}
