/*
 * Static entry points that forward to Glide. The request managers Glide returns are narrowed to
 * GlideRequests so callers get the app's typed request API. The other methods pass through to
 * Glide's initialization, teardown and cache-directory methods, adding only the Android nullness
 * and testing annotations.
 */
package com.quanetia.xindao.feature.image.glide;

/**
 * Declared final with a private constructor, so the class only holds static forwarders and is
 * never instantiated.
 */
public final class GlideApp {
    private GlideApp() {}

    /**
     * @see com.bumptech.glide.Glide#with(androidx.fragment.app.Fragment)
     */
    @androidx.annotation.NonNull
    public static com.quanetia.xindao.feature.image.glide.GlideRequests with(@androidx.annotation.NonNull androidx.fragment.app.Fragment fragment) {
        // The cast assumes Glide hands back a GlideRequests. If it hands back anything else, a
        // ClassCastException is thrown here.
        return (com.quanetia.xindao.feature.image.glide.GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    /**
     * @see com.bumptech.glide.Glide#with(android.app.Activity)
     */
    @androidx.annotation.NonNull
    public static com.quanetia.xindao.feature.image.glide.GlideRequests with(@androidx.annotation.NonNull android.app.Activity activity) {
        // Overload resolution follows the static type: an argument typed as FragmentActivity goes
        // to the more specific overload below, not this one.
        return (com.quanetia.xindao.feature.image.glide.GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    /**
     * @see com.bumptech.glide.Glide#with(androidx.fragment.app.FragmentActivity)
     */
    @androidx.annotation.NonNull
    public static com.quanetia.xindao.feature.image.glide.GlideRequests with(@androidx.annotation.NonNull androidx.fragment.app.FragmentActivity activity) {
        return (com.quanetia.xindao.feature.image.glide.GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    /**
     * @see com.bumptech.glide.Glide#getPhotoCacheDir(android.content.Context)
     */
    @androidx.annotation.Nullable
    public static java.io.File getPhotoCacheDir(@androidx.annotation.NonNull android.content.Context context) {
        // The return may be null, as its annotation says, so callers must check before using the
        // directory.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    /**
     * @see com.bumptech.glide.Glide#with(android.app.Fragment)
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static com.quanetia.xindao.feature.image.glide.GlideRequests with2(@androidx.annotation.NonNull android.app.Fragment fragment) {
        // This is named with2 rather than with because it takes the framework
        // android.app.Fragment. It is marked deprecated.
        return (com.quanetia.xindao.feature.image.glide.GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    /**
     * @see com.bumptech.glide.Glide#init(android.content.Context,com.bumptech.glide.GlideBuilder)
     */
    @androidx.annotation.VisibleForTesting
    @android.annotation.SuppressLint("VisibleForTests")
    public static void initialize(@androidx.annotation.NonNull android.content.Context context, @androidx.annotation.NonNull com.bumptech.glide.GlideBuilder builder) {
        // Glide's initialization is forwarded with the given builder. The method is annotated for
        // test use.
        com.bumptech.glide.Glide.init(context, builder);
    }

    /**
     * @see com.bumptech.glide.Glide#with(android.content.Context)
     */
    @androidx.annotation.NonNull
    public static com.quanetia.xindao.feature.image.glide.GlideRequests with(@androidx.annotation.NonNull android.content.Context context) {
        // This overload is chosen only when the argument's static type is Context. An argument
        // statically typed as Activity or FragmentActivity resolves to the overloads above.
        return (com.quanetia.xindao.feature.image.glide.GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    /**
     * @see com.bumptech.glide.Glide#getPhotoCacheDir(android.content.Context,java.lang.String)
     */
    @androidx.annotation.Nullable
    public static java.io.File getNamedCacheDir(@androidx.annotation.NonNull android.content.Context context, @androidx.annotation.NonNull java.lang.String name) {
        // The name is forwarded to Glide.getPhotoCacheDir(context, name). Like the unnamed
        // variant, the result may be null.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, name);
    }

    /**
     * @see com.bumptech.glide.Glide#init(com.bumptech.glide.Glide)
     */
    @androidx.annotation.VisibleForTesting
    @Deprecated
    @android.annotation.SuppressLint("VisibleForTests")
    public static void tearDown(com.bumptech.glide.Glide glide) {
        // The given Glide instance is passed to Glide.init, and the method is marked deprecated.
        com.bumptech.glide.Glide.init(glide);
    }

    /**
     * @see com.bumptech.glide.Glide#get(android.content.Context)
     */
    @androidx.annotation.NonNull
    public static com.bumptech.glide.Glide get(@androidx.annotation.NonNull android.content.Context context) {
        // The shared Glide instance is returned directly, without a cast.
        return com.bumptech.glide.Glide.get(context);
    }

    @androidx.annotation.VisibleForTesting
    @android.annotation.SuppressLint("VisibleForTests")
    public static void trimMemory() {
        // The call goes to Glide.if__2 with no arguments, so no context is needed.
        com.bumptech.glide.Glide.if__2();
    }

    /**
     * @see com.bumptech.glide.Glide#with(android.view.View)
     */
    @androidx.annotation.NonNull
    public static com.quanetia.xindao.feature.image.glide.GlideRequests with(@androidx.annotation.NonNull android.view.View view) {
        // The View overload uses the same cast as the other with methods.
        return (com.quanetia.xindao.feature.image.glide.GlideRequests) com.bumptech.glide.Glide.with(view);
    }

    @androidx.annotation.VisibleForTesting
    @android.annotation.SuppressLint("VisibleForTests")
    public static void clearDiskCache() {
        // The call goes to Glide.switch_ with no arguments.
        com.bumptech.glide.Glide.switch_();
    }
}
