package com.quanetia.moodtalker.bratatro.cardview

import android.os.Bundle
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.dialog.HealingActionCardDialog
import com.quanetia.moodtalker.bratatro.edit.HealInformationDialog
import com.quanetia.moodtalker.bratatro.mindtravel.HealingMindTravelDetailDialog
import com.quanetia.util.PermissionUtils
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.xindao.feature.base.ui.act.BaseComposeEdgeAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.picview.saveToAlbum
import com.quanetia.xindao.route.navigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 汇总卡片查看页。
 *
 * 展示卡片列表，支持将当前卡片截图保存到相册，点击卡片时按类型打开对应的详情弹窗或页面。
 */
@Route(path = "/bratatro/sumcardsViewer")
class SumCardsViewerAct : BaseComposeEdgeAct() {

    private val viewModel by lazy { getViewModel(SumCardsViewerVM::class.java) }



    @Composable
    override fun ComposeContent() {
        // 由内容区注入的截图函数，保存图片时调用
        val captureBitmap: MutableState<(suspend () -> Bitmap?)?> = remember { mutableStateOf(null) }
        val scope = rememberCoroutineScope()
        SumCardsPagerContent(
            viewModel = viewModel,
            onBackPressed = { safeBackPressed() },
            onSavePressed = {
                if (PermissionUtils.checkExternalStoragePermission(this)) {
                    scope.launch {
                        // Nothing is saved and no toast shows until the content has injected a
                        // capture function, or when that function returns null.
                        val bitmap = captureBitmap.value?.invoke() ?: return@launch
                        // The album write runs on the IO dispatcher, off the main thread.
                        withContext(Dispatchers.IO) {
                            val uri = bitmap.saveToAlbum(
                                rootActivity,
                                "${System.currentTimeMillis()}.jpg",
                                "MoodTalker"
                            )
                            ToastUtils.showToast(if (uri != null) "保存成功" else "保存失败")
                        }
                    }
                }
            },
            captureBitmap = { block ->
                captureBitmap.value = block
            },
            onMsgClick = { msg ->
                when (msg?.analyzeType) {
                    HealInteractionType.MIND_JOURNEY -> {
                        msg.mindJourney?.let {
                            HealingMindTravelDetailDialog().apply {
                                arguments = Bundle().apply {
                                    putString("extras_data", it.toJson())
                                }
                            }.show(this)
                        }
                    }

                    HealInteractionType.ACTION_CARD -> {
                        msg.actionCard?.id?.let {
                            // The card is fetched by id first, and a null result opens no dialog.
                            viewModel.getActionCard(it) { bean ->
                                bean?.let {
                                    HealingActionCardDialog().apply {
                                        arguments = Bundle().apply {
                                            putString("extras_data", bean.toJson())
                                        }
                                    }.show(this)
                                }
                            }

                        }
                    }

                    HealInteractionType.STAR_MAP -> {
                        msg?.starMap?.let { starMap ->
                            navigation("/zalmefen/newStarTalkDetail") {
                                withString("extras_data", starMap.toJson())
                            }
                        }

                    }

                    HealInteractionType.MIND_READER -> {
                        msg?.mindReader?.let {
                            navigation("/zalmefen/newMindCardDetail") {
                                withString("extras_data", it.toJson())
                            }
                        }
                    }

                    // This dialog opens even when wikiEntry is null. The egg uid goes along as
                    // "extras_append".
                    HealInteractionType.WIKI_ENTRY -> {
                        HealInformationDialog().apply {
                            arguments = Bundle().apply {
                                putString("extras_data", msg.wikiEntry.toJson())
                                putString("extras_append", viewModel.eggUid.value)
                            }
                        }.show(this)
                    }

                    else -> {
                        FullHealCardDialog.newInstance(msg, viewModel.eggUid.value).show(this)
                    }
                }
            }
        )
    }



    override fun initData() {
        super.initData()
        // eggUid is set from the intent before the list loads. Click handlers later read it for
        // the wiki and full-card dialogs.
        viewModel.eggUid.value = intent?.getStringExtra("extras_append")

        // chatId may be null and is passed to getCardList unchanged.
        val chatId = intent?.getStringExtra("extras_arg")

        viewModel.getCardList(chatId)
    }


}
