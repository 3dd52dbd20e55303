/*
 * Builds a picture picker entirely in code: a top bar with cancel, folder name and done, an
 * optional ad image and camera page, and a four-column grid. Its settings are read from
 * Session.request at each use; without a request the page stays blank and onViewCreated pops it.
 * Folders load on an IO thread through loadFolders, and the first one is shown; the folder popup
 * then switches the grid to another folder. Taps toggle picks in selected, whose order numbers the
 * grid's marks, and done copies the picks into Session.result, confirms and pops.
 */
package com.quanetia.feature.album

import android.content.ContentUris
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.feature.album.interfaces.MediaFilter
import com.quanetia.feature.album.ui.ClickHelper
import com.quanetia.feature.album.ui.GridItemDecoration
import com.quanetia.util.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The album page, over the activity's content: folder choice, the camera page when asked for, the
 * ad, and a grid of the pictures the filter lets through; tapping picks up to the limit, "完成"
 * hands the picks to the caller.
 */
class AlbumFrag : Fragment() {

    companion object {
        const val TAG = "easy_album"
        private const val SPAN = 4

        /** The device's pictures, newest first, as the "all" folder and one folder per bucket. */
        fun loadFolders(context: Context, filter: MediaFilter?, allName: String, comparator: Comparator<Folder>?): List<Folder> {
            // Every accepted picture goes into all and into its bucket's folder. Buckets keep
            // first-seen order, which under the DESC sort is the order of each bucket's newest
            // picture, unless comparator re-sorts them.
            val all = Folder(allName)
            val buckets = LinkedHashMap<String, Folder>()
            val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )
            // A null cursor leaves only an empty all folder.
            context.contentResolver.query(images, projection, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use { c ->
                while (c.moveToNext()) {
                    val data = MediaData(ContentUris.withAppendedId(images, c.getLong(0))).apply {
                        path = c.getString(1)
                        mime = c.getString(2)
                        fileSize = c.getLong(3)
                        width = c.getInt(4)
                        height = c.getInt(5)
                        // DATE_ADDED is in seconds, so multiplying by 1000 gives milliseconds; for
                        // example, 12 becomes 12000.
                        createTime = c.getLong(6) * 1000
                    }
                    // Only an explicit false from the filter drops a picture; with no filter,
                    // every picture is kept.
                    if (filter?.accept(data) == false) continue
                    all.mediaList.add(data)
                    // A null bucket name groups the picture under an empty folder name.
                    buckets.getOrPut(c.getString(7) ?: "") { Folder(c.getString(7) ?: "") }.mediaList.add(data)
                }
            }
            val folders = buckets.values.toMutableList()
            comparator?.let { folders.sortWith(it) }
            // The all folder always comes first, which onViewCreated relies on when it shows
            // folders.first().
            return listOf(all) + folders
        }
    }

    /**
     * The index of a pick in this list sets both the number shown on its cell and its place in the
     * result.
     */
    private val selected = mutableListOf<MediaData>()
    private var folder: Folder? = null
    private val gridAdapter = GridAdapter()
    private lateinit var tvFolder: TextView
    private lateinit var tvDone: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val request = Session.request
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // Being clickable, the root takes taps itself, so they don't fall through to the
            // activity content underneath.
            isClickable = true
        }
        // Without a request, tvFolder and tvDone are never set, and onViewCreated pops the page
        // before it touches them.
        if (request == null) return root
        val bar = LinearLayout(ctx).apply { gravity = Gravity.CENTER_VERTICAL }
        bar.addView(barText(ctx, "取消").also { ClickHelper.listen(it) { parentFragmentManager.popBackStack() } })
        tvFolder = barText(ctx, request.allString + " ▾").apply { gravity = Gravity.CENTER }
        bar.addView(tvFolder, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        tvDone = barText(ctx, "")
        bar.addView(tvDone)
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, 48.dp)
        if (request.adRes != 0) {
            root.addView(ImageView(ctx).apply {
                setImageResource(request.adRes)
                adjustViewBounds = true
                // When adCloseOnClick is set, tapping the ad hides it and the grid grows into the
                // freed space.
                if (request.adCloseOnClick) setOnClickListener { visibility = View.GONE }
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (request.showCamera) {
            val camera = FrameLayout(ctx).apply { id = View.generateViewId() }
            root.addView(camera, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (savedInstanceState == null) childFragmentManager.beginTransaction().add(camera.id, TakePictureFrag()).commit()
        }
        root.addView(RecyclerView(ctx).apply {
            layoutManager = GridLayoutManager(ctx, SPAN)
            addItemDecoration(GridItemDecoration(SPAN, 2.dp))
            EasyAlbum.config().itemAnimator?.let { itemAnimator = it }
            adapter = gridAdapter
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        ClickHelper.listen(tvDone) { done() }
        // Shows the starting 完成(0/limit) label in its disabled look before any pick.
        updateDone()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no request, the page removes itself from the back stack.
        val request = Session.request ?: return run { parentFragmentManager.popBackStack() }
        val ctx = requireContext().applicationContext
        // Tied to the view's lifecycle, so the load is cancelled if the view goes first. The
        // application context keeps the IO work from holding the activity.
        viewLifecycleOwner.lifecycleScope.launch {
            val folders = withContext(Dispatchers.IO) {
                loadFolders(ctx, request.filter, request.allString, EasyAlbum.config().folderComparator)
            }
            showFolder(folders.first())
            ClickHelper.listen(tvFolder) {
                PopupMenu(tvFolder.context, tvFolder).apply {
                    folders.forEachIndexed { i, f -> menu.add(0, i, i, "${f.name} (${f.mediaList.size})") }
                    // Menu item ids are the folder indexes given on add, so itemId maps straight
                    // back into folders.
                    setOnMenuItemClickListener { showFolder(folders[it.itemId]); true }
                }.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the session only when the fragment is really being removed, not recreated for a
        // configuration change, and only while a result object exists.
        if (activity?.isChangingConfigurations != true && Session.result != null && isRemoving) Session.end()
    }

    private fun barText(ctx: Context, text: String) = TextView(ctx).apply {
        this.text = text
        textSize = 16f
        setTextColor(Color.parseColor("#FF333333"))
        setPadding(16.dp, 0, 16.dp, 0)
    }

    private fun showFolder(f: Folder) {
        folder = f
        tvFolder.text = "${f.name} ▾"
        gridAdapter.notifyDataSetChanged()
    }

    private fun toggle(data: MediaData) {
        val limit = Session.request?.selectedLimit ?: return
        // Removing a pick always works, even at the limit, while a new pick at the limit calls
        // overLimitCallback instead. For example, with limit 3 and 3 picked, tapping a fourth
        // calls the callback, and tapping a picked one drops the count to 2.
        when {
            selected.remove(data) -> Unit
            selected.size >= limit -> Session.request?.overLimitCallback?.invoke()
            else -> selected.add(data)
        }
        gridAdapter.notifyDataSetChanged()
        updateDone()
    }

    private fun updateDone() {
        tvDone.text = "完成(${selected.size}/${Session.request?.selectedLimit ?: 0})"
        // Done is enabled only with at least one pick, and done() checks this again.
        tvDone.isEnabled = selected.isNotEmpty()
        tvDone.setTextColor(Color.parseColor(if (selected.isEmpty()) "#FF999999" else "#FF43B7AF"))
    }

    private fun done() {
        if (selected.isEmpty()) return
        // Picks are appended in tap order, matching the numbers shown on the grid.
        Session.result?.selectedList?.addAll(selected)
        Session.confirm()
        parentFragmentManager.popBackStack()
    }

    private inner class GridAdapter : RecyclerView.Adapter<GridAdapter.Holder>() {

        inner class Holder(val cell: FrameLayout, val image: ImageView, val mark: TextView) : RecyclerView.ViewHolder(cell)

        override fun getItemCount() = folder?.mediaList?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // The cell height is a quarter of the grid's width, so a 1080 px wide grid gives 270
            // px cells.
            val size = parent.width / SPAN
            val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            val mark = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                textSize = 12f
                setTextColor(Color.WHITE)
            }
            val cell = FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(mark, FrameLayout.LayoutParams(20.dp, 20.dp, Gravity.TOP or Gravity.END))
            }
            return Holder(cell, image, mark)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A position past the current folder's list leaves the holder unchanged.
            val data = folder?.mediaList?.getOrNull(position) ?: return
            EasyAlbum.config().imageLoader?.loadThumbnail(data, holder.image, true)
            // indexOf gives the pick's place, shown 1-based: the second picture picked shows 2,
            // and an unpicked one shows nothing.
            val order = selected.indexOf(data)
            holder.mark.text = if (order >= 0) "${order + 1}" else ""
            holder.mark.setBackgroundColor(Color.parseColor(if (order >= 0) "#FF43B7AF" else "#80000000"))
            // The listener is set again on each bind, so it always toggles the item now shown at
            // this position.
            holder.cell.setOnClickListener { toggle(data) }
        }
    }
}
