/*
 * Inflates the mdr_zalmefen_view_topic_item layout directly into a caller-supplied parent and
 * binds that parent as the root. Because the two-argument inflate attaches into parent, the
 * binding's root is parent itself, not a separate layout root.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanetia.moodtalker.zalmefen.R;

public final class TopicItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final View root;

    private TopicItemBinding(@androidx.annotation.NonNull View rootView) {
        this.root = rootView;
    }

    @androidx.annotation.NonNull
    public static TopicItemBinding inflateInto(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.mdr_zalmefen_view_topic_item, parent);
            // Binds parent rather than the inflated view, so getRoot returns the container that
            // now holds the layout's views.
            return bind(parent);
        }
    }

    @androidx.annotation.NonNull
    public static TopicItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Only a null check is done; any non-null View is accepted as the root, with no cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new TopicItemBinding(rootView);
        }
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return this.root;
    }
}
