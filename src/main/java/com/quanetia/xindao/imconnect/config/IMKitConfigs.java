/*
 * Holds the settings for one process, pairing a GeneralConfig with the IM SDK's V2TIMSDKConfig.
 * Both stay null until they are set through the chaining setters on the single instance that
 * getConfigs returns.
 */
package com.quanetia.xindao.imconnect.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class IMKitConfigs {

    private GeneralConfig generalConfig;
    private V2TIMSDKConfig sdkConfig;

    private static IMKitConfigs sConfigs;

    private IMKitConfigs() { }

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static IMKitConfigs getConfigs() {
        if (null == sConfigs) {
            sConfigs = new IMKitConfigs();
        }
        return sConfigs;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public V2TIMSDKConfig getSdkConfig() {
        return sdkConfig;
    }

    public IMKitConfigs setGeneralConfig(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
        return this;
    }

    public IMKitConfigs setSdkConfig(V2TIMSDKConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        return this;
    }
}
