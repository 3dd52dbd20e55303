/*
 * Binds the mdr_travel_frag_welcome layout, a LipShowAnimLayout root with one TextView,
 * tv_welcome. bind casts the root and stores it twice, as rootView for getRoot and as animRoot, so
 * both point at one view.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

public final class WelcomeFragmentBinding implements ViewBinding {

    @NonNull
    private final LipShowAnimLayout rootView;
    @NonNull
    public final LipShowAnimLayout animRoot;
    @NonNull
    public final TextView tvWelcome;

    private WelcomeFragmentBinding(@NonNull LipShowAnimLayout rootView, @NonNull LipShowAnimLayout animRoot, @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.animRoot = animRoot;
        this.tvWelcome = tvWelcome;
    }

    @NonNull
    public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the LipShowAnimLayout root that bind
        // casts. When attaching is requested, it is done by addView, which requires a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.mdr_travel_frag_welcome, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeFragmentBinding bind(@NonNull View view) {
        // The cast precedes the lookup, so a root of another type fails with ClassCastException
        // before tv_welcome is checked.
        LipShowAnimLayout animRoot = (LipShowAnimLayout) view;
        int id = R.id.tv_welcome;
        TextView tvWelcome = ViewBindings.findChildViewById(view, id);
        if (tvWelcome != null) {
            return new WelcomeFragmentBinding(animRoot, animRoot, tvWelcome);
        }
        // Reached only when tv_welcome is absent, so the message always names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LipShowAnimLayout getRoot() {
        return this.rootView;
    }
}
