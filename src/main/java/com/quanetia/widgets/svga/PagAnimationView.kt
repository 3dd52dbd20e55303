/*
 * Shows a PAG animation stacked over a placeholder ImageView, loaded from an asset, a remote URL
 * or a plain image. Each public open/set call records the current source in assetPath or urlPath,
 * guards asynchronous load callbacks with counters, and then sets the composition on the PAGView.
 * Requests from openFromUrl are checked against parseLock. Requests from openFromUrlKeepingCurrent
 * are checked against keepCurrentRequestVersion and keepCurrentPendingUrl. Attaching to a window
 * resolves a lifecycle owner and registers the player listener, whose start callback hides the
 * placeholder after a delay. Detaching unregisters both.
 */
package com.quanetia.widgets.svga

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.async.SafeRunnable
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.ui.lifecycleOwner
import com.quanetia.ui.parseAttrs
import com.quanetia.widgets.R
import com.quanetia.xindao.feature.image.downloadRemotePAG
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.loadRemotePAG
import com.quanetia.xindao.feature.image.loadRemotePAGFile
import com.quanetia.xindao.feature.image.remotePAGDurationMs
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView
import logging.AppLogger

class PagAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver {

    /**
     * Only gates printLog; when false nothing is written to the logger.
     */
    var debugLog = false

    var owner: LifecycleOwner? = null
        /**
         * The JVM name avoids a signature clash with the explicit setOwner below, and the setter
         * moves observer registration from the previous owner to the new one, so assigning null
         * only unregisters.
         */
        @JvmName("putOwner") set(value) {
            field?.lifecycle?.removeObserver(this)
            value?.lifecycle?.addObserver(this)
            field = value
        }

    val pagView: PAGView
    val imageView: ImageView

    /**
     * Set by the asset paths and cleared by the URL and image paths; onAnimationStart treats null
     * here and in urlPath as image mode.
     */
    var assetPath: String? = null
        private set
    private var urlPath: String? = null
    private var backStop: Boolean = true
    private var detachClear: Boolean = true
    private var autoPlay: Boolean = true

    /**
     * Generation counter for openFromUrl loads: a callback acts only if the value still equals the
     * one it captured, so any increment elsewhere discards it.
     */
    private val parseLock by lazy { AtomicInteger() }

    /**
     * Invoked on the UI thread via post with the current progress on every animation update while
     * attached.
     */
    @Deprecated("不稳定, 不推荐作为业务的触发节点, 可以直接指定延迟时长的方式")
    var progressListener: SafeTask<Double>? = null

    @Deprecated("不稳定, 不推荐作为业务的触发节点, 可以直接指定延迟时长的方式")
    var pagEndListener: SafeRunnable? = null
        @JvmName("putPagEndListener") set

    /** 动画开始后占位图保留 [keepHolderMs] 毫秒再隐藏 */
    private var keepHolder: Boolean = true
    /**
     * Delay before hiding the placeholder after the animation starts; when keepHolder is false a
     * fixed 10 ms is used instead.
     */
    var keepHolderMs: Long = 540L
        @JvmName("putKeepHolderMs") set

    fun setKeepHolderMs(ms: Long) { keepHolderMs = ms }

    /**
     * Set by pauseAnimation and cleared by startAnimation; the load paths skip auto-starting while
     * it is true.
     */
    var userPause = false
    /**
     * Incremented by every cancel and every new keep-current request, so only the newest
     * loadRemotePAGKeepingCurrent callback matches.
     */
    private var keepCurrentRequestVersion = 0
    /**
     * URL of the keep-current load in flight; a repeated request for the same URL is ignored while
     * it is set.
     */
    private var keepCurrentPendingUrl: String? = null

    /**
     * True while no composition is set and the placeholder drawable is a ColorDrawable.
     */
    val isLoading: Boolean
        get() = pagView.composition == null && imageView.drawable is ColorDrawable

    /**
     * Indexed by the android:scaleType attribute value (0 matrix through 7 centerInside); an
     * out-of-range index gives null, which setScaleType maps to CENTER_CROP.
     */
    private val sScaleTypeArray: Array<ImageView.ScaleType?> = arrayOf(
        ImageView.ScaleType.MATRIX,
        ImageView.ScaleType.FIT_XY,
        ImageView.ScaleType.FIT_START,
        ImageView.ScaleType.FIT_CENTER,
        ImageView.ScaleType.FIT_END,
        ImageView.ScaleType.CENTER,
        ImageView.ScaleType.CENTER_CROP,
        ImageView.ScaleType.CENTER_INSIDE,
    )

    init {
        pagView = PAGView(context)
        imageView = ImageView(context)
        // The placeholder is added at index 0 so the PAGView at index 1 draws above it.
        addView(imageView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(pagView, 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        R.styleable.PagAnimationView.parseAttrs(context, attrs) {
            getDrawable(R.styleable.PagAnimationView_android_src)?.let {
                imageView.setImageDrawable(it)
            }

            getInt(R.styleable.PagAnimationView_android_scaleType, -1).run {
                if (this >= 0) {
                    setScaleType(sScaleTypeArray.getOrNull(this))
                }
            }

            // Read before back_stop because that attribute's default depends on it: a loop count
            // of 1 makes backStop default to false.
            loops = getInt(R.styleable.PagAnimationView_loop_count, 0)
            backStop = getBoolean(R.styleable.PagAnimationView_back_stop, loops != 1)
            detachClear = getBoolean(R.styleable.PagAnimationView_detach_clear, true)
            autoPlay = getBoolean(R.styleable.PagAnimationView_auto_play, true)
            keepHolder = getBoolean(R.styleable.PagAnimationView_keep_holder, true)

            // Runs during construction, before attach, so no owner or player listener exists yet
            // when the asset starts loading.
            getString(R.styleable.PagAnimationView_pag_source)?.let {
                openAssets(it)
            }
        }
    }

    private fun clearAnimPath() {
        assetPath = null
        urlPath = null
    }

    /**
     * Bumps parseLock before the empty check, so even an empty URL invalidates older pending
     * callbacks; onResult gets 1 on success and -1 on failure.
     */
    private fun getPAGFromUrl(url: String?, holder: String? = null, onResult: ((Int) -> Unit)? = null) {
        printLog("getPAGFromUrl $url old:$urlPath asset:$assetPath $loops")
        val lock = parseLock.incrementAndGet()

        if (url.isNullOrEmpty()) {
            return
        }

        // A callback only acts if no newer request or reset changed parseLock since this call.
        // Success bumps it again, which also makes any older callback still pending fail the
        // check.
        pagView.loadRemotePAG(url) { isSuccess, file ->
            // check multi request lock
            if (parseLock.get() != lock) {
                // 被抛弃的请求
            } else if (isSuccess) {
                parseLock.incrementAndGet()
                onResult?.invoke(1)
            } else {
                onResult?.invoke(-1)
            }
        }
    }

    /**
     * Loads the file while the current composition keeps playing and swaps it in only on success.
     * Called with 1 retry, so a URL gets at most two attempts; a callback is dropped if a newer
     * request or a cancel changed the version or pending URL.
     */
    private fun loadRemotePAGKeepingCurrent(
        url: String,
        requestVersion: Int,
        repeatCount: Int?,
        retriesRemaining: Int,
        onResult: ((Int) -> Unit)?
    ) {
        loadRemotePAGFile(url) { isSuccess, file ->
            if (requestVersion != keepCurrentRequestVersion || keepCurrentPendingUrl != url) {
                return@loadRemotePAGFile
            } else if (isSuccess && file != null) {
                keepCurrentPendingUrl = null
                repeatCount?.let { loops = it }
                assetPath = null
                urlPath = url
                imageView.hide()
                pagView.composition = file.copyOriginal()
                // Rewinds so the new composition plays from its first frame.
                pagView.setProgress(0.0)
                if (!userPause) {
                    tryStart()
                }
                onResult?.invoke(1)
            } else if (retriesRemaining > 0) {
                printLog("loadRemotePAGKeepingCurrent retry $url")
                loadRemotePAGKeepingCurrent(url, requestVersion, repeatCount, retriesRemaining - 1, onResult)
            } else {
                keepCurrentPendingUrl = null
                onResult?.invoke(-1)
            }
        }
    }

    /**
     * The lifecycle state is only logged; playback starts whenever a composition is present.
     */
    private fun tryStart() {
        val state = owner?.lifecycle?.currentState
        printLog("tryStart $state")
        if (pagView.composition != null) {
            printLog("tryStart play()")
            pagView.play()
        }
    }

    private fun printLog(log: String) {
        "PagAnimationView :$log".let {
            if (debugLog) {
                AppLogger.Companion.tag("").e(it)
            }
        }
    }

    /**
     * Makes any in-flight keep-current callback fail its version check and lets the same URL be
     * requested again.
     */
    internal fun cancelKeepCurrentRequest() {
        keepCurrentRequestVersion++
        keepCurrentPendingUrl = null
    }

    // ========= apis ==========

    fun getAnimChildView(): View = pagView

    fun getAnimProgress() = pagView.progress

    val isAnimating: Boolean
        get() {
            return pagView.isPlaying
        }

    fun loadImageUrl(setter: (ImageView) -> Unit) {
        // Order matters: cancel the pending loads, clear the composition, bump parseLock so
        // in-flight callbacks are ignored, then clear the paths so onAnimationStart does not hide
        // the new image.
        cancelKeepCurrentRequest()
        printLog("loadImageUrl $urlPath $assetPath")
        stopAnimation(true)
        parseLock.incrementAndGet()
        clearAnimPath()
        imageView.show()
        setter.invoke(imageView)
    }

    fun makeSnapshot(): Bitmap? {
        return pagView.makeSnapshot()
    }

    /**
     * Has no backing field; reads and writes go straight to the PAGView repeat count.
     */
    var loops: Int
        get() = pagView.repeatCount()
        @JvmName("putLoops") set(loops) {
            pagView.setRepeatCount(loops)
        }

    // Callers set these both as properties and through set...() calls.
    fun setLoops(count: Int) { loops = count }
    /**
     * Both property and setter-style calls are supported because the property setters carry JVM
     * names that differ from these.
     */
    fun setOwner(lifecycleOwner: LifecycleOwner?) { owner = lifecycleOwner }
    fun setPagEndListener(listener: SafeRunnable?) { pagEndListener = listener }

    /**
     * Prefers the enclosing Fragment as owner; findFragment throws when there is none, and the
     * context's owner is used instead. Assigning through the setter registers this view as an
     * observer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        printLog("onAttachedToWindow")
        owner = try {
            FragmentManager.findFragment<Fragment>(this)
        } catch (e: Exception) {
            context.lifecycleOwner()
        }
        pagView.addListener(playerListener)
    }

    /**
     * Cancels only keep-current requests; parseLock is not bumped here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelKeepCurrentRequest()
        printLog("onDetachedFromWindow")
        pagView.removeListener(playerListener)
        owner?.let {
            it.lifecycle.removeObserver(this)
            owner = null
        }
    }

    /**
     * Lazy so the same listener instance is added on attach and removed on detach.
     */
    private val playerListener by lazy { object : PAGView.PAGViewListener {
        override fun onAnimationCancel(view: PAGView) {
            printLog("onAnimationCancel $assetPath $urlPath")
        }

        /**
         * Posted, and only while attached, so the end listener runs on the UI thread.
         */
        override fun onAnimationEnd(view: PAGView) {
            if (isAttachedToWindow) {
                post {
                    pagEndListener?.run()
                }
            }
            printLog("onAnimationEnd $assetPath $urlPath")
        }

        override fun onAnimationRepeat(view: PAGView) {
            printLog("onAnimationRepeat $assetPath $urlPath")
        }

        override fun onAnimationStart(view: PAGView) {
            printLog("onAnimationStart $assetPath $urlPath")
            // No source path means image mode, so the placeholder image must stay visible.
            if (assetPath.isNullOrEmpty() && urlPath.isNullOrEmpty()) {
                return
            }
            //收到动画开始就隐藏掉占位图。
            if (imageView.visibility == View.VISIBLE) {
                // Example: with keepHolder true the placeholder hides 540 ms after start; the
                // paths are checked again when it fires because an image call may have cleared
                // them meanwhile.
                val delay = if (keepHolder) keepHolderMs else 10
                postDelayed({
                    if (!assetPath.isNullOrEmpty() || !urlPath.isNullOrEmpty()) {
                        imageView.hide()
                    }
                }, delay)
            }
        }

        override fun onAnimationUpdate(view: PAGView) {
            printLog("onAnimationStart $assetPath $urlPath")
            if (isAttachedToWindow) {
                post {
                    progressListener?.run(pagView.progress)
                }
            }
        }
    }}

    /** [loop] plays the asset over and over (a repeat count of 0); [autoPlay] false only loads it. */
    fun openAssets(asset: String?, holder: Int = 0, restart: Boolean = false, loop: Boolean = false, autoPlay: Boolean = this.autoPlay) {
        cancelKeepCurrentRequest()
        // Applied before the null check, so loop=true with a null asset still sets the repeat
        // count.
        if (loop) loops = 0
        printLog("openAssets $asset $loops")
        if (asset == null) return

        if (holder > 0) {
            imageView.setImageResource(holder)
        }
        if (restart) {
            pagView.setProgress(0.0)
        }
        if (assetPath != asset || !isAnimating) {
            assetPath = asset
            pagView.setPathAsync("assets://${asset}") {
                it?.takeIf { assetPath == asset }?.apply {
                    pagView.setComposition(it)
                    if (!userPause && autoPlay) {
                        tryStart()
                    }
                }
            }
            // Starts any composition already set, so the previous animation can play until the
            // async load delivers the new one.
            if (!userPause && autoPlay) {
                tryStart()
            }
            return
        }
        imageView.hide()
    }

    /**
     * Shows the optional holder image first. The same URL with no asset set is only resumed or
     * reported without reloading; otherwise the view switches target, stops playback and reloads
     * through getPAGFromUrl.
     */
    fun openFromUrl(url: String?, holder: String? = null, onResult: ((Int) -> Unit)? = null) {
        cancelKeepCurrentRequest()
        printLog("openFromUrl $url old:$urlPath asset:$assetPath isPlaying:${pagView.isPlaying} composition:${pagView.composition}")
        if (!holder.isNullOrEmpty()) {
            imageView.show()
            imageView.loadImageSilent(holder) { suc, w, h ->
                if (suc && w == 1) {
                    onResult?.invoke(1)
                }
            }
        }

        if (!url.isNullOrEmpty() && url == urlPath && assetPath == null) {
            if (pagView.isPlaying) {
                onResult?.invoke(1)
                return
            } else if (pagView.composition != null) {
                if (!userPause) {
                    tryStart()
                }
                onResult?.invoke(1)
                return
            }
        }

        // 切换播放目标
        urlPath = url
        assetPath = null

        if (pagView.isPlaying) {
            stopAnimation()
        }

        getPAGFromUrl(url, holder, onResult)
    }

    /**
     * Unlike openFromUrl, keeps the current animation on screen until the new file arrives. An
     * empty URL reports -1, a URL already pending is ignored, and the URL already shown is
     * restarted only when repeatCount is given or playback has stopped.
     */
    fun openFromUrlKeepingCurrent(
        url: String?,
        holder: String? = null,
        repeatCount: Int? = null,
        onResult: ((Int) -> Unit)? = null
    ) {
        if (url.isNullOrEmpty()) {
            cancelKeepCurrentRequest()
            onResult?.invoke(-1)
            return
        } else if (keepCurrentPendingUrl == url) {
            return
        } else if (assetPath == null && urlPath == url && pagView.composition != null) {
            cancelKeepCurrentRequest()
            repeatCount?.let {
                loops = it
                pagView.setProgress(0.0)
            }
            if (!userPause && (!pagView.isPlaying || repeatCount != null)) {
                tryStart()
            }
            onResult?.invoke(1)
            return
        }

        // Also discards any pending openFromUrl callback so it cannot overwrite this request.
        parseLock.incrementAndGet()
        val requestVersion = ++keepCurrentRequestVersion
        keepCurrentPendingUrl = url

        // The holder is only shown when nothing is displayed yet, so a running animation is not
        // covered.
        if (pagView.composition == null && !holder.isNullOrEmpty()) {
            imageView.show()
            imageView.loadImageSilent(holder)
        }

        loadRemotePAGKeepingCurrent(url, requestVersion, repeatCount, 1, onResult)
    }

    /**
     * Loads the asset synchronously on the calling thread and replaces the image layer at index
     * with the bitmap before playing. It starts playback even while userPause is set.
     */
    fun openHolderAnim(asset: String?, index: Int, holderImage: Bitmap?) {
        cancelKeepCurrentRequest()
        printLog("openHolderAnim $asset")
        if (asset == null) return

        imageView.hide()
        assetPath = asset
        val file = PAGFile.Load(context.assets, asset)
        holderImage?.let {
            file.replaceImage(index, PAGImage.FromBitmap(it))
        }
        pagView.setComposition(file)

        tryStart()
    }

    fun pauseAnimation() {
        userPause = true
        pagView.pause()
    }

    fun preloadUrl(url: String?) {
        if (url == null) return
        // Only downloads; nothing is shown or played.
        pagView.downloadRemotePAG(url, null)
    }

    fun setAnimationProgress(progress: Double) {
        pagView.progress = progress
        // Flush renders the new frame at once instead of waiting for the next playback tick.
        pagView.flush()
    }

    /**
     * Same reset order as loadImageUrl: cancel, clear composition, invalidate URL callbacks, clear
     * paths, then show the image.
     */
    fun setImageBitmap(res: Bitmap) {
        cancelKeepCurrentRequest()
        stopAnimation(true)
        parseLock.incrementAndGet()
        clearAnimPath()
        imageView.setImageBitmap(res)
        imageView.show()
    }

    fun setImageResource(res: Int) {
        cancelKeepCurrentRequest()
        printLog("setImageResource $urlPath $assetPath")
        stopAnimation(true)
        parseLock.incrementAndGet()
        clearAnimPath()
        imageView.setImageResource(res)
        imageView.show()
    }

    /**
     * MATRIX and FIT_XY share PAG scale mode 1, the fit and center variants share mode 2, and
     * CENTER_CROP, null or any other value falls to mode 3.
     */
    fun setScaleType(type: ImageView.ScaleType?) {
        when (type) {
            ImageView.ScaleType.MATRIX -> {
                imageView.scaleType = ImageView.ScaleType.MATRIX
                pagView.setScaleMode(1)
            }
            ImageView.ScaleType.FIT_XY -> {
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                pagView.setScaleMode(1)
            }
            ImageView.ScaleType.FIT_START -> {
                imageView.scaleType = ImageView.ScaleType.FIT_START
                pagView.setScaleMode(2)
            }
            ImageView.ScaleType.FIT_CENTER -> {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                pagView.setScaleMode(2)
            }
            ImageView.ScaleType.FIT_END -> {
                imageView.scaleType = ImageView.ScaleType.FIT_END
                pagView.setScaleMode(2)
            }
            ImageView.ScaleType.CENTER -> {
                imageView.scaleType = ImageView.ScaleType.CENTER
                pagView.setScaleMode(2)
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                pagView.setScaleMode(2)
            }
            else -> {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                pagView.setScaleMode(3)
            }
        }
    }

    /**
     * Returns 0 for an empty source or an asset that fails to load. Remote URLs are delegated; the
     * asset's duration is in microseconds, so 2,000,000 becomes 2000 ms.
     */
    suspend fun sourceDurationMs(context: Context, source: String?): Long {
        if (source.isNullOrEmpty()) {
            return 0L
        }

        if (source.startsWith("http://") || source.startsWith("https://")) {
            return remotePAGDurationMs(context, source)
        }

        val pagFile = withContext(Dispatchers.IO) {
            runCatching {
                PAGFile.Load(context.assets, source)
            }.getOrNull()
        }
        return (pagFile?.duration() ?: 0L) / 1000L
    }

    /**
     * Clears the pause flag so later loads can auto-start again.
     */
    fun startAnimation() {
        userPause = false
        tryStart()
    }

    /**
     * With clear, removing the composition and flushing blanks the PAGView, which also makes
     * isLoading depend only on the placeholder.
     */
    fun stopAnimation(clear: Boolean = false) {
        printLog("stopAnimation $clear $urlPath $assetPath")
        if (pagView.isPlaying) {
            pagView.stop()
        }

        if (clear) {
            pagView.composition = null
            pagView.flush()
        }
    }
}
