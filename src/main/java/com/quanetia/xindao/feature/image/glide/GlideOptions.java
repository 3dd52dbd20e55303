/*
 * Typed option builders over Glide's RequestOptions. Most static ofXxx factories start from a new
 * GlideOptions and apply one setting. The six no-argument presets instead build their instance
 * once, keep it in a private static field and return that same object to every later caller. Each
 * instance method overrides a base method, calling super with the same arguments and casting the
 * result back. That way a chain that starts here keeps returning GlideOptions.
 */
package com.quanetia.xindao.feature.image.glide;

/**
 * Declared final, so the covariant overrides below cannot be overridden again and every chain
 * stays on this exact type.
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofPriority(@androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
        // A new instance is made per call, so the Priority set here never reaches options held by
        // other callers.
        return new GlideOptions().priority(priority);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofOverrideSize(int width, int height) {
        // Width and height are passed to override unchanged and in that order, and no bounds check
        // happens here.
        return new GlideOptions().override(width, height);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofResourceClass(
            @androidx.annotation.NonNull java.lang.Class<?> clz) {
        // The Class<?> wildcard lets any resource type be passed; decode receives it as given.
        return new GlideOptions().decode(clz);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofErrorRes(@androidx.annotation.DrawableRes int id) {
        // This compiles only because O is overridden below with a GlideOptions return type.
        // Removing that override would break this factory.
        return new GlideOptions().O(id);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofFallbackRes(@androidx.annotation.DrawableRes int id) {
        // The id goes to package_, which is overridden below to keep the GlideOptions type for the
        // return.
        return new GlideOptions().package_(id);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofOption(@androidx.annotation.NonNull com.bumptech.glide.load.g_2 option) {
        // The g_2 value is handed to W unchanged, and nothing here inspects it.
        return new GlideOptions().W(option);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofErrorDrawable(
            @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
        // The drawable may be null, as its annotation allows, and it is passed to P as is.
        return new GlideOptions().P(drawable);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofQuality(
            @androidx.annotation.IntRange(from = 0L, to = 100L) int value) {
        // The 0 to 100 range is an IntRange lint annotation, not a runtime check, so encodeQuality
        // receives the raw value.
        return new GlideOptions().encodeQuality(value);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofDecodeFormat(
            @androidx.annotation.NonNull com.bumptech.glide.load.b_2 format) {
        // The format is forwarded unchanged to volatile_, whose override below returns
        // GlideOptions.
        return new GlideOptions().volatile_(format);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static <T> GlideOptions ofOptionValue(
            @androidx.annotation.NonNull com.bumptech.glide.load.Option<T> option, @androidx.annotation.NonNull T value) {
        // The type parameter ties value to Option<T>, so a mismatched option and value fail at
        // compile time rather than inside set.
        return new GlideOptions().set(option, value);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofTimeout(@androidx.annotation.IntRange(from = 0L) int value) {
        // Negative values are excluded only by the IntRange annotation; timeout receives whatever
        // int is passed.
        return new GlideOptions().timeout(value);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofDontAnimate() {
        // The instance is built on the first call only. After that, every call returns the same
        // shared object from dontAnimateOptions, so changes one caller makes to it are seen by
        // all.
        if (dontAnimateOptions == null) {
            // The order is fixed: class_ runs first and break_ last, and the object returned by
            // break_ is what gets stored.
            dontAnimateOptions = new GlideOptions().class_()
                                                   .break_();
        }
        return dontAnimateOptions;
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofSizeMultiplier(
            @androidx.annotation.FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The 0.0 to 1.0 range is a FloatRange lint hint only, so the float reaches sizeMultiplier
        // unchanged.
        return new GlideOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofPlaceholderRes(int id) {
        // Unlike ofErrorRes and ofFallbackRes, this id carries no DrawableRes annotation, so lint
        // does not check what kind of resource it names. It goes to M unchanged.
        return new GlideOptions().M(id);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofTransformation(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        // This takes a single Bitmap transformation, which goes to b0. The varargs forms are g0
        // and h0 below.
        return new GlideOptions().b0(transformation);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofDiskCacheStrategy(
            @androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // The strategy is forwarded to the diskCacheStrategy override on a fresh instance, so
        // nothing is cached between calls.
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofFrameTime(@androidx.annotation.IntRange(from = 0L) long value) {
        // This takes a long, unlike the int timeout, and negative values are excluded only by the
        // annotation.
        return new GlideOptions().frame(value);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofFallbackDrawable(
            @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
        // The drawable may be null and is passed to private_ as given.
        return new GlideOptions().private_(drawable);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofDownsample(@androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        // The strategy goes to the downsample override on a new instance for each call.
        return new GlideOptions().downsample(strategy);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofNoTransform() {
        // This uses the same build-once caching as ofDontAnimate, storing the result of switch_
        // followed by break_ in noTransformOptions.
        if (noTransformOptions == null) {
            noTransformOptions = new GlideOptions().switch_()
                                                   .break_();
        }
        return noTransformOptions;
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofSkipMemory() {
        // This is cached the same way, with strictfp_ followed by break_ stored in
        // skipMemoryOptions.
        if (skipMemoryOptions == null) {
            skipMemoryOptions = new GlideOptions().strictfp_()
                                                  .break_();
        }
        return skipMemoryOptions;
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofCenterCrop() {
        // This is cached the same way, with const_ followed by break_ stored in centerCropOptions.
        if (centerCropOptions == null) {
            centerCropOptions = new GlideOptions().const_()
                                                  .break_();
        }
        return centerCropOptions;
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofFitCenter() {
        // This is cached the same way, with import_ followed by break_ stored in fitCenterOptions.
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideOptions().import_()
                                                 .break_();
        }
        return fitCenterOptions;
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofCircleCrop() {
        // This is cached the same way, with throws_ followed by break_ stored in
        // circleCropOptions.
        if (circleCropOptions == null) {
            circleCropOptions = new GlideOptions().throws_()
                                                  .break_();
        }
        return circleCropOptions;
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofBooleanFlag(boolean flag) {
        // The flag goes to Y unchanged. Because the factory takes an argument, it builds a new
        // instance per call instead of caching one.
        return new GlideOptions().Y(flag);
    }

    /**
     * @see com.bumptech.glide.request.RequestOptions
     */
    @androidx.annotation.CheckResult
    @androidx.annotation.NonNull
    public static GlideOptions ofCompressFormat(
            @androidx.annotation.NonNull android.graphics.Bitmap.CompressFormat format) {
        // The CompressFormat is forwarded to encodeFormat on a fresh instance.
        return new GlideOptions().encodeFormat(format);
    }

    /**
     * These are cache slots for the six preset factories. Each starts null, is written on the
     * first call to its factory and then holds the shared instance, and nothing in this class
     * resets them.
     */
    private static com.quanetia.xindao.feature.image.glide.GlideOptions dontAnimateOptions;

    private static com.quanetia.xindao.feature.image.glide.GlideOptions noTransformOptions;

    private static com.quanetia.xindao.feature.image.glide.GlideOptions skipMemoryOptions;

    private static com.quanetia.xindao.feature.image.glide.GlideOptions fitCenterOptions;

    private static com.quanetia.xindao.feature.image.glide.GlideOptions centerCropOptions;

    private static com.quanetia.xindao.feature.image.glide.GlideOptions circleCropOptions;

    /**
     * Unlike most overrides here, this one is not marked CheckResult. The cast works whenever the
     * base call returns this object or a GlideOptions copy of it.
     */
    @androidx.annotation.NonNull
    @Override
    public com.quanetia.xindao.feature.image.glide.GlideOptions B() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.B();
    }

    /**
     * The boolean is passed to super.C unchanged and the result is narrowed to GlideOptions.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions C(boolean flag) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.C(flag);
    }

    /**
     * This is a no-argument pass-through to super.D, followed by the narrowing cast.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions D() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.D();
    }

    /**
     * This is a no-argument pass-through to super.F with the same cast.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions F() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.F();
    }

    /**
     * This is a no-argument pass-through to super.G with the same cast.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions G() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.G();
    }

    /**
     * This is a no-argument pass-through to super.H with the same cast.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions H() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.H();
    }

    /**
     * It takes one Bitmap transformation and forwards it to super.J.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions J(
            @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.J(transformation);
    }

    /**
     * The type parameter Y ties the class to its Transformation<Y>, so the pair must match at
     * compile time before reaching super.L.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public <Y> com.quanetia.xindao.feature.image.glide.GlideOptions L(
            @androidx.annotation.NonNull java.lang.Class<Y> clz, @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.L(clz, transformation);
    }

    /**
     * This is used by ofPlaceholderRes, and the int passes to super.M unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions M(int value) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.M(value);
    }

    /**
     * It is used by ofOverrideSize, and width and height keep their order when passed to super.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions override(int width, int height) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.override(width, height);
    }

    /**
     * This is used by ofErrorRes, and the DrawableRes id is forwarded unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions O(@androidx.annotation.DrawableRes int id) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.O(id);
    }

    /**
     * This is used by ofErrorDrawable, and a null drawable is passed through as allowed.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions P(
            @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.P(drawable);
    }

    /**
     * This is used by ofPriority, and the Priority reaches super.priority unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions priority(
            @androidx.annotation.NonNull com.bumptech.glide.Priority priority) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.priority(priority);
    }

    /**
     * It is used by ofOptionValue, and the generic Y keeps the option and the value types in
     * agreement.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public <Y> com.quanetia.xindao.feature.image.glide.GlideOptions set(
            @androidx.annotation.NonNull com.bumptech.glide.load.Option<Y> option, @androidx.annotation.NonNull Y value) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.set(option, value);
    }

    /**
     * This is used by ofOption, and the g_2 argument is forwarded without inspection.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions W(
            @androidx.annotation.NonNull com.bumptech.glide.load.g_2 option) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.W(option);
    }

    /**
     * It is used by ofSizeMultiplier, and the range is annotation-only, as in the factory.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions sizeMultiplier(
            @androidx.annotation.FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * This is used by ofBooleanFlag, and the flag passes to super.Y unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions Y(boolean flag) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.Y(flag);
    }

    /**
     * No static factory covers theme, so it is reachable only on an existing instance. A null
     * Theme is permitted.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions theme(
            @androidx.annotation.Nullable android.content.res.Resources.Theme theme) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.theme(theme);
    }

    /**
     * It is used by ofTimeout, and the int is forwarded without a runtime range check.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions timeout(@androidx.annotation.IntRange(from = 0L) int value) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.timeout(value);
    }

    /**
     * This is used by ofTransformation, and it takes a single Bitmap transformation.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions b0(@androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.b0(transformation);
    }

    /**
     * It has the same shape as L, with a class and a matching Transformation<Y> forwarded together
     * to super.e0.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public <Y> com.quanetia.xindao.feature.image.glide.GlideOptions e0(
            @androidx.annotation.NonNull java.lang.Class<Y> clz, @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.e0(clz, transformation);
    }

    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    @SafeVarargs
    public final com.quanetia.xindao.feature.image.glide.GlideOptions g0(
            @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... transformations) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.g0(transformations);
    }

    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    @SafeVarargs
    @Deprecated
    public final com.quanetia.xindao.feature.image.glide.GlideOptions h0(
            @androidx.annotation.NonNull com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... transformations) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.h0(transformations);
    }

    /**
     * The boolean is passed to super.i0 unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions i0(boolean flag) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.i0(flag);
    }

    /**
     * The boolean is passed to super.j0 unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions j0(boolean flag) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.j0(flag);
    }

    /**
     * This is used by ofResourceClass, and any class object is accepted and forwarded.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions decode(
            @androidx.annotation.NonNull java.lang.Class<?> clz) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.decode(clz);
    }

    /**
     * This is a no-argument pass-through to super.return_, and no factory uses it.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions return_() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.return_();
    }

    /**
     * It is used by ofDiskCacheStrategy, and the strategy is forwarded unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions diskCacheStrategy(
            @androidx.annotation.NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * This is used by ofDownsample, and the DownsampleStrategy is forwarded unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions downsample(
            @androidx.annotation.NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.downsample(strategy);
    }

    /**
     * It is used by ofCompressFormat, and the Bitmap.CompressFormat reaches super unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions encodeFormat(
            @androidx.annotation.NonNull android.graphics.Bitmap.CompressFormat format) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.encodeFormat(format);
    }

    /**
     * This is used by ofQuality, and the 0 to 100 range is checked only by lint.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions encodeQuality(
            @androidx.annotation.IntRange(from = 0L, to = 100L) int value) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.encodeQuality(value);
    }

    /**
     * It is used by ofFallbackRes, and the DrawableRes id is forwarded unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions package_(
            @androidx.annotation.DrawableRes int id) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.package_(id);
    }

    /**
     * This is used by ofFallbackDrawable, and a null drawable is allowed through.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions private_(
            @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.private_(drawable);
    }

    /**
     * It takes a DrawableRes id like package_ does, but no static factory calls it.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions abstract_(
            @androidx.annotation.DrawableRes int id) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.abstract_(id);
    }

    /**
     * This takes a nullable drawable like private_ does, but no static factory calls it.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions continue_(
            @androidx.annotation.Nullable android.graphics.drawable.Drawable drawable) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.continue_(drawable);
    }

    /**
     * It is the first step of ofSkipMemory, before break_.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions strictfp_() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.strictfp_();
    }

    /**
     * This is the first step of ofCircleCrop, before break_.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions throws_() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.throws_();
    }

    /**
     * It is used by ofDecodeFormat, and the b_2 argument is forwarded unchanged.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions volatile_(
            @androidx.annotation.NonNull com.bumptech.glide.load.b_2 format) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.volatile_(format);
    }

    /**
     * This is used by ofFrameTime, and the long is forwarded without a runtime range check.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions frame(
            @androidx.annotation.IntRange(from = 0L) long value) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.frame(value);
    }

    /**
     * It is the first step of ofNoTransform, before break_.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions switch_() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.switch_();
    }

    /**
     * This accepts any BaseRequestOptions<?>, including ones that are not GlideOptions, and
     * forwards it to super.apply. The result is still typed as GlideOptions.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions apply(
            @androidx.annotation.NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.apply(options);
    }

    /**
     * It is the last step of all six cached presets, and like B it is not marked CheckResult.
     */
    @androidx.annotation.NonNull
    @Override
    public com.quanetia.xindao.feature.image.glide.GlideOptions break_() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.break_();
    }

    /**
     * This is the first step of ofDontAnimate, before break_.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions class_() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.class_();
    }

    /**
     * It is the first step of ofCenterCrop, before break_.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions const_() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.const_();
    }

    /**
     * This is the first step of ofFitCenter, before break_.
     */
    @androidx.annotation.NonNull
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions import_() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.import_();
    }

    /**
     * The cast narrows super.clone to GlideOptions so a copy can keep chaining on this type.
     * Unlike the other overrides, this one carries no NonNull annotation.
     */
    @Override
    @androidx.annotation.CheckResult
    public com.quanetia.xindao.feature.image.glide.GlideOptions clone() {
        return (com.quanetia.xindao.feature.image.glide.GlideOptions) super.clone();
    }
}
