package com.quanetia.moodtalker.zalmefen

import androidx.viewbinding.ViewBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

/**
 * Base of the game rooms' binding fragments ([BaseRoomVBFrag]); the rooms check the phone's volume
 * themselves ([getPhoneVolume], [VolumeWarnDialog]).
 */
abstract class BaseVolumeFrag<VB : ViewBinding> : BaseVBindingFrag<VB>()
