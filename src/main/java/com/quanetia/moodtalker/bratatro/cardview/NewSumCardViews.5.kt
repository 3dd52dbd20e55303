package com.quanetia.moodtalker.bratatro.cardview

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.fs
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.entity.speech.HealingPraiseCardBean
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.route.util.getUserInfo

@Composable
internal fun PraiseCardContentView(
    alpha: Float,
    sumCardInfo: HealingInteractionMsg? = null,
    scene: String? = "",
) {
    // The praise card is used only when the type is PRAISE_CARD, and it may be null there. Any
    // other type, including a null message, builds a new bean, because the plain .let runs even on
    // null. Its fields are then null, and every word slot shows "".
    val praiseCard =
        if (sumCardInfo?.analyzeType == HealInteractionType.PRAISE_CARD) sumCardInfo?.praiseCard
        else sumCardInfo?.sumCardInfo.let {
            // Arguments are positional, so their order must follow the bean's constructor.
            HealingPraiseCardBean(
                it?.highlights,
                it?.lightSentence
            )
        }

    // No user info or no half image means no portrait is drawn.
    val me = getUserInfo()
    val halfImg = me?.halfImg

    // Children draw in declaration order, so the eleven word items sit over the panel and
    // portrait. Each item is placed by fixed dp padding offsets and reads words[0..10]. A word is
    // cut to 6 characters, and a missing index gives "". Alpha and the 0.95 scale apply to the
    // whole card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .alpha(alpha)
            .scale(0.95f)
    ) {
        // 展示用户半身像
        if (halfImg != null) {
            // The portrait is a 100dp square pinned to the bottom centre, drawn beneath everything
            // declared after it.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(100.dp)
            ) {
                // The factory runs once. The update call runs again on recomposition, reloading
                // the image whenever halfImg changes.
                AndroidView(
                    factory = { ctx -> ImageView(ctx) },
                    modifier = Modifier.fillMaxSize(),
                    update = { view -> view.loadImageSilent(halfImg) }
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This Box has no size of its own, and a matchParentSize child does not count toward
            // it. The panel image therefore takes the size of the text plus its padding. With no
            // sentence, the Box measures zero and the panel is not drawn.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.sum_card_firework_panel),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                // 精彩句子
                val sentence = praiseCard?.sentence
                if (sentence != null) {
                    // The 8dp and 9dp padding sets how far the panel extends beyond the sentence.
                    Text(
                        text = sentence,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 9.dp),
                        fontSize = 12.fs(),
                        color = Color(0xFF323434),
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // 烟花项 1
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 88.dp, top = 89.dp),
                -15f
            ),
            praiseCard?.words?.getOrNull(0)?.take(6) ?: "",
            Color(0xFF6198C4),
            16
        )

        // 烟花项 2
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 186.dp, top = 84.dp),
                8f
            ),
            praiseCard?.words?.getOrNull(1)?.take(6) ?: "",
            Color(0xFFF37D58),
            16
        )

        // 烟花项 3
        FireworkItem(
            rotatedSize(
                18f, Modifier
                    .padding(start = 254.dp, top = 136.dp),
                28f
            ),
            praiseCard?.words?.getOrNull(2)?.take(6) ?: "",
            Color(0xFF73A462),
            18
        )

        // 烟花项 4
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 131.dp, top = 106.dp),
                -11f
            ),
            praiseCard?.words?.getOrNull(3)?.take(6) ?: "",
            Color(0xFF887ABE),
            16
        )

        // 烟花项 5
        FireworkItem(
            rotatedSize(
                14f, Modifier
                    .padding(start = 230.dp, top = 98.dp),
                18f
            ),
            praiseCard?.words?.getOrNull(4)?.take(6) ?: "",
            Color(0xFF887ABE),
            14
        )

        // 烟花项 6
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 126.dp, top = 207.dp),
                -8f
            ),
            praiseCard?.words?.getOrNull(5)?.take(6) ?: "",
            Color(0xFFF37D58),
            16
        )
        // 烟花项 7
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 188.dp, top = 196.dp),
                8f
            ),
            praiseCard?.words?.getOrNull(6)?.take(6) ?: "",
            Color(0xFF887ABE),
            16
        )
        // 烟花项 8
        FireworkItem(
            rotatedSize(
                16f, Modifier
                    .padding(start = 44.dp, top = 200.dp),
                -40f
            ),
            praiseCard?.words?.getOrNull(7)?.take(6) ?: "",
            Color(0xFF6198C4),
            16
        )
        // 烟花项 9
        FireworkItem(
            rotatedSize(
                14f, Modifier
                    .padding(start = 82.dp, top = 189.dp),
                -28f
            ),
            praiseCard?.words?.getOrNull(8)?.take(6) ?: "",
            Color(0xFF73A462),
            14
        )
        // 烟花项 10
        FireworkItem(
            rotatedSize(
                12f, Modifier
                    .padding(start = 158.dp, top = 186.dp),
                0f
            ),
            praiseCard?.words?.getOrNull(9)?.take(6) ?: "",
            Color(0xFF6198C4),
            12
        )
        // 烟花项 11
        FireworkItem(
            rotatedSize(
                14f, Modifier
                    .padding(start = 246.dp, top = 230.dp),
                28f
            ),
            praiseCard?.words?.getOrNull(10)?.take(6) ?: "",
            Color(0xFF6198C4),
            14
        )
    }
}
