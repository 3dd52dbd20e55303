package com.quanetia.feature.album

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.feature.album.interfaces.ImageLoader
import com.quanetia.feature.album.interfaces.MediaFilter
import com.quanetia.feature.album.interfaces.ResultCallback

/**
 * The photo picker: [config] holds what every album shares (image loader, folder order, grid
 * animator), [from] sets up one pick and [AlbumBuilder.start] opens the album over the activity.
 */
object EasyAlbum {

    private val config = AlbumConfig()

    @JvmStatic
    fun config(): AlbumConfig = config

    @JvmStatic
    fun from(context: Context): AlbumBuilder = AlbumBuilder(context)
}

class AlbumConfig internal constructor() {
    var imageLoader: ImageLoader? = null
        private set
    var folderComparator: Comparator<Folder>? = null
        private set
    var itemAnimator: RecyclerView.ItemAnimator? = null
        private set

    fun setImageLoader(loader: ImageLoader) = apply { imageLoader = loader }

    fun setDefaultFolderComparator(comparator: Comparator<Folder>) = apply { folderComparator = comparator }

    fun setItemAnimator(animator: RecyclerView.ItemAnimator?) = apply { itemAnimator = animator }
}

class AlbumBuilder internal constructor(private val context: Context) {
    var filter: MediaFilter? = null
        private set
    var showCamera = true
        private set
    var adRes = 0
        private set
    /** true: tapping the ad hides it */
    var adCloseOnClick = false
        private set
    var selectedLimit = 9
        private set
    var overLimitCallback: (() -> Unit)? = null
        private set
    var allString = "全部"
        private set

    fun setFilter(filter: MediaFilter?) = apply { this.filter = filter }

    fun setShowCamera(show: Boolean) = apply { showCamera = show }

    fun setAdRes(res: Int, closeOnClick: Boolean) = apply {
        adRes = res
        adCloseOnClick = closeOnClick
    }

    fun setSelectedLimit(limit: Int) = apply { selectedLimit = limit }

    fun setOverLimitCallback(callback: () -> Unit) = apply { overLimitCallback = callback }

    fun setAllString(all: String) = apply { allString = all }

    /** Opens the album over the activity of the context; [callback] gets the pictures confirmed. */
    fun start(callback: ResultCallback) {
        var c: Context? = context
        while (c !is FragmentActivity && c is ContextWrapper) c = c.baseContext
        val activity = c as? FragmentActivity ?: return
        Session.begin(this, callback)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AlbumFrag(), AlbumFrag.TAG)
            .addToBackStack(AlbumFrag.TAG)
            .commitAllowingStateLoss()
    }
}

/** What the album hands back: the pictures picked, in the order they were picked. */
class AlbumResult {
    val selectedList: MutableList<MediaData> = mutableListOf()
}

/** One folder of the album (the "all" folder, then one per storage bucket). */
class Folder(val name: String) {
    val mediaList: MutableList<MediaData> = mutableListOf()
}

/** The pick in progress: the album and the camera page add to [result], [confirm] hands it on. */
internal object Session {
    var request: AlbumBuilder? = null
        private set
    var result: AlbumResult? = null
        private set
    private var callback: ResultCallback? = null

    fun begin(request: AlbumBuilder, callback: ResultCallback) {
        this.request = request
        this.callback = callback
        result = AlbumResult()
    }

    fun confirm() {
        val r = result ?: return
        val cb = callback
        end()
        cb?.onResult(r)
    }

    fun end() {
        request = null
        callback = null
        result = null
    }
}
