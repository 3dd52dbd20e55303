/*
 * Binds the mdr_zalmefen_view_star_rect layout, which exposes no child views, so the binding only
 * carries the root. inflate creates the tree and passes it to bind, which checks for null and
 * casts the root to ConstraintLayout.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.zalmefen.R;

public final class StarRectBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Private, so instances come only through bind.
     */
    private StarRectBinding(@androidx.annotation.NonNull ConstraintLayout rootView) {
        this.root = rootView;
    }

    @androidx.annotation.NonNull
    public static StarRectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static StarRectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the layout root for bind; a true flag then needs a non-null parent,
        // or addView throws.
        View root = inflater.inflate(R.layout.mdr_zalmefen_view_star_rect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static StarRectBinding bind(@androidx.annotation.NonNull View rootView) {
        // A null rootView throws NullPointerException with the message "rootView"; a
        // non-ConstraintLayout root throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new StarRectBinding((ConstraintLayout) rootView);
        }
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
