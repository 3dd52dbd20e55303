/*
 * Binds the views of the mdr_world_frag_home layout, whose root is a ConstraintLayout. Under it
 * are a fragment container, a ViewPager2, two TextViews, three ImageViews and an RFrameLayout. The
 * inflate overloads inflate the layout and pass its root to bind, which finds each view by ID and
 * throws on the first one missing, so callers get either a fully populated binding or an
 * exception.
 */
package app.ui.locinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.world.R;
import com.ruffian.library.widget.RFrameLayout;

public final class WorldHomeBinding implements ViewBinding {
    /**
     * Holds the root cast to ConstraintLayout in bind; getRoot returns it with that narrowed type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragCvs;

    @NonNull
    public final ImageView ivMomentNew;

    @NonNull
    public final ImageView ivWorldNew;

    @NonNull
    public final TextView tvMoment;

    @NonNull
    public final TextView tvWorld;

    @NonNull
    public final ImageView vIndicator;

    @NonNull
    public final RFrameLayout vTab;

    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Only bind calls this, and only after all eight lookups have succeeded.
     */
    private WorldHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragCvs,
            @NonNull ImageView ivMomentNew,
            @NonNull ImageView ivWorldNew,
            @NonNull TextView tvMoment,
            @NonNull TextView tvWorld,
            @NonNull ImageView vIndicator,
            @NonNull RFrameLayout vTab,
            @NonNull ViewPager2 vpContent) {
        this.rootView = rootView;
        this.fragCvs = fragCvs;
        this.ivMomentNew = ivMomentNew;
        this.ivWorldNew = ivWorldNew;
        this.tvMoment = tvMoment;
        this.tvWorld = tvWorld;
        this.vIndicator = vIndicator;
        this.vTab = vTab;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorldHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorldHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so parent-based layout params are
        // applied; the attach happens below only when asked.
        View root = inflater.inflate(R.layout.mdr_world_frag_home, parent, false);
        // If attachToParent is true and the parent is null, this throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorldHomeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in ID-name order, from frag_cvs first to vp_content last. The first missing
        // ID ends the block and is the one reported.
        missingId: {
            id = R.id.frag_cvs;
            FragmentContainerView fragCvs = ViewBindings.findChildViewById(rootView, id);
            if (fragCvs == null) {
                break missingId;
            }

            id = R.id.iv_moment_new;
            ImageView ivMomentNew = ViewBindings.findChildViewById(rootView, id);
            if (ivMomentNew == null) {
                break missingId;
            }

            id = R.id.iv_world_new;
            ImageView ivWorldNew = ViewBindings.findChildViewById(rootView, id);
            if (ivWorldNew == null) {
                break missingId;
            }

            id = R.id.tv_moment;
            TextView tvMoment = ViewBindings.findChildViewById(rootView, id);
            if (tvMoment == null) {
                break missingId;
            }

            id = R.id.tv_world;
            TextView tvWorld = ViewBindings.findChildViewById(rootView, id);
            if (tvWorld == null) {
                break missingId;
            }

            id = R.id.v_indicator;
            ImageView vIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vIndicator == null) {
                break missingId;
            }

            id = R.id.v_tab;
            RFrameLayout vTab = ViewBindings.findChildViewById(rootView, id);
            if (vTab == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, for example when
            // bind is called on a view from another layout.
            return new WorldHomeBinding((ConstraintLayout) rootView, fragCvs, ivMomentNew, ivWorldNew, tvMoment, tvWorld, vIndicator, vTab, vpContent);
        }
        // Reached only by a break, with id still holding the ID of the failed lookup, which
        // getResourceName turns into the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
