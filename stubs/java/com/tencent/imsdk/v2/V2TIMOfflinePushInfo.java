/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk), whose native libraries cannot load on
 * the JVM: only the members that the app calls. It carries messages through the IM channel of the
 * server stand-in (stubs/server/routes_services.py: im/login, im/poll, im/send, im/delete, im/revoke).
 */
package com.tencent.imsdk.v2;

/** What a vendor push would show for a message sent while its receiver is away; kept with the message. */
public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;
    private byte[] ext;
    private boolean pushDisabled;
    private boolean ignoreIOSBadge;
    private String oppoChannelID;
    private String xiaomiChannelID;
    private String huaweiCategory;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public void disablePush(boolean disable) {
        pushDisabled = disable;
    }

    public boolean isDisablePush() {
        return pushDisabled;
    }

    public void setIgnoreIOSBadge(boolean ignore) {
        ignoreIOSBadge = ignore;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        oppoChannelID = channelID;
    }

    public void setAndroidXiaoMiChannelID(String channelID) {
        xiaomiChannelID = channelID;
    }

    public void setAndroidHuaWeiCategory(String category) {
        huaweiCategory = category;
    }
}
