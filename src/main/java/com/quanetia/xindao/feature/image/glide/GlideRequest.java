/*
 * Wraps Glide's RequestBuilder so that every chained option call returns a GlideRequest with the
 * same TranscodeType, letting callers chain options and loads without falling back to the base
 * type. Each override forwards to the superclass and casts the result. The casts depend on the
 * superclass returning this builder or a clone of it, and a clone keeps its runtime class. New
 * instances come from GlideRequests.as through the four-argument constructor and from
 * getDownloadOnlyRequest through the copying one. No fields are added, so call order and threading
 * follow RequestBuilder.
 */
package com.quanetia.xindao.feature.image.glide;

import a2.l_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import i2.r_2;

import java.io.File;
import java.net.URL;
import java.util.List;

import q2.a_2;
import q2.h;

import y1.b_2;
import y1.f;

/**
 * Typed {@link RequestBuilder} whose chained calls all return a {@code GlideRequest}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copying constructor: the new builder takes over the settings of other but produces
     * transcodeClass results. getDownloadOnlyRequest uses it to turn an existing request into a
     * File request without losing what the caller already configured.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts an empty builder tied to one Glide instance, the RequestManager that tracks its
     * requests, and the context. GlideRequests.as calls this for each typed request, and that is
     * what makes the casts in GlideRequests hold.
     */
    public GlideRequest(
        @NonNull Glide glide,
        @NonNull RequestManager requestManager,
        @NonNull Class<TranscodeType> transcodeClass,
        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds the File-typed copy from this request's current state and only then applies the
     * superclass's download-only options, so those options win wherever they overlap with earlier
     * settings. Calling the overridden apply keeps the static type GlideRequest<File>.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<File>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Adds requestListener next to any listeners already set, whereas listener replaces them. When
     * both are needed, call listener first and addListener afterwards, since the reverse order
     * discards the added one.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListener(
        @Nullable h<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * Merges the given options into this builder, with the merged values taking precedence for the
     * settings they define. The wildcard parameter accepts options of any self-type, so
     * GlideOptions and plain options objects can both be passed.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull a_2<?> options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * centerCrop, centerInside, circleCrop and fitCenter each set a required Bitmap
     * transformation. The optional variants further down set the same transformations but let
     * Glide skip resource types that have no matching transformation instead of failing the load.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * Gives an independent copy to branch from, so options set on the copy do not reach this
     * builder. Object.clone keeps the runtime class, which is why the cast to GlideRequest holds.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull l_2 strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull r_2 strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * The 0 to 100 range on the quality value of encodeQuality below is a lint annotation only.
     * This override checks nothing, so out-of-range values reach the superclass unchanged.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(
        @IntRange(from = 0, to = 100) int value) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(value);
    }

    /**
     * The error builder runs as a separate request only when the main request fails. Among the
     * overloads below, a boxed Integer argument matches error(Object), not error(int), because
     * Java tries reference widening before unboxing.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(Object resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * fallback is shown when the model given to load is null, in place of starting a load;
     * placeholder covers the in-progress case and error covers the failed case.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull b_2 format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * Selects which frame to decode when the source is a video; the from-0 range is a lint hint
     * only and is passed through unchecked.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @NonNull
    public GlideRequest<TranscodeType> lock() {
        return (GlideRequest<TranscodeType>) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(
        @Nullable h<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * The most general load; the typed overloads below are chosen at compile time by the
     * argument's static type. A bare null literal matches several of them with no single most
     * specific one, so it does not compile; cast null to the intended type, such as (String) null.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * No load(int) exists, so a plain int resource id resolves here through boxing, because this
     * overload is more specific than load(Object). The id may name a drawable or a raw resource.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(
        @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Optional counterparts of the crop and fit calls above: same effect where a matching
     * transformation exists, skipped for other resource types.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(@NonNull y1.m_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransform(
        @NonNull Class<Y> resourceClass, @NonNull y1.m_2<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Fixes the load size in pixels instead of measuring the target; override(size) below uses the
     * one value for both sides, so override(200) means override(200, 200).
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * The shared type parameter Y ties value to the option's type argument, so a value of the
     * wrong type is rejected at compile time rather than when the option is read.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(
        @NonNull y1.h<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull f signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * Scales the target size before loading, so 0.5 with a 400 by 300 target loads at 200 by 150.
     * The 0 to 1 range is a lint annotation, and this override does not check it.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(
        @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * Runs builder alongside the main request and shows its result until the main one finishes;
     * the list and varargs overloads below accept several thumbnail requests.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> thumbnail(
        @Nullable RequestBuilder<TranscodeType>... builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * Derives the thumbnail from this same request at a fraction of its size; for example, 0.25
     * with a 400 pixel wide target first loads a 100 pixel wide preview.
     */
    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int value) {
        return (GlideRequest<TranscodeType>) super.timeout(value);
    }

    /**
     * transform replaces the Bitmap transformation set earlier, including one set by centerCrop or
     * fitCenter. The varargs overload applies several transformations in the order given.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull y1.m_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull y1.m_2<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> transform(
        @NonNull Class<Y> resourceClass, @NonNull y1.m_2<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @Deprecated
    @NonNull
    public GlideRequest<TranscodeType> transforms(
        @NonNull y1.m_2<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * The ? super TranscodeType bound lets transition options written for a supertype be reused,
     * such as Drawable options on a request typed as a Drawable subclass.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(
        @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
