package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.quanetia.xindao.feature.image.glide.GlideModule;

/**
 * The class Glide's annotation processor would generate for the app's @GlideModule
 * (feature/image/glide/GlideModule), written by hand because the processor
 * (com.github.bumptech.glide:compiler) isn't served here. Glide finds it by this name and hands
 * its calls on to the app's module, after the okhttp3-integration library module as the
 * processor orders them. The excluded-module set (no @Excludes) and the request-manager factory
 * (no generated GlideRequests) keep GeneratedAppGlideModule's defaults.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final GlideModule appGlideModule = new GlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
