/*
 * Binds image URI strings into BigImageView items and tracks which loaded file belongs to which
 * item. Each view holder gets one loader callback when it is created. That callback records the
 * holder's item position at start or on a cache hit. On success, it stores the file in itemFile
 * only if the holder still points at that position, so a recycled holder does not file an image
 * under another item.
 */
package com.quanetia.moodtalker.travel.detail

import android.net.Uri
import android.util.ArrayMap
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.GlideImageViewFactory
import com.quanetia.moodtalker.travel.R
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import logging.AppLogger
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

class PicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.mdr_travel_item_pic) {

    /**
     * Keyed by item position without headers, as returned by getHolderPosition.
     */
    val itemFile: ArrayMap<Int, File> = ArrayMap()
    val loadingPic: HashSet<Int> = HashSet()
    /**
     * Keyed by URI string; a value of 2 hides that item's download button in convert.
     */
    val downloadPic: ArrayMap<String, Int> by lazy { ArrayMap() }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        val createdMsg = "loadingPic : loadImage onItemViewHolderCreated ${viewHolder.bindingAdapterPosition}"
        AppLogger.tag("").d(createdMsg)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(createdMsg)
        }
        viewHolder.getView<BigImageView>(R.id.pv_image).run {
            setImageViewFactory(GlideImageViewFactory())
            setImageLoaderCallback(object : ImageLoader.Callback {
                // There is one per holder callback, so it lives across rebinds of the same holder.
                private val itemLock: AtomicInteger by lazy {
                    AtomicInteger()
                }

                override fun onCacheHit(imageType: Int, image: File) {
                    itemLock.set(getHolderPosition(viewHolder))
                }

                override fun onCacheMiss(imageType: Int, image: File) {
                }

                override fun onStart() {
                    itemLock.set(getHolderPosition(viewHolder))
                }

                override fun onProgress(progress: Int) {

                }

                override fun onFinish() {
                }

                override fun onSuccess(image: File) {
                    val successMsg = "loadingPic : loadImage onSuccess ${viewHolder.bindingAdapterPosition}"
                    AppLogger.tag("").d(successMsg)
                    if (isFileLoggingEnabled()) {
                        getFileLogger()?.writeLog(successMsg)
                    }
                    // If the holder was rebound to another position since onStart, the file is not
                    // stored.
                    if (itemLock.get() == getHolderPosition(viewHolder)) {
                        itemFile[itemLock.get()] = image
                    }
                    // Clears the pending mark for the holder's current position after any
                    // successful load.
                    if (loadingPic.contains(getHolderPosition(viewHolder))) {
                        loadingPic.remove(getHolderPosition(viewHolder))

                    }
                }

                override fun onFail(e: Exception) {

                }
            })
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val convertMsg = "loadingPic : loadImage convert ${holder.bindingAdapterPosition}"
        AppLogger.tag("").d(convertMsg)
        if (isFileLoggingEnabled()) {
            getFileLogger()?.writeLog(convertMsg)
        }
        // showImage drives the callback attached in onItemViewHolderCreated.
        holder.getView<BigImageView>(R.id.pv_image).showImage(Uri.parse(item))
        holder.getView<View>(R.id.btn_download).visibility =
            if (downloadPic[item] == 2) View.GONE else View.VISIBLE
    }

    private fun getHolderPosition(viewHolder: BaseViewHolder): Int {
        // Turns the adapter position into a data index. With one header, position 3 gives 2, and
        // an unbound holder's -1 gives -2.
        return viewHolder.bindingAdapterPosition - headerLayoutCount
    }
}
