/*
 * Plain public fields, with defaults that only the no-arg constructor keeps. writeToParcel and the
 * Parcel constructor move every field through a Parcel, in the same order.
 */
package com.quanetia.xindao.feature.webapp;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import java.util.HashMap;

/**
 * How a web page is shown (MdrWebViewDialog, MdrWebViewActivity): its address and query
 * parameters, title bar, share button fragment, size and place on screen, status bar, cookies and
 * headers. Handed between them as a Parcelable.
 */
public class MdrWebViewConfig implements Parcelable {
    public String url;
    public String title;
    /**
     * The maps travel as Serializable, so a null map is written and read back as null.
     */
    public HashMap<String, String> params;
    public HashMap<String, String> cookies;
    public HashMap<String, String> additionalHttpHeaders;
    /**
     * The Parcel constructor overwrites this default, like those on gravity and requestCode, with
     * the values that were written.
     */
    public boolean showTitleBar = true;
    public boolean showShare;
    public boolean embed;
    public boolean justActivity;
    public boolean autoClose;
    public String customRightViewClassName;
    public Bundle customClassArguments;
    /** Height (or width for START/END) in px; 0 fills the screen. */
    public int distance;
    public int gravity = Gravity.BOTTOM;
    public int fullScreen;
    public int statusBarColor;
    public int backgroundResource;
    /** Below 0 the activity is started without waiting for a result. */
    public int requestCode = -1;

    public MdrWebViewConfig() {
    }

    @SuppressWarnings("unchecked")
    protected MdrWebViewConfig(Parcel in) {
        url = in.readString();
        title = in.readString();
        params = (HashMap<String, String>) in.readSerializable();
        cookies = (HashMap<String, String>) in.readSerializable();
        additionalHttpHeaders = (HashMap<String, String>) in.readSerializable();
        // Each boolean travels as one byte: 1 for true and 0 for false.
        showTitleBar = in.readByte() != 0;
        showShare = in.readByte() != 0;
        embed = in.readByte() != 0;
        justActivity = in.readByte() != 0;
        autoClose = in.readByte() != 0;
        customRightViewClassName = in.readString();
        // This class's own loader lets the Bundle rebuild app classes it may hold.
        customClassArguments = in.readBundle(getClass().getClassLoader());
        distance = in.readInt();
        gravity = in.readInt();
        fullScreen = in.readInt();
        statusBarColor = in.readInt();
        backgroundResource = in.readInt();
        requestCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeSerializable(params);
        dest.writeSerializable(cookies);
        dest.writeSerializable(additionalHttpHeaders);
        dest.writeByte((byte) (showTitleBar ? 1 : 0));
        dest.writeByte((byte) (showShare ? 1 : 0));
        dest.writeByte((byte) (embed ? 1 : 0));
        dest.writeByte((byte) (justActivity ? 1 : 0));
        dest.writeByte((byte) (autoClose ? 1 : 0));
        dest.writeString(customRightViewClassName);
        dest.writeBundle(customClassArguments);
        dest.writeInt(distance);
        dest.writeInt(gravity);
        dest.writeInt(fullScreen);
        dest.writeInt(statusBarColor);
        dest.writeInt(backgroundResource);
        dest.writeInt(requestCode);
    }

    @Override
    public int describeContents() {
        // 0, because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild the object from a Parcel and to make typed
     * arrays.
     */
    public static final Creator<MdrWebViewConfig> CREATOR = new Creator<MdrWebViewConfig>() {
        @Override
        public MdrWebViewConfig createFromParcel(Parcel in) {
            return new MdrWebViewConfig(in);
        }

        @Override
        public MdrWebViewConfig[] newArray(int size) {
            return new MdrWebViewConfig[size];
        }
    };
}
