/*
 * Hands out GlideRequest builders and keeps this manager's default options typed as GlideOptions.
 * The as method is the factory: asBitmap, asDrawable, asFile, asGif, download and the load
 * overloads delegate to the superclass, which builds its requests through as, so the casts to
 * GlideRequest in this class hold. setRequestOptions converts incoming defaults before storing
 * them.
 */
package com.quanetia.xindao.feature.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.net.URL;

import n2.j_2;
import n2.q;

import q2.h;
import q2.i;

/**
 * {@link RequestManager} that hands out {@link GlideRequest}s and keeps its options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(
        @NonNull com.bumptech.glide.Glide glide,
        @NonNull j_2 lifecycle,
        @NonNull q treeNode,
        @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that are already GlideOptions are stored as given. Any other options object is first
     * merged into a fresh GlideOptions, so the stored defaults always have that type.
     */
    @Override
    public void setRequestOptions(@NonNull i requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    /**
     * @param requestListener The request listener to add.
     */
    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(h<Object> requestListener) {
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * The only place here that creates a GlideRequest. If this override returned a plain
     * RequestBuilder, every cast in the methods below would fail with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
        @NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The superclass calls as(Bitmap.class) and then applies its bitmap options to the result,
        // so the returned object is the GlideRequest built by the as method above.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<l2.c_2> asGif() {
        return (GlideRequest<l2.c_2>) super.asGif();
    }

    /**
     * clearOnStop and the two default-option methods are synchronized on this manager, so calls to
     * them from different threads do not interleave.
     */
    @Override
    @NonNull
    public synchronized GlideRequests clearOnStop() {
        return (GlideRequests) super.clearOnStop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // download starts a File request for model directly; downloadOnly below returns one
        // without a model, to be given one through load.
        return (GlideRequest<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * @param requestOptions the RequestOptions to apply.
     */
    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
        @NonNull i requestOptions) {
        // Merges requestOptions into the current defaults; setDefaultRequestOptions below replaces
        // the defaults instead.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * @param requestOptions the RequestOptions to apply.
     */
    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull i requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Every load overload here yields a Drawable request, because the superclass routes it
        // through asDrawable before loading the model.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(
        @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // A bare null literal is ambiguous among these overloads and does not compile; pass a
        // typed null.
        return (GlideRequest<Drawable>) super.load(model);
    }
}
