/*
 * Provides a model loader that accepts every model it is asked about. For each request it pairs
 * the model with a fetcher object built from the client given at construction. The nested Factory
 * holds that client and passes it to every loader it builds.
 */
package com.quanetia.xindao.feature.image.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f2.h;
import f2.o;
import f2.p_2;
import f2.s_2;

import java.io.InputStream;

import r8.e_2;

import y1.i;

/**
 * 自定义 Glide Model Loader
 */
public class OkHttpUrlLoader implements o<h, InputStream> {

    private final e_2.a_2 client;

    public OkHttpUrlLoader(e_2.a_2 client) {
        this.client = client;
    }

    @Override
    public boolean handles(@NonNull h model) {
        // Returns true for any model, so this loader is never skipped for a model of its type.
        return true;
    }

    @Nullable
    @Override
    public o.a_2<InputStream> buildLoadData(@NonNull h model, int width, int height, @NonNull i options) {
        // Width, height and options are not used. The same model goes into the load data and into
        // the fetcher, which gets the client held since construction.
        return new a_2<>(model, new x1.a_2(client, model));
    }

    /**
     * 自定义 Glide Model Loader Factory
     */
    public static class Factory implements p_2<h, InputStream> {
        private final e_2.a_2 client;

        public Factory(e_2.a_2 client) {
            this.client = client;
        }

        @NonNull
        @Override
        public o<h, InputStream> build(@NonNull s_2 multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        /**
         * Does nothing, so the shared client is not released when the factory is torn down.
         */
        @Override
        public void teardown() {
        }
    }
}
