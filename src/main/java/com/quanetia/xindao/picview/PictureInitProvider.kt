/*
 * Registered under an ARouter path as an init provider, it sets up BigImageViewer with a
 * Glide-backed image loader when the application starts.
 */
package com.quanetia.xindao.picview

import android.app.Application
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.quanetia.xindao.route.InitProvider
import org.kodein.di.DI

@Route(path = "/picture_view/init")
class PictureInitProvider : InitProvider() {

    override fun initWithApp(
        app: Application,
        kodein: DI,
        debug: Boolean,
    ) {
        // Other processes of the app skip this and get no viewer loader.
        if (isMainProcess(app)) {
            BigImageViewer.initialize(GlideImageLoader.with(app))
        }
    }
}
