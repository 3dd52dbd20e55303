package com.quanetia.moodtalker.zalmefen

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.speech.EnvSceneBean
import org.kodein.type.o_2

// Type token for Kodein lookups of the env scene list store
class EnvSceneListLiveDataToken : o_2<Store<List<EnvSceneBean>>>()
