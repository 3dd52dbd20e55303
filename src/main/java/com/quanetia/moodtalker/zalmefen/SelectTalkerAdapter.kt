/*
 * Binds a list of egg models to RecyclerView items, each showing an SVGA animation of the worn
 * skin and a shadow image. Two shared Stores, showId and selectedSkinId, carry the shown egg and
 * the chosen skin. Each view holder observes both only while it is attached to the window, so a
 * change re-renders only the visible items. Positions are wrapped modulo the list size.
 */
package com.quanetia.moodtalker.zalmefen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.cookielib.livedata.Store
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.egg.EggModelBean

class SelectTalkerAdapter(
    private val owner: LifecycleOwner,
    private val viewRes: Int = R.layout.mdr_zalmefen_item_select_talker
) : RecyclerView.Adapter<SelectTalkerAdapter.SpeechTarget>() {

    /**
     * Replaced as a whole by setList.
     */
    val mData = ArrayList<EggModelBean>()

    val showId = Store<String?>()

    val selectedSkinId = Store<Int?>()

    fun getItem(position: Int): EggModelBean? {
        // Wraps the position, so position 7 with 5 items gives item 2; an empty list gives index 0
        // and getOrNull returns null.
        val newPosition = if (mData.isEmpty()) 0 else position % mData.size
        return mData.getOrNull(newPosition)
    }

    override fun getItemCount() = mData.size

    /**
     * With notify false, notifyDataSetChanged is skipped, and the caller must notify before the
     * RecyclerView shows the new list.
     */
    fun setList(data: List<EggModelBean>, notify: Boolean = true) {
        mData.clear()
        mData.addAll(data)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SpeechTarget, position: Int) {
        // The item count equals mData.size, so binding only happens when the list is not empty,
        // and the modulo leaves the position unchanged.
        val newPosition = position % mData.size
        val itemData = mData.getOrNull(newPosition)
        // The observers check this bound model before they change the view.
        holder.tag = itemData
        // Takes the first skin with wear == 1; when there is none, openFromUrl receives null.
        val defaultSkinData =
            itemData?.skinList?.firstOrNull { skinData -> skinData.wear == 1 }

        holder.pavEgg?.openFromUrl(defaultSkinData?.assets)
        holder.ivShadow?.setImageResource(itemData?.eggId.getTalkerShadow())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeechTarget {
        val view = LayoutInflater.from(parent.context).inflate(viewRes, parent, false)
        return SpeechTarget(owner, view)
    }

    override fun onViewAttachedToWindow(holder: SpeechTarget) {
        super.onViewAttachedToWindow(holder)
        holder.attachObserver()
    }

    override fun onViewDetachedFromWindow(holder: SpeechTarget) {
        super.onViewDetachedFromWindow(holder)
        holder.detachObserver()
    }

    inner class SpeechTarget(
        private val owner: LifecycleOwner,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        var tag: EggModelBean? = null

        var pavEgg: AssetsSVGAImageView? = itemView.findViewById(R.id.pav_egg)
        var ivShadow: ImageView? = itemView.findViewById(R.id.iv_shadow)

        /**
         * Lazy, so each holder keeps one observer instance, and removeObserver removes the same
         * object that was passed to observe.
         */
        private val showObserver by lazy { ShowObserver(this) }

        private val skinObserver by lazy { SkinObserver(this) }

        /**
         * Acts only when the id matches this holder's bound egg. It looks the model up in mData
         * and plays the worn skin's assetsSelect, or its assets when that is null.
         */
        internal fun changeEgg(eggId: String?) {
            if (eggId == null) return
            if (eggId == tag?.eggId) {
                val itemData = mData.firstOrNull { bean ->
                    bean.eggId == eggId
                }
                val defaultSkinData =
                    itemData?.skinList?.firstOrNull { skinData -> skinData.wear == 1}
                defaultSkinData?.let {
                    pavEgg?.openFromUrl(it.assetsSelect ?: it.assets)
                }
            }
        }

        /**
         * Does nothing when no model is bound or the bound skin list has no skin with this id.
         */
        internal fun changeSkin(skinId: Int) {
            tag?: return
            val skinData = tag?.skinList?.firstOrNull { skinBean -> skinBean.id == skinId }
            skinData?.let {
                pavEgg?.openFromUrl(it.assetsSelect)
            }
        }

        /**
         * Called from onViewAttachedToWindow and undone in detachObserver; observing through owner
         * ties updates to its lifecycle.
         */
        fun attachObserver() {
            showId.observe(owner, showObserver)
            selectedSkinId.observe(owner, skinObserver)
        }

        fun detachObserver() {
            showId.removeObserver(showObserver)
            selectedSkinId.removeObserver(skinObserver)
        }
    }

}
