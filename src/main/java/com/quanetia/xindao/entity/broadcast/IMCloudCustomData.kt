package com.quanetia.xindao.entity.broadcast

import androidx.annotation.Keep
import java.io.Serializable

/**
 * IM 的自定义字段对象
 */
@Keep
class IMCloudCustomData : Serializable
