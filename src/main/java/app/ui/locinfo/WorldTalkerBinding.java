/*
 * Binds the views of mdr_world_frag_talker: a ConstraintLayout root with an AssetsSVGAImageView,
 * an ImageView, an AppCompatTextView and a FrameLayout below it. The inflate overloads inflate the
 * layout and hand the root to bind, which resolves all four views by ID or throws, naming the
 * first one missing.
 */
package app.ui.locinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.world.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class WorldTalkerBinding implements ViewBinding {
    /**
     * The root cast to ConstraintLayout in bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPop;

    @NonNull
    public final AppCompatTextView tvPop;

    @NonNull
    public final FrameLayout vPop;

    /**
     * Bound from R.id.asi_talker, so the field prefix differs from the ID prefix.
     */
    @NonNull
    public final AssetsSVGAImageView sviTalker;

    private WorldTalkerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPop,
            @NonNull AppCompatTextView tvPop,
            @NonNull FrameLayout vPop,
            @NonNull AssetsSVGAImageView sviTalker) {
        this.rootView = rootView;
        this.ivPop = ivPop;
        this.tvPop = tvPop;
        this.vPop = vPop;
        this.sviTalker = sviTalker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorldTalkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorldTalkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent only for layout params; attaching, if requested, is done explicitly
        // below.
        View root = inflater.inflate(R.layout.mdr_world_frag_talker, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorldTalkerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order is asi_talker, iv_pop, tv_pop, then v_pop; the first missing ID stops the
            // block and is the one reported.
            id = R.id.asi_talker;
            AssetsSVGAImageView sviTalker = ViewBindings.findChildViewById(rootView, id);
            if (sviTalker == null) {
                break missingId;
            }

            id = R.id.iv_pop;
            ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
            if (ivPop == null) {
                break missingId;
            }

            id = R.id.tv_pop;
            AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPop == null) {
                break missingId;
            }

            id = R.id.v_pop;
            FrameLayout vPop = ViewBindings.findChildViewById(rootView, id);
            if (vPop == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new WorldTalkerBinding((ConstraintLayout) rootView, ivPop, tvPop, vPop, sviTalker);
        }
        // id still holds the ID of the failed lookup, which getResourceName turns into the name
        // shown in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
