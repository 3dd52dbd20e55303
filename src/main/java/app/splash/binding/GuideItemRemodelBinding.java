/*
 * Binds the mdr_splash_guide_item_remodel layout, whose FrameLayout root holds one required text
 * view with id tv_recognitive. inflate creates the layout and passes the root to bind, which
 * returns a binding or throws when that view is absent.
 */
package app.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.splash.R;

public final class GuideItemRemodelBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final AppCompatTextView recognitiveText;

    private GuideItemRemodelBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView recognitiveText) {
        this.rootLayout = rootView;
        this.recognitiveText = recognitiveText;
    }

    @NonNull
    public static GuideItemRemodelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideItemRemodelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the parent only shapes layout parameters, and a null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.mdr_splash_guide_item_remodel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideItemRemodelBinding bind(@NonNull View rootView) {
        // With a single lookup there is no chain to track, so id is final and no labelled block is
        // needed.
        final int id;
        id = R.id.tv_recognitive;
        AppCompatTextView recognitiveText = ViewBindings.findChildViewById(rootView, id);
        if (recognitiveText != null) {
            // The root is cast to FrameLayout, so a root of another type throws
            // ClassCastException.
            return new GuideItemRemodelBinding((FrameLayout) rootView, recognitiveText);
        }
        // Reached only when tv_recognitive was not found; the message carries its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
