/*
 * Inflates the mdr_zalmefen_view_topic_progress layout into a given parent and wraps that parent
 * in a binding. The two-argument inflate adds the layout's views to parent, so the binding's root
 * is the parent container rather than a separate view.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanetia.moodtalker.zalmefen.R;

public final class TopicProgressBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final View root;

    private TopicProgressBinding(@androidx.annotation.NonNull View rootView) {
        this.root = rootView;
    }

    @androidx.annotation.NonNull
    public static TopicProgressBinding inflateInto(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.mdr_zalmefen_view_topic_progress, parent);
            // bind receives parent, so getRoot later returns the caller's container holding the
            // inflated views.
            return bind(parent);
        }
    }

    @androidx.annotation.NonNull
    public static TopicProgressBinding bind(@androidx.annotation.NonNull View rootView) {
        // Rejects only null with NullPointerException("rootView"); any other View is stored as the
        // root without a cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new TopicProgressBinding(rootView);
        }
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return this.root;
    }
}
