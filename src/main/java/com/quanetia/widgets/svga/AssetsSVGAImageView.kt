/*
 * Hosts an SVGAImageView that fills this FrameLayout and loads SVGA animations into it from app
 * assets or from a URL through one SVGAParser. Each load stores a fresh token in parseLock, and
 * parser callbacks are applied only while that token is still current, so a newer load always wins
 * over a late result. Decoded assets are kept per asset path, as weak references, in a map shared
 * by all instances. A parsed item can be shown with one key's image swapped for a bitmap resource
 * or an image URL. Playback starts on attach and is paused or resumed by visibility and by the
 * host lifecycle, unless the caller paused it.
 */
package com.quanetia.widgets.svga

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.async.SafeRunnable
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.ui.lifecycleOwner
import com.quanetia.ui.parseAttrs
import com.quanetia.widgets.R
import com.quanetia.xindao.feature.image.downloadImage
import com.quanetia.xindao.feature.image.loadNetImage
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import validator.UrlValidator
import java.lang.ref.WeakReference
import java.net.URL

class AssetsSVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private var ownParser: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver {

    /**
     * The inner view that draws everything; the attributes, the scale type and the loops property
     * are all applied to it.
     */
    val svgaView = SVGAImageView(context)
    var owner: LifecycleOwner? = null
        /**
         * Moves this observer from the old lifecycle to the new one, so only one lifecycle drives
         * playback at a time. The JVM name avoids a clash with setOwner below.
         */
        @JvmName("putOwner") set(value) {
            field?.lifecycle?.removeObserver(this)
            value?.lifecycle?.addObserver(this)
            field = value
        }

    // ---------- 基础播放 ----------
    var autoPlay = false                            // 自动播放开关
    /**
     * Receives the frame index and the completed fraction on every onStep callback from the inner
     * view.
     */
    var svgaStepListener: SafeTask<Pair<Int, Double>>? = null
    var svgaEndListener: SafeRunnable? = null
        @JvmName("putSvgaEndListener") set
    var playReverse = false                            // 倒放
    /**
     * Set by a caller's pause and cleared by a caller's resume; while set, lifecycle and
     * visibility events never restart playback.
     */
    private var userPause = false                            // 用户主动暂停标记
    /**
     * True from startPlayback until a stop or the end of the animation; applyVideoItem restarts
     * playback if this or autoPlay is set.
     */
    private var playing = false                            // 当前是否在播放
    /**
     * When true, stop and hide events pause playback and resume and show events restart it.
     */
    private var backStop = false                            // 是否随生命周期暂停
    var loops: Int
        get() = svgaView.loops
        @JvmName("putLoops") set(v) {
            svgaView.loops = v
        }

    // Callers set these both as properties and through set...() calls.
    fun setLoops(count: Int) { loops = count }
    fun setOwner(lifecycleOwner: LifecycleOwner?) { owner = lifecycleOwner }
    fun setSvgaEndListener(listener: SafeRunnable?) { svgaEndListener = listener }
    var scaleType: ImageView.ScaleType            // 自 SVGAImageView
        get() = svgaView.getScaleType()
        set(v) {
            svgaView.setScaleType(v)
        }

    /**
     * Lazy, so the own_parser attribute read in init can still choose between a private parser and
     * the shared one. This only works if nothing touches parser before that attribute is read.
     */
    private val parser by lazy {
        if (ownParser) {
            SVGAParser(context)
        } else {
            SVGAParser.shareParser()
        }
    }

    private var currentUrl: String? = null

    /**
     * Indexed by the scaleType attribute value; an index past the end falls back to CENTER_CROP in
     * init.
     */
    private val scaleTypes = arrayOf(
        ImageView.ScaleType.MATRIX,
        ImageView.ScaleType.FIT_XY,
        ImageView.ScaleType.FIT_START,
        ImageView.ScaleType.FIT_CENTER,
        ImageView.ScaleType.FIT_END,
        ImageView.ScaleType.CENTER,
        ImageView.ScaleType.CENTER_CROP,
        ImageView.ScaleType.CENTER_INSIDE
    )

    private var assetName: String? = null
    private var parseLock: Any? = null

    /**
     * Result listeners for URL loads, keyed by the token of their load; removed when the load
     * finishes and cleared on detach.
     */
    private val loadUrlCallbacks = ArrayMap<Any, (Int) -> Unit>()

    /**
     * The view is held only through a WeakReference, so a slow parse does not keep a detached view
     * alive. On error no asset path is passed, so nothing is cached for a failed parse.
     */
    private fun createLoadCallback(
        selfRef: WeakReference<AssetsSVGAImageView>,
        lock: Any,
        assetPath: String? = null,
        passUrl: String? = null,
        imgRes: Int? = null,
        imgKey: String? = null,
        urlCallback: ((Int) -> Unit)? = null,
    ): SVGAParser.ParseCompletion {
        urlCallback?.let { loadUrlCallbacks[lock] = it }
        return object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                selfRef.get()?.onVideoReady(lock, assetPath, videoItem, true, passUrl, imgKey, imgRes)
            }

            override fun onError() {
                selfRef.get()?.onVideoReady(lock, assetPath, null, false, null, null, imgRes)
            }
        }
    }

    private fun startUrlLoad(
        url: String?,
        imgUrl: String? = null,
        callback: ((Int) -> Unit)? = null
    ) {
        // A null or malformed URL returns silently, before any token is made and without calling
        // the result callback.
        if (url == null) return

        val url = try {
            URL(url)
        } catch (e: Exception) {
            null
        } ?: return

        val lock = Any()
        parseLock = lock

        if (imgUrl.isNullOrEmpty().not()) {
            // The placeholder image is shown only while this load's token is still current.
            // onVideoReady clears the token, so a placeholder that arrives after the animation
            // does not replace it.
            downloadImage(context, imgUrl!!) { success, file ->
                if (parseLock == lock && success && file != null) {
                    svgaView.setImageURI(Uri.fromFile(file))
                }
            }
        }

        parser.decodeFromURL(
            url, createLoadCallback(WeakReference(this), lock, urlCallback = callback)
        )
    }

    fun loadAsset(
        assetPath: String?,
        imgUrl: String? = null,
        imgKey: String? = null,
        imgRes: Int? = null,
    ) {
        // Clears currentUrl so a later setSource with the previous URL reloads instead of taking
        // the same-URL shortcut.
        if (assetPath == null) return

        currentUrl = null
        val lock = Any()
        parseLock = lock
        parser.decodeFromAssets(
            assetPath,
            createLoadCallback(WeakReference(this), lock, assetPath, imgUrl, imgRes, imgKey)
        )
    }

    private fun onVideoReady(
        lock: Any?,
        assetPath: String?,
        videoItem: SVGAVideoEntity?,
        success: Boolean,
        passUrl: String? = null,
        imgKey: String? = null,
        imgRes: Int? = null,
    ) {
        // Caching happens before the token check, so even a result that is no longer current still
        // fills the shared cache for later loads.
        if (assetPath.isNullOrEmpty().not() && videoItem != null) {
            videoCache[assetPath!!] = WeakReference(videoItem)
        }
        // Drops results from loads that have been replaced or cancelled; setSource,
        // applyToImageView and the setImage methods all null the token to cancel.
        if (lock != parseLock) return

        parseLock = null
        val urlCallback = loadUrlCallbacks.remove(lock)

        // URL listeners get 0 on success or -1 on failure, then 1 once the item has been set on
        // the view. So a successful load reports 0 and then 1.
        urlCallback?.invoke(if (success) 0 else -1)

        if (success) {
            applyVideoItem(videoItem, passUrl, imgKey, imgRes)
            urlCallback?.invoke(1)
        }
    }

    // 把已解析好的 VideoItem 交给 SVGAImageView 并处理自动播放
    private fun applyVideoItem(
        videoItem: SVGAVideoEntity? = null,
        videoUrl: String? = null,
        imgKey: String? = null,
        imgRes: Int? = null,
    ) {
        if (videoItem != null) {
            var dynamicItem: SVGADynamicEntity? = null
            // A bitmap resource wins over an image URL when both are given; either needs a
            // non-empty key. With imgRes 0 or null, the URL branch is tried instead.
            if ((imgRes ?: 0) > 0 && imgKey.isNullOrEmpty().not()) {
                dynamicItem = SVGADynamicEntity()
                BitmapFactory.decodeResource(resources, imgRes!!)
                    .let { dynamicItem.setDynamicImage(it, imgKey!!) }
            } else if (
                videoUrl.isNullOrEmpty().not()
                && UrlValidator.isValidUrl(videoUrl!!)
                && imgKey.isNullOrEmpty().not()
            ) {
                dynamicItem = SVGADynamicEntity()
                dynamicItem.setDynamicImage(videoUrl, imgKey!!)
            }
            svgaView.setVideoItem(videoItem, dynamicItem)
        }

        // Called with no item, it only restarts the drawable already set; the same-source
        // shortcuts use this to replay without parsing again.
        if (autoPlay || playing) {
            startPlayback()
        }
    }

    fun pausePlayback(action: Boolean = true) {
        if (action) userPause = true
        // A caller's pause always stops a running animation. A lifecycle or visibility pause stops
        // it only when backStop is set and loops is not 1, so a one-shot animation is left to
        // finish.
        if ((action || (backStop && loops != 1)) && isAnimating) {
            stopAnimation()
        }
    }

    fun resumePlayback(action: Boolean = true) {
        if (action) userPause = false
        // A lifecycle or visibility resume never overrides a caller's pause, and it does nothing
        // unless backStop is set.
        if ((action || backStop) && userPause.not()) {
            startPlayback()
        }
    }

    fun setSource(url: String?, holder: String? = null, onResult: ((Int) -> Unit)? = null) {
        // An empty URL cancels any pending parse, stops playback without clearing, and shows
        // holder through loadNetImage over a transparent placeholder.
        if (url.isNullOrEmpty()) {
            stopPlayback(false)
            parseLock = null
            assetName = null
            svgaView.loadNetImage(holder, placeholder = android.R.color.transparent)
            return
        }

        // Same URL with an SVGA drawable already shown: replays if stopped and reports 1 at once,
        // without loading again.
        if (url == currentUrl && svgaView.drawable is SVGADrawable) {
            if (isAnimating.not()) {
                applyVideoItem()
            }
            onResult?.invoke(1)
            return
        }

        currentUrl = url
        assetName = null
        // Pauses rather than stops, so the current frame stays on screen until the new item
        // arrives.
        svgaView.pauseAnimation()
        startUrlLoad(url, holder, onResult)
    }

    fun stopPlayback(clear: Boolean = false) {
        svgaView.stopAnimation(clear)
        if (clear) {
            svgaView.clear()
        }
        playing = false
    }

    /** 步入第一帧静止 */
    fun stepToFirstFrame() = svgaView.stepToFrame(0, false)

    /** 当前是否正在播放 */
    val isAnimating: Boolean
        get() = svgaView.isAnimating

    /** drawable 是否为空（null / ColorDrawable 算空） */
    val isLoading: Boolean
        get() = svgaView.drawable == null || svgaView.drawable is ColorDrawable

    /** 未在播放且 drawable 为空 */
    val isEmptyDrawable: Boolean
        get() = isAnimating.not() && isLoading

    /**
     * 通过 setter 直接设置内部 ImageView 的静态图，并停止 SVGA 的播放状态。
     */
    fun applyToImageView(setter: ImageView.() -> Unit) {
        stopPlayback(false)
        parseLock = null
        assetName = null
        setter(svgaView)
    }

    /** 开始播放 */
    fun startPlayback() {
        svgaView.startAnimation(null, playReverse)
        playing = true
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        svgaView.setSelected(selected)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // loops 0 is the looping case, and it is restarted on every attach.
        if (loops == 0) {
            startPlayback()
        }
        // findFragment throws when the view does not belong to a fragment; the context's lifecycle
        // owner is then used instead.
        owner = try {
            FragmentManager.findFragment<Fragment>(this)   // 自动找到宿主
        } catch (e: Exception) {
            context.lifecycleOwner()                    // 兜底使用 context 对应的 LifecycleOwner
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clearAnimation is View's own method; stopAnimation is this class's and resets playing.
        // Listeners are cleared, so a URL load that finishes after detach reports nothing.
        clearAnimation()
        stopAnimation()
        loadUrlCallbacks.clear()
        owner?.lifecycle?.removeObserver(this)
        owner = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Reacts only to changes of this view's own visibility; changes that come from ancestors
        // are ignored.
        if (changedView == this) {
            if (visibility == View.VISIBLE) resumePlayback(false) else pausePlayback(false)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        pausePlayback(false)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // A single-run animation with Clear fill mode is stopped and cleared when the host pauses,
        // rather than kept paused.
        if (loops == 1 && isAnimating && svgaView.fillMode == SVGAImageView.FillMode.Clear) {
            stopPlayback(true)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumePlayback(false)
    }

    // ===========================
    // 初始化块
    // ===========================
    init {
        // Default before any attributes are read: follow the lifecycle unless the animation plays
        // only once.
        backStop = svgaView.loops != 1
        autoPlay = true

        R.styleable.AssetsSVGAImageView.parseAttrs(context, attrs) {
            getDrawable(R.styleable.AssetsSVGAImageView_android_src)?.also {
                svgaView.setImageDrawable(it)
            }
            getInt(R.styleable.AssetsSVGAImageView_android_scaleType, -1).takeIf { it >= 0 }
                ?.also { svgaView.setScaleType(scaleTypes.getOrNull(it) ?: ImageView.ScaleType.CENTER_CROP) }

            // Must come before frame_width, because that line is the first use of the lazy parser.
            ownParser = getBoolean(R.styleable.AssetsSVGAImageView_own_parser, ownParser)
            getDimensionPixelSize(R.styleable.AssetsSVGAImageView_frame_width, 0).takeIf { it > 0 }
                ?.also { parser.setFrameSize(it, parser.frameHeight) }

            // loopCount defaults to 0 here, and backStop's default is worked out again from the
            // new value.
            svgaView.loops = getInt(R.styleable.AssetsSVGAImageView_loopCount, 0)
            backStop =
                getBoolean(R.styleable.AssetsSVGAImageView_svga_back_stop, svgaView.loops != 1)
            autoPlay = getBoolean(R.styleable.AssetsSVGAImageView_autoPlay, true)

            getString(R.styleable.AssetsSVGAImageView_svga_end_mode)?.also {
                when (it) {
                    "0" -> svgaView.fillMode = SVGAImageView.FillMode.Backward
                    "1" -> svgaView.fillMode = SVGAImageView.FillMode.Forward
                    "2" -> svgaView.fillMode = SVGAImageView.FillMode.Clear
                }
            }
            // The source attribute starts a load during construction, before the inner view is
            // added and its callback is set.
            getString(R.styleable.AssetsSVGAImageView_source)?.also { loadSource(it) }
        }

        // add view
        super.addView(svgaView, -1, -1)

        // callback
        svgaView.callback = object : SVGACallback {
            override fun onFinished() {
                svgaEndListener?.run()
                // Clearing playing here stops a later applyVideoItem from restarting a finished
                // animation unless autoPlay is set.
                playing = false
            }

            override fun onRepeat() = Unit

            override fun onStep(frame: Int, percentage: Double) {
                svgaStepListener?.run(Pair(frame, percentage))
            }

            override fun onPause() = Unit
        }
    }

    // ===========================
    // 缓存 & 加载
    // ===========================
    companion object {
        /**
         * Shared by every instance; entries can be collected once no view holds the item, and a
         * collected entry just makes the next load parse again.
         */
        private val videoCache = HashMap<String, WeakReference<SVGAVideoEntity>>()
    }

    fun setFrameSize(width: Int) {
        parser.setFrameSize(width, parser.frameHeight)
    }

    fun loadSource(asset: String?) {
        if (asset == null) return
        if (asset == assetName && svgaView.drawable is SVGADrawable) {
            if (isAnimating.not()) {
                applyVideoItem()
            }
            return
        }
        assetName = asset
        currentUrl = null
        svgaView.pauseAnimation()

        // check cache
        val ref = videoCache[asset]
        val item = ref?.get()
        // A cached item is reused if it has no frame width, or if the parser asks for a smaller
        // positive width. For example, a parser width of 200 reuses an item of width 400, but a
        // width of 800 parses the asset again.
        if (item != null && (item.frameWidth == 0
                    || (parser.frameWidth > 0 && parser.frameWidth < item.frameWidth))
        ) {
            applyVideoItem(item)
        } else {
            loadAsset(asset)
        }
    }

    /**
     * Same flow as loadSource, but the image URL and key go to the dynamic image, both on cache
     * hits and after parsing.
     */
    fun loadCachedAsset(asset: String?, imageUrl: String, imgKey: String) {
        if (asset == null) return

        if (asset == assetName && svgaView.drawable is SVGADrawable) {
            if (isAnimating.not()) {
                applyVideoItem(null, imageUrl, imgKey)
            }
            return
        }
        this.assetName = asset
        currentUrl = null
        svgaView.pauseAnimation()

        // check cache
        val ref = videoCache[asset]
        val item = ref?.get()
        if (item != null && (item.frameWidth == 0
                    || (parser.frameWidth > 0 && parser.frameWidth < item.frameWidth))
        ) {
            applyVideoItem(item, imageUrl, imgKey)
        } else {
            loadAsset(asset, imageUrl, imgKey)
        }
    }

    /**
     * Same flow again, with a bitmap resource in place of an image URL for the given key.
     */
    fun loadAssetWithKey(asset: String?, imgRes: Int?, imgKey: String) {
        if (asset == null) return

        if (asset == assetName && svgaView.drawable is SVGADrawable) {
            if (isAnimating.not()) {
                applyVideoItem(null, null, imgKey, imgRes)
            }
            return
        }
        this.assetName = asset
        currentUrl = null
        svgaView.pauseAnimation()

        // check cache
        val ref = videoCache[asset]
        val item = ref?.get()
        if (item != null && (item.frameWidth == 0
                    || (parser.frameWidth > 0 && parser.frameWidth < item.frameWidth))
        ) {
            applyVideoItem(item, imgKey = imgKey, imgRes = imgRes)
        } else {
            loadAsset(asset, imgKey = imgKey, imgRes = imgRes)
        }
    }

    // The names that PagAnimationView gives the same calls.
    fun openAssets(asset: String?, restart: Boolean = false) {
        // Steps to frame 0 first; a same-asset call then replays from the start rather than from
        // the current frame.
        if (restart) stepToFirstFrame()
        loadSource(asset)
    }

    fun openFromUrl(url: String?, holder: String? = null, onResult: ((Int) -> Unit)? = null) = setSource(url, holder, onResult)

    fun loadImageUrl(setter: ImageView.() -> Unit) = applyToImageView(setter)

    fun stepToPercent(percent: Double, play: Boolean) {
        svgaView.stepToPercentage(percent, play)
    }

    fun setImageBitmap(res: Bitmap) {
        // Like applyToImageView: stops playback and cancels any pending parse, so a late SVGA
        // result cannot overwrite the bitmap.
        stopPlayback(false)
        parseLock = null
        assetName = null
        svgaView.setImageBitmap(res)
    }

    fun setImageResource(res: Int) {
        stopPlayback(false)
        parseLock = null
        assetName = null
        svgaView.setImageResource(res)
    }

    fun startAnimation() = startPlayback()

    /**
     * Stops with the inner view's default clearing and resets playing, but leaves the caller-pause
     * flag untouched.
     */
    fun stopAnimation() {
        svgaView.stopAnimation()
        playing = false
    }
}
