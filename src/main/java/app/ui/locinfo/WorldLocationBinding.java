/*
 * Binds the views of mdr_world_frag_location, whose root is a ConstraintLayout. Below it are a
 * GreyImageView, two ImageViews, an AppCompatTextView, a plain View and two ConstraintLayouts. The
 * inflate overloads inflate the layout and pass its root to bind. bind requires all seven views
 * and throws on the first one missing, so a returned binding has no null fields.
 */
package app.ui.locinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.world.R;
import com.quanetia.widgets.GreyImageView;

public final class WorldLocationBinding implements ViewBinding {
    /**
     * The root cast to ConstraintLayout in bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class under R.id.v_click satisfies the lookup.
     */
    @NonNull
    public final View vClick;

    @NonNull
    public final ConstraintLayout vPop;

    @NonNull
    public final AppCompatTextView tvPop;

    @NonNull
    public final GreyImageView ivLoc;

    @NonNull
    public final ImageView ivPop;

    @NonNull
    public final ImageView ivTalker;

    /**
     * Bound from R.id.space_loc and typed as ConstraintLayout, so the view with that ID must be a
     * ConstraintLayout or bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout spaceLoc;

    private WorldLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull View vClick,
            @NonNull ConstraintLayout vPop,
            @NonNull AppCompatTextView tvPop,
            @NonNull GreyImageView ivLoc,
            @NonNull ImageView ivPop,
            @NonNull ImageView ivTalker,
            @NonNull ConstraintLayout spaceLoc) {
        this.rootView = rootView;
        this.vClick = vClick;
        this.vPop = vPop;
        this.tvPop = tvPop;
        this.ivLoc = ivLoc;
        this.ivPop = ivPop;
        this.ivTalker = ivTalker;
        this.spaceLoc = spaceLoc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorldLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorldLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent so its layout params apply, but does not attach; attaching is done
        // below when requested.
        View root = inflater.inflate(R.layout.mdr_world_frag_location, parent, false);
        // If attachToParent is true, the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorldLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow ID-name order, from iv_loc to v_pop, which differs from the field and
            // constructor order; the first missing ID is the one reported.
            id = R.id.iv_loc;
            GreyImageView ivLoc = ViewBindings.findChildViewById(rootView, id);
            if (ivLoc == null) {
                break missingId;
            }

            id = R.id.iv_pop;
            ImageView ivPop = ViewBindings.findChildViewById(rootView, id);
            if (ivPop == null) {
                break missingId;
            }

            id = R.id.iv_talker;
            ImageView ivTalker = ViewBindings.findChildViewById(rootView, id);
            if (ivTalker == null) {
                break missingId;
            }

            id = R.id.space_loc;
            ConstraintLayout spaceLoc = ViewBindings.findChildViewById(rootView, id);
            if (spaceLoc == null) {
                break missingId;
            }

            id = R.id.tv_pop;
            AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPop == null) {
                break missingId;
            }

            id = R.id.v_click;
            View vClick = ViewBindings.findChildViewById(rootView, id);
            if (vClick == null) {
                break missingId;
            }

            id = R.id.v_pop;
            ConstraintLayout vPop = ViewBindings.findChildViewById(rootView, id);
            if (vPop == null) {
                break missingId;
            }

            // Arguments follow constructor order. ivPop and ivTalker are both ImageView, and vPop
            // and spaceLoc are both ConstraintLayout, so swapping either pair would compile yet
            // bind the wrong views.
            return new WorldLocationBinding((ConstraintLayout) rootView, vClick, vPop, tvPop, ivLoc, ivPop, ivTalker, spaceLoc);
        }
        // Reached only after a break; id holds the ID of the failed lookup, whose resource name
        // goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
