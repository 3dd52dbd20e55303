package com.quanetia.moodtalker.skinshop.compose

import android.view.MotionEvent
import android.widget.ImageView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanetia.moodtalker.skinshop.R
import com.quanetia.util.onClick
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.entity.skinshop.EggDataEntity
import com.quanetia.xindao.entity.skinshop.EggSkinDataEntity
import com.quanetia.xindao.entity.skinshop.SkinShopEntity
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.views.widgets.compose.PagAniView
import com.quanetia.xindao.feature.views.widgets.compose.SVGAView
import kotlinx.coroutines.launch

// Skin shop button: shows the static icon, or the PAG animation while drawing and not selected.
@Composable
fun AniBtn(
    isSelected: Boolean,
    draw: Boolean,
    url: String?,
    aniRes: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.onClick(onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            modifier = Modifier.size(if (isSelected) 60.dp else 54.dp),
            painter = painterResource(
                id = if (isSelected) {
                    R.drawable.icon_skin_shop_selected
                } else {
                    R.drawable.ic_skin_shop_not_selected
                }
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        // AndroidView runs its factory only once, so keying on url rebuilds the ImageView and
        // loads the new image whenever url changes.
        key(url) {
            AndroidView(
                modifier = Modifier
                    .size(if (isSelected) 36.dp else 32.dp)
                    .scale(if (draw && !isSelected) 0f else 1f),
                factory = { c ->
                    ImageView(c).apply {
                        loadImageSilent(url)
                    }
                }
            )
        }
        PagAniView(
            modifier = Modifier
                .size(32.dp)
                .scale(if (!draw || isSelected) 0f else 1f),
            res = aniRes,
            placeholderResource = 0
        )
    }

}

// Full-screen overlay that fades out once and then hides itself.
@Composable
internal fun Mask(onAlmostFinished: () -> Unit) {
    val alpha = remember {
        Animatable(initialValue = 0.6f)
    }
    val show = remember {
        mutableStateOf(true)
    }
    // The Unit key runs this once per entry into composition; recompositions don't restart the
    // fade.
    LaunchedEffect(Unit) {
        // The callback runs in a child coroutine, so it starts alongside the fade instead of
        // delaying it.
        launch {
            onAlmostFinished()
        }
        // Linear fade from 0.6 to 0 over 1500 ms, e.g. alpha is 0.3 at 750 ms.
        alpha.animateTo(
            targetValue = 0f, animationSpec = tween(
                durationMillis = 1500, easing = LinearEasing
            )
        )
        // After the fade, the dim layer and PAG view leave composition entirely.
        show.value = false
    }
    if (show.value) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = alpha.value))
            )
            PagAniView(
                modifier = Modifier.fillMaxWidth(),
                res = "skin_shop_turn.pag",
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SkinMain(
    title: String,
    eggList: List<EggDataEntity>,
    isActive: Boolean,
    itemScale: Float,
    shopEntity: SkinShopEntity,
    onBack: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onSkinClick: (EggDataEntity, EggSkinDataEntity, Int) -> Unit,
    onSkinBuy: (EggSkinDataEntity, Int) -> Unit,
    onSkinSelect: (EggSkinDataEntity) -> Unit,
    onShowRule: () -> Unit,
    onIntroFinish: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    var selectedEggId by remember { mutableStateOf<Int?>(null) }
    var currentEgg by remember { mutableStateOf<EggDataEntity?>(null) }
    var previousEgg by remember { mutableStateOf<EggDataEntity?>(null) }
    // -1 while no egg switch animation is running
    var switchingIndex by remember { mutableIntStateOf(-1) }
    var introStep by remember { mutableIntStateOf(0) }
    // Rebuilt whenever eggList changes, which drops any rotation the carousel has applied.
    val displayEggs = remember(eggList) { eggList.toMutableStateList() }
    val switchOffset = remember { Animatable(0f) }

    LaunchedEffect(selectedEggId, eggList) {
        // Falls back to the first egg when nothing is selected or the selected id is no longer in
        // the list. The result is null only when eggList is empty.
        val egg = eggList.firstOrNull { it.id == selectedEggId } ?: eggList.firstOrNull()
        // Compared by id only, so previousEgg always holds the last egg with a different id.
        if (egg?.id != currentEgg?.id) {
            previousEgg = currentEgg
            currentEgg = egg
        }
    }

    // Fires once, when the first tap on the intro overlay moves introStep to 1.
    LaunchedEffect(introStep) {
        if (introStep == 1) {
            onIntroFinish()
        }
    }

    // Every intro offset and alpha below animates from its hidden value to its resting value once
    // this turns true.
    val introShown = introStep >= 1
    val listTranslationY by animateFloatAsState(if (introShown) 0f else 160f, label = "listTranslationY")
    val listAlpha by animateFloatAsState(if (introShown) 1f else 0f, label = "listAlpha")
    val tabTranslationY by animateFloatAsState(if (introShown) 0f else 120f, label = "tabTranslationY")
    val tabAlpha by animateFloatAsState(if (introShown) 1f else 0f, label = "tabAlpha")
    val panelTranslationY by animateFloatAsState(if (introShown) 0f else 80f, label = "panelTranslationY")
    val panelAlpha by animateFloatAsState(if (introShown) 1f else 0f, label = "panelAlpha")
    val leftArrowTranslationX by animateFloatAsState(if (introShown) 0f else -80f, label = "leftArrowTranslationX")
    val rightArrowTranslationX by animateFloatAsState(if (introShown) 0f else 80f, label = "rightArrowTranslationX")
    val arrowAlpha by animateFloatAsState(if (introShown) 1f else 0f, label = "arrowAlpha")
    val titleAlpha by animateFloatAsState(if (introShown) 1f else 0f, label = "titleAlpha")

    Box(modifier = Modifier.fillMaxSize()) {
        var tabIndex by remember { mutableStateOf(0) }
        var selectedSkinIndex by remember { mutableIntStateOf(0) }
        val maskAlpha by animateFloatAsState(if (switchingIndex != -1) 0.6f else 1f, label = "maskAlpha")
        var showDetail by remember { mutableStateOf(false) }
        val detailAlpha by animateFloatAsState(if (showDetail) 1f else 0f, label = "detailAlpha")

        Column(modifier = Modifier.fillMaxSize()) {
            var arrowPressed by remember { mutableStateOf(false) }
            val pressedAlpha by animateFloatAsState(if (arrowPressed) 0.6f else 1f, label = "pressedAlpha")

            // Mirrors the carousel switch, so the arrows dim while an egg is sliding.
            LaunchedEffect(switchingIndex) {
                arrowPressed = switchingIndex != -1
            }

            Row(modifier = Modifier.fillMaxWidth()) {
                Box(modifier = Modifier
                    .size(44.dp)
                    .clickable { onBack() })
                BasicText(
                    text = title,
                    modifier = Modifier
                        .graphicsLayer { alpha = titleAlpha }
                        .clickable { showDetail = !showDetail },
                )
            }

            Box(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Box(modifier = Modifier
                        .size(44.dp)
                        .clickable { onPrevious() }
                        .graphicsLayer {
                            translationX = leftArrowTranslationX
                            // While isActive, the arrows skip the intro fade and only dim to 0.6
                            // during an egg switch.
                            alpha = if (isActive) pressedAlpha else arrowAlpha
                        })
                    Box(modifier = Modifier
                        .size(44.dp)
                        .clickable { onNext() }
                        .graphicsLayer {
                            translationX = rightArrowTranslationX
                            alpha = if (isActive) pressedAlpha else arrowAlpha
                        })
                }

                var touchOffset by remember { mutableStateOf(Offset.Zero) }

                currentEgg?.let { egg ->
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer {
                            clip = true
                            // Bottom edge bulges down in a curve
                            shape = GenericShape { size, _ ->
                                val curveHeight = size.width * 0.048f
                                moveTo(0f, 0f)
                                lineTo(size.width, 0f)
                                lineTo(size.width, size.height - curveHeight)
                                quadraticBezierTo(
                                    size.width / 2,
                                    size.height + curveHeight,
                                    0f,
                                    size.height - curveHeight
                                )
                                close()
                            }
                        }) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // Keyed on egg, so each newly shown egg starts from its first asset.
                            var assetIndex by remember(egg) { mutableStateOf(0) }
                            Box(modifier = Modifier
                                .fillMaxSize()
                                .pointerInteropFilter { event ->
                                    if (event.action == MotionEvent.ACTION_UP) {
                                        if (!egg.assetsList.isNullOrEmpty()) {
                                            touchOffset = Offset(event.x, event.y)
                                            // Cycle through the egg's actions on each tap
                                            assetIndex = if (assetIndex < egg.assetsList!!.size - 1) assetIndex + 1 else 0
                                        }
                                        // The tap is consumed even when the egg has no assets to
                                        // cycle.
                                        true
                                    } else {
                                        // Consuming ACTION_DOWN is what lets this filter receive
                                        // the matching ACTION_UP. Moves and cancels are passed on.
                                        event.action == MotionEvent.ACTION_DOWN
                                    }
                                }) {
                                SkinActionView(
                                    modifier = Modifier.fillMaxSize(),
                                    action = egg.assetsList?.getOrNull(assetIndex),
                                    touchOffset = touchOffset,
                                )
                            }
                        }

                        Row(modifier = Modifier.fillMaxWidth()) {
                            displayEggs.forEachIndexed { index, displayEgg ->
                                var eggOffsetX = (index - 1) * 120f
                                eggOffsetX += switchOffset.value
                                SkinEggView(
                                    modifier = Modifier
                                        .graphicsLayer { translationX = eggOffsetX }
                                        .clickable {
                                            selectedEggId = displayEgg.id
                                            // Index 1 is the centered egg
                                            if (switchingIndex == -1 && index != 1) {
                                                switchingIndex = index
                                                scope.launch {
                                                    // Clicking the left egg (index 0) slides the row
                                                    // right by 120 and clicking any egg past the centre
                                                    // slides it left, so the clicked egg moves toward
                                                    // the centre slot.
                                                    val direction = if (index < 1) 1f else -1f
                                                    switchOffset.animateTo(direction * 120f)
                                                    if (index < 1) {
                                                        // Rotating the list after the slide puts the clicked
                                                        // egg at index 1. For [A, B, C], clicking A slides A
                                                        // to offset 0, then the list becomes [C, A, B] and A
                                                        // sits at index 1, offset 0 again.
                                                        displayEggs.add(0, displayEggs.removeAt(displayEggs.lastIndex))
                                                    } else {
                                                        displayEggs.add(displayEggs.removeAt(0))
                                                    }
                                                    // Snapping back only after the list is reordered
                                                    // keeps every egg on screen where the slide left it.
                                                    // Snapping first would make the row jump back for a
                                                    // frame.
                                                    switchOffset.snapTo(0f)
                                                    // Cleared last, so a second switch can start and the
                                                    // mask and arrow dimming end only once the carousel
                                                    // has settled.
                                                    switchingIndex = -1
                                                }
                                            }
                                        },
                                    egg = displayEgg,
                                    isCenter = index == 1,
                                )
                            }
                        }
                    }
                }
            }

            Box(modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // Dims to 0.6 only while isActive and an egg switch is running. Otherwise it
                    // stays fully opaque.
                    alpha = if (isActive) maskAlpha else 1f
                    clip = false
                })

            Column(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer {
                        translationY = panelTranslationY
                        alpha = panelAlpha
                    }
                    .clickable { onShowRule() })

                Column(modifier = Modifier.fillMaxSize()) {
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer {
                            translationY = tabTranslationY
                            alpha = tabAlpha
                        }) {
                        // Exactly two tabs, labelled 1 and 2.
                        for (index in 0..1) {
                            BasicText(
                                text = (index + 1).toString(),
                                modifier = Modifier
                                    .graphicsLayer { alpha = if (tabIndex == index) 1f else 0.5f }
                                    .clickable { tabIndex = index },
                            )
                        }
                    }

                    Box(modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            translationY = listTranslationY
                            alpha = listAlpha
                        }) {
                        val navigationPadding = WindowInsets.navigationBars.asPaddingValues()
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            modifier = Modifier.fillMaxWidth(),
                            contentPadding = PaddingValues(
                                18.dp,
                                24.dp,
                                18.dp,
                                navigationPadding.calculateBottomPadding() + 24.dp
                            ),
                            verticalArrangement = Arrangement.spacedBy(24.dp),
                            horizontalArrangement = Arrangement.spacedBy(18.dp),
                        ) {
                            // No grid items are emitted while there is no current egg or it has no
                            // skins.
                            if (!currentEgg?.skinList.isNullOrEmpty()) {
                                val skinList = currentEgg!!.skinList!!
                                items(skinList) { skin ->
                                    val index = skinList.indexOf(skin)
                                    SkinGridItem(
                                        skin = skin,
                                        isActive = isActive,
                                        shopEntity = shopEntity,
                                        itemScale = itemScale,
                                        isSelected = selectedSkinIndex == index,
                                        onClick = {
                                            selectedSkinIndex = index
                                            onSkinSelect(skin)
                                        },
                                        onBuy = { onSkinBuy(skin, index) },
                                        onPreview = { currentEgg?.let { onSkinClick(it, skin, index) } },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Composed only while showDetail is true, so the fade runs on show. On hide the overlay
        // leaves at once.
        if (showDetail) {
            Box(modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = detailAlpha }
                .clickable { showDetail = false })
        }

        // Drawn last, so it covers the whole screen and takes the first tap anywhere until the
        // intro ends.
        if (introStep == 0) {
            Box(modifier = Modifier
                .fillMaxSize()
                .clickable { introStep = 1 })
        }
    }
}

// The shown action of an egg: its animation, and the tap light where the user last touched it.
@Composable
fun SkinActionView(modifier: Modifier, action: HealingSkinActionBean?, touchOffset: Offset) {
    Box(modifier = modifier) {
        SVGAView(Modifier.fillMaxSize(), 0, url = action?.fileUrl, holder = action?.previewUrl)
        if (touchOffset != Offset.Zero) {
            key(touchOffset) {
                val density = LocalDensity.current
                PagAniView(
                    modifier = Modifier
                        .size(90.dp)
                        .offset(x = with(density) { touchOffset.x.toDp() } - 45.dp, y = with(density) { touchOffset.y.toDp() } - 20.dp),
                    assets = "skin_click_light.pag"
                )
            }
        }
    }
}

// One egg of the carousel: its market image on the selected or plain button; taps go to the modifier.
@Composable
fun SkinEggView(modifier: Modifier, egg: EggDataEntity, isCenter: Boolean) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            modifier = Modifier.size(if (isCenter) 60.dp else 54.dp),
            painter = painterResource(if (isCenter) R.drawable.icon_skin_shop_selected else R.drawable.ic_skin_shop_not_selected),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        key(egg.marketImg) {
            AndroidView(modifier = Modifier.size(if (isCenter) 36.dp else 32.dp), factory = { c -> ImageView(c).apply { loadImageSilent(egg.marketImg) } })
        }
    }
}

// One skin of the grid: the shop card, which wears an owned skin and otherwise opens the skin to buy it.
@Composable
fun SkinGridItem(
    skin: EggSkinDataEntity,
    isActive: Boolean,
    shopEntity: SkinShopEntity,
    itemScale: Float,
    isSelected: Boolean,
    onClick: () -> Unit,
    onBuy: () -> Unit,
    onPreview: () -> Unit,
) {
    Box(modifier = Modifier.scale(if (isActive && isSelected) itemScale else 1f)) {
        SkinItem(isSelected, 0, skin, shopEntity.isMember == true, onWear = onClick) {
            if (skin.isBought == 1) onPreview() else onBuy()
        }
    }
}
