/*
 * Binds the heal special fox fragment layout, whose ConstraintLayout root holds two
 * AssetsSVGAImageView children found by ID. inflate builds the tree, attaches it to parent only
 * when asked, and passes the root to bind. bind returns a binding only if both children exist;
 * otherwise it throws with the missing view's resource name.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class HealSpecialFoxFragBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AssetsSVGAImageView asiClover;

    @NonNull
    public final AssetsSVGAImageView asiMen;

    private HealSpecialFoxFragBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiClover, @NonNull AssetsSVGAImageView asiMen) {
        this.rootLayout = rootView;
        this.asiClover = asiClover;
        this.asiMen = asiMen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HealSpecialFoxFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealSpecialFoxFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so LayoutParams are built for the root. Attachment happens below,
        // so bind receives the layout root rather than parent, and a true flag needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_special_fox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HealSpecialFoxFragBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // id is set before each lookup, so a break carries the missing view's ID. asi_clover is
        // checked first, so if both children are absent only it is named.
        missingId: {
            id = R.id.asi_clover;
            AssetsSVGAImageView asiClover = ViewBindings.findChildViewById(rootView, id);
            if (asiClover == null) {
                break missingId;
            }

            id = R.id.asi_men;
            AssetsSVGAImageView asiMen = ViewBindings.findChildViewById(rootView, id);
            if (asiMen == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new HealSpecialFoxFragBinding((ConstraintLayout) rootView, asiClover, asiMen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
