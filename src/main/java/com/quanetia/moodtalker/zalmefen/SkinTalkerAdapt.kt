/*
 * Shows skins as a row of exactly four overlapping avatars and tracks which one is highlighted.
 * setList replaces the backing list and redraws. Each bind fills a slot from the list or with a
 * placeholder, then sets the highlight from the skin's wear flag. While a holder is attached to
 * the window it also observes the shared selectedSkin store, so any later value in that store
 * re-highlights whichever visible slot has the same id. Taps only report the slot's skin, possibly
 * null, through onItemClick; they never write to the store.
 */
package com.quanetia.moodtalker.zalmefen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.util.dp
import com.quanetia.xindao.entity.egg.EggSkinBean
import com.quanetia.xindao.feature.image.loadImageSilent

class SkinTalkerAdapt(
    private val owner: LifecycleOwner,
    private val viewRes: Int = R.layout.mdr_zalmefen_item_skin_talker
) : RecyclerView.Adapter<SkinTalkerAdapt.AvatarViewHolder>() {

    /**
     * Receives null when an empty placeholder slot is tapped.
     */
    var onItemClick: (EggSkinBean?) -> Unit = {}

    val mData = arrayListOf<EggSkinBean>()

    var selectedSkin = Store<EggSkinBean>()

    // Always four slots; positions without data show a placeholder.
    override fun getItemCount() = 4

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        // getOrNull turns slots past the list's end into placeholders; with a list of six skins,
        // only the first four are ever shown.
        holder.bind(mData.getOrNull(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        return AvatarViewHolder(
            owner,
            LayoutInflater.from(parent.context)
                .inflate(viewRes, parent, false)
        )
    }

    override fun onViewAttachedToWindow(holder: AvatarViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Observing only while attached keeps recycled, off-screen holders from reacting to
        // selection changes.
        holder.attachObserver()
    }

    override fun onViewDetachedFromWindow(holder: AvatarViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.detachObserver()
    }

    inner class AvatarViewHolder(
        private val owner: LifecycleOwner,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        var currentSkin: EggSkinBean? = null

        private val bg: ImageView = itemView.findViewById(R.id.iv_bg)
        private val avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        private val selectedIcon: ImageView = itemView.findViewById(R.id.iv_selected)
        private val newTag: ImageView = itemView.findViewById(R.id.iv_new_tag)

        /**
         * Lazy, so each holder keeps a single observer instance and detachObserver removes the
         * same object that attachObserver added.
         */
        private val selectObserver by lazy {
            object : PrimitiveObserver<EggSkinBean?>() {
                override fun onValueChanged(oldOne: EggSkinBean?, newOne: EggSkinBean?) {
                    // A null selection always unhighlights, and so does a placeholder slot.
                    change(newOne != null && currentSkin != null && newOne.id == currentSkin?.id)
                }
            }
        }

        fun attachObserver() {
            selectedSkin.observe(owner, selectObserver)
        }

        fun bind(item: EggSkinBean?, position: Int) {
            currentSkin = item
            if (item != null) {
                avatar.loadImageSilent(item.selectedEffectImage)
                newTag.isVisible = item.isNew == 1
            } else {
                bg.setImageResource(R.drawable.btn_talkheal_unselected)
                avatar.setImageResource(R.drawable.ic_talkheal_skin_holder)
                newTag.isVisible = false
            }
            itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                // A negative start margin pulls every item after the first back over its left
                // neighbour, so the avatars overlap.
                marginStart = if (position == 0) 0 else (-20).dp
            }
            // The listener is replaced on each bind so that it captures the item now in this slot.
            itemView.setOnClickListener {
                onItemClick(item)
            }
            // The first highlight comes from the wear flag, not from selectedSkin; the observer
            // overrides it only when the store's value changes.
            change(item?.wear == 1)
        }

        fun change(selected: Boolean) {
            if (selected) {
                bg.layoutParams = bg.layoutParams.apply {
                    width = 110.dp
                    height = 110.dp
                }
                bg.setImageResource(R.drawable.btn_talkheal_selected)

                avatar.layoutParams = avatar.layoutParams.apply {
                    width = 110.dp
                    height = 110.dp
                }
                selectedIcon.isVisible = true
                newTag.isVisible = false
            } else {
                bg.layoutParams = bg.layoutParams.apply {
                    width = 90.dp
                    height = 90.dp
                }
                bg.setImageResource(R.drawable.btn_talkheal_unselected)

                avatar.layoutParams = avatar.layoutParams.apply {
                    width = 90.dp
                    height = 90.dp
                }
                // Example: a skin with isNew 1 and isBought 1 gets its tag shown in bind, then
                // loses it here, because only new skins that are not bought keep the tag.
                newTag.isVisible = currentSkin?.isNew == 1 && currentSkin?.isBought == 0
                selectedIcon.isVisible = false
            }
        }

        fun detachObserver() {
            selectedSkin.removeObserver(selectObserver)
        }

    }

    fun setList(data: List<EggSkinBean>) {
        // Copies the items instead of holding the caller's list, then redraws all four slots.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

}
