/*
 * Binds the three required child views of the mdr_splash_frag_guide_imagery layout to typed final
 * fields. inflate builds the layout and delegates to bind, which looks up each child by id and
 * constructs the binding only when all three are found. Otherwise bind throws with the name of the
 * first id it could not find.
 */
package app.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.splash.R;

public final class GuideImageryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView plateImage;

    @NonNull
    public final AssetsSVGAImageView imageryView;

    @NonNull
    public final AssetsSVGAImageView secondView;

    private GuideImageryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView plateImage,
            @NonNull AssetsSVGAImageView imageryView, @NonNull AssetsSVGAImageView secondView) {
        this.rootLayout = rootView;
        this.plateImage = plateImage;
        this.imageryView = imageryView;
        this.secondView = secondView;
    }

    @NonNull
    public static GuideImageryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideImageryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent, if any, only supplies layout
        // parameters; attaching happens below and throws if attachToParent is true while parent is
        // null.
        View root = inflater.inflate(R.layout.mdr_splash_frag_guide_imagery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideImageryBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, so the error path below knows which id failed.
        int id;
        missingId: {
            // Lookups go iv_plate, pav_imagery, pav_second; a null at any step breaks out with id
            // still naming that step, e.g. R.id.pav_imagery if only the plate was found.
            id = R.id.iv_plate;
            AppCompatImageView plateImage = ViewBindings.findChildViewById(rootView, id);
            if (plateImage != null) {
                id = R.id.pav_imagery;
                AssetsSVGAImageView imageryView = ViewBindings.findChildViewById(rootView, id);
                if (imageryView != null) {
                    id = R.id.pav_second;
                    AssetsSVGAImageView secondView = ViewBindings.findChildViewById(rootView, id);
                    if (secondView != null) {
                        // Casting the root to ConstraintLayout throws ClassCastException if the
                        // layout's top view has another type.
                        return new GuideImageryBinding((ConstraintLayout) rootView, plateImage, imageryView,
                                secondView);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
