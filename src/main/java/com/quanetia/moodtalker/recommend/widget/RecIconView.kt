/*
 * Shows a recommendation icon in one of three child panels (music, book, movie) inside a layout
 * inflated into this view, and toggles a play overlay on the music panel. Child views are found by
 * position and cached lazily, so they are resolved only after the init block has inflated the
 * layout. Both showContent and showRecInfo hide the other panels and load a resized image with the
 * same placeholder.
 */
package com.quanetia.moodtalker.recommend.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.recommend.R
import com.quanetia.util.getDp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.recommend.RecGiftBean
import com.quanetia.xindao.entity.speech.SpeechMediaRecBean
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth

class RecIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Target width passed to resizeWidth for every image URL loaded here; computed once on first
     * use.
     */
    private val iconSize by lazy { getDp(120) }

    /**
     * Indexes follow the child order in mdr_recommend_item_icon: 0 is the music panel, 1 the book
     * panel and 2 the movie panel, so reordering that layout breaks these casts.
     */
    private val vMusic by lazy { getChildAt(0) as ViewGroup }
    private val ivMusic by lazy { vMusic.getChildAt(1) as ImageView }
    private val vMusicBack by lazy { vMusic.getChildAt(2) }
    private val ivMusicPlay by lazy { vMusic.getChildAt(3) }
    private val ivMusicPause by lazy { vMusic.getChildAt(4) as PagAnimationView }

    private val vBook by lazy { getChildAt(1) as ViewGroup }
    private val ivBook by lazy { vBook.getChildAt(0) as ImageView }

    private val vMovie by lazy { getChildAt(2) as ViewGroup }
    private val iMovie by lazy { vMovie.getChildAt(0) as ImageView }

    init {
        inflate(context, R.layout.mdr_recommend_item_icon, this)
    }

    /**
     * Play and pause states are mutually exclusive: true shows the backdrop and the animated view
     * and starts the asset animation, while false shows only the play icon.
     */
    fun changePlayStat(play: Boolean) {
        vMusicBack.visibility = if (play) View.VISIBLE else View.GONE
        ivMusicPlay.visibility = if (!play) View.VISIBLE else View.GONE
        ivMusicPause.visibility = if (play) View.VISIBLE else View.GONE
        if (play) {
            ivMusicPause.openAssets("bratatro/ai_talking.pag")
        } else {
            ivMusicPause.setImageResource(0)
        }
    }

    fun showContent(gift: RecGiftBean?) {
        // A null gift, or a type other than the three listed, matches no branch, so the panels
        // keep whatever visibility they already had.
        when (gift?.type) {
            "MUSIC" -> {
                vMovie.gone()
                vBook.gone()
                vMusic.show()
                ivMusic.loadNetImage(
                    url = gift?.img.resizeWidth(iconSize),
                    placeholder = R.drawable.ic_rec_book_holder
                )
            }
            "BOOK" -> {
                vMusic.gone()
                vMovie.gone()
                vBook.show()
                ivBook.loadNetImage(
                    url = gift?.img.resizeWidth(iconSize),
                    placeholder = R.drawable.ic_rec_book_holder
                )
            }
            "MOVIE" -> {
                vBook.gone()
                vMusic.gone()
                vMovie.show()
                iMovie.loadNetImage(
                    url = gift?.img.resizeWidth(iconSize),
                    placeholder = R.drawable.ic_rec_book_holder
                )
            }
        }
    }


    /**
     * This method never shows music: false selects the movie panel, and a null info still switches
     * panels while passing a null URL to resizeWidth.
     */
    fun showRecInfo(isBook: Boolean, info: SpeechMediaRecBean?) {
        if (isBook) {
            vMusic.gone()
            vMovie.gone()
            vBook.show()
            ivBook.loadNetImage(
                url = info?.img.resizeWidth(iconSize),
                placeholder = R.drawable.ic_rec_book_holder
            )
        } else {
            vBook.gone()
            vMusic.gone()
            vMovie.show()
            iMovie.loadNetImage(
                url = info?.img.resizeWidth(iconSize),
                placeholder = R.drawable.ic_rec_book_holder
            )
        }
    }
}
