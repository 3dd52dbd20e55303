package com.quanetia.moodtalker.bratatro

import com.quanetia.xindao.entity.ActProvider
import org.kodein.type.o

private class ActProviderType : o<ActProvider>()
