/*
 * Reports either a module-tagged error code and message, or a success payload.
 */
package com.quanetia.xindao.imconnect.base;

public interface IMKitCallBack {

    void onError(String module, int errCode, String errMsg);

    void onSuccess(Object data);
}
