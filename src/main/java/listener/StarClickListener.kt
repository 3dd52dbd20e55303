package listener

import com.quanetia.xindao.entity.speech.StarInfo

/** Told which star of the star map was tapped. */
interface StarClickListener {
    fun onStarClick(starBean: StarInfo)
}
