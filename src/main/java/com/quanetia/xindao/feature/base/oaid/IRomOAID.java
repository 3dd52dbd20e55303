package com.quanetia.xindao.feature.base.oaid;

import androidx.annotation.Nullable;

/**
 * ROM OAID辅助处理接口
 */
public interface IRomOAID {

    /**
     * 是否支持
     *
     * @return true 支持
     */
    boolean isSupported();

    /**
     * 获取设备唯一标识
     *
     * @return 设备唯一标识，不支持时为null
     */
    @Nullable
    String getRomOAID();
}
