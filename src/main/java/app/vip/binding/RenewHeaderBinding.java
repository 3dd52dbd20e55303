/*
 * Inflates the renewal header layout and binds seven child views: three AssetsSVGAImageView views,
 * an inner ConstraintLayout, a fragment container, an intro text and a ratio text. Every inflate
 * call goes through bind, which checks the ids in declaration order. It either returns a binding
 * that holds all seven or throws an exception naming the first absent id. Callers reach the root
 * through getRoot and the children through the public final fields; no view is looked up again
 * after construction.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RTextView;

public final class RenewHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiDeer;

    @NonNull
    public final AssetsSVGAImageView asiEmoji;

    @NonNull
    public final AssetsSVGAImageView asiFox;

    @NonNull
    public final ConstraintLayout clsBefore;

    /**
     * Only the container view is bound here; this class places no fragment into it.
     */
    @NonNull
    public final FragmentContainerView fragStatus;

    @NonNull
    public final TextView tvIntro;

    @NonNull
    public final RTextView tvRatio;

    private RenewHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiDeer, @NonNull AssetsSVGAImageView asiEmoji,
            @NonNull AssetsSVGAImageView asiFox, @NonNull ConstraintLayout clsBefore,
            @NonNull FragmentContainerView fragStatus, @NonNull TextView tvIntro,
            @NonNull RTextView tvRatio) {
        this.rootView = rootView;
        this.asiDeer = asiDeer;
        this.asiEmoji = asiEmoji;
        this.asiFox = asiFox;
        this.clsBefore = clsBefore;
        this.fragStatus = fragStatus;
        this.tvIntro = tvIntro;
        this.tvRatio = tvRatio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RenewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenewHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the result is the header's own root even when parent is given.
        // The parent only supplies layout params, and attaching happens on the next line, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_vip_frag_renew_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RenewHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The seven lookups run in this fixed order, so when several views are missing only the
        // earliest is reported, asi_deer before asi_emoji and so on.
        missingId: {
            id = R.id.asi_deer;
            AssetsSVGAImageView asiDeer = ViewBindings.findChildViewById(rootView, id);
            if (asiDeer == null) {
                break missingId;
            }

            id = R.id.asi_emoji;
            AssetsSVGAImageView asiEmoji = ViewBindings.findChildViewById(rootView, id);
            if (asiEmoji == null) {
                break missingId;
            }

            id = R.id.asi_fox;
            AssetsSVGAImageView asiFox = ViewBindings.findChildViewById(rootView, id);
            if (asiFox == null) {
                break missingId;
            }

            id = R.id.cls_before;
            ConstraintLayout clsBefore = ViewBindings.findChildViewById(rootView, id);
            if (clsBefore == null) {
                break missingId;
            }

            id = R.id.frag_status;
            FragmentContainerView fragStatus = ViewBindings.findChildViewById(rootView, id);
            if (fragStatus == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_ratio;
            RTextView tvRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvRatio == null) {
                break missingId;
            }

            // Reached only when all seven lookups have succeeded; the cast requires the inflated
            // root to be a ConstraintLayout.
            return new RenewHeaderBinding((ConstraintLayout) rootView, asiDeer, asiEmoji, asiFox,
                    clsBefore, fragStatus, tvIntro, tvRatio);
        }
        // Example: with asi_deer through frag_status found but tv_intro missing, id equals
        // R.id.tv_intro, and getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
