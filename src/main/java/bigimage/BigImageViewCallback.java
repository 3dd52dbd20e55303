/*
 * Start, progress and finish hooks, plus a method that builds a View for a BigImageView.
 */
package bigimage;

import android.view.View;

import com.github.piasy.biv.view.BigImageView;

/**
 *
 *  接口回调
 */
public interface BigImageViewCallback {

    void onStart();

    void onFinish();

    void onProgress(int progress);

    View createView(BigImageView bigImageView);

}
