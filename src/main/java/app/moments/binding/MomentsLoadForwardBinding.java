/*
 * Binding for a load-forward layout that exposes only its FrameLayout root and looks up no child
 * views. The inflate overloads create the view and hand it to bind, which wraps it after a null
 * check.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.moodtalker.moments.R;

import androidx.viewbinding.ViewBinding;

public final class MomentsLoadForwardBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    private MomentsLoadForwardBinding(@NonNull FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @NonNull
    public static MomentsLoadForwardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MomentsLoadForwardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached afterwards when
        // attachToParent is true, which then requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.mdr_moments_vc_load_forward, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MomentsLoadForwardBinding bind(@NonNull View view) {
        if (view != null) {
            // The view must be a FrameLayout, or this cast fails.
            return new MomentsLoadForwardBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }
}
