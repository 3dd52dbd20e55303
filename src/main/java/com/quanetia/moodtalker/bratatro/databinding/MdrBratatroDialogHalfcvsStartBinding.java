/*
 * Gives typed access to the start variant of the half-screen dialog, with a circular icon, an SVGA
 * image view, a non-scrollable scroll view and a plain cover view among its ten children. An
 * inflate overload creates the tree from mdr_bratatro_dialog_halfcvs_start and hands the root to
 * bind. Bind resolves the children in declaration order and passes them to the private
 * constructor. Instances share no state, and every bind call looks all views up again.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.NonScrollableScrollView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.MultiFadeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed handles to the views of layout mdr_bratatro_dialog_halfcvs_start. Ten child views are
 * required, and bind either supplies all of them or throws.
 */
public final class MdrBratatroDialogHalfcvsStartBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clsEgg;

    @NonNull
    public final ImageView ivBubble;

    @NonNull
    public final CircleImageView ivIcon;

    @NonNull
    public final ImageView ivPlate;

    @NonNull
    public final ImageView ivShine;

    @NonNull
    public final ConstraintLayout moodLast;

    @NonNull
    public final AssetsSVGAImageView pavImagery;

    @NonNull
    public final NonScrollableScrollView sclContent;

    @NonNull
    public final MultiFadeTextView tvContent;

    /**
     * Typed only as View, so any view class placed under v_cover passes the lookup. Callers must
     * cast it to use anything beyond View methods.
     */
    @NonNull
    public final View vCover;

    private MdrBratatroDialogHalfcvsStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clsEgg, @NonNull ImageView ivBubble,
            @NonNull CircleImageView ivIcon, @NonNull ImageView ivPlate, @NonNull ImageView ivShine,
            @NonNull ConstraintLayout moodLast, @NonNull AssetsSVGAImageView pavImagery,
            @NonNull NonScrollableScrollView sclContent, @NonNull MultiFadeTextView tvContent,
            @NonNull View vCover) {
        this.rootView = rootView;
        this.clsEgg = clsEgg;
        this.ivBubble = ivBubble;
        this.ivIcon = ivIcon;
        this.ivPlate = ivPlate;
        this.ivShine = ivShine;
        this.moodLast = moodLast;
        this.pavImagery = pavImagery;
        this.sclContent = sclContent;
        this.tvContent = tvContent;
        this.vCover = vCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroDialogHalfcvsStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent: the root is left detached and
        // receives no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroDialogHalfcvsStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false. A parent only supplies layout params, and the
        // explicit addView does the attaching, so attachToParent set to true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_halfcvs_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroDialogHalfcvsStartBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // Suppose cls_egg through pav_imagery are present but scl_content is missing. The break
        // then fires with id equal to R.id.scl_content, and tv_content and v_cover are never
        // searched.
        missingId: {
            id = R.id.cls_egg;
            ConstraintLayout clsEgg = ViewBindings.findChildViewById(rootView, id);
            if (clsEgg == null) {
                break missingId;
            }

            id = R.id.iv_bubble;
            ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
            if (ivBubble == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            // The result is cast to the hdodenhof CircleImageView, so a plain ImageView under
            // iv_icon throws ClassCastException rather than taking the break path.
            CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_plate;
            ImageView ivPlate = ViewBindings.findChildViewById(rootView, id);
            if (ivPlate == null) {
                break missingId;
            }

            id = R.id.iv_shine;
            ImageView ivShine = ViewBindings.findChildViewById(rootView, id);
            if (ivShine == null) {
                break missingId;
            }

            id = R.id.mood_last;
            ConstraintLayout moodLast = ViewBindings.findChildViewById(rootView, id);
            if (moodLast == null) {
                break missingId;
            }

            id = R.id.pav_imagery;
            AssetsSVGAImageView pavImagery = ViewBindings.findChildViewById(rootView, id);
            if (pavImagery == null) {
                break missingId;
            }

            id = R.id.scl_content;
            // scl_content is bound here as NonScrollableScrollView.
            // MdrBratatroDialogHalfcvsBinding binds the same id as a plain ScrollView. Each
            // binding checks only the type in its own layout.
            NonScrollableScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
            if (sclContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            MultiFadeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.v_cover;
            View vCover = ViewBindings.findChildViewById(rootView, id);
            if (vCover == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root cast throws ClassCastException
            // if bind was given a view that is not a ConstraintLayout.
            return new MdrBratatroDialogHalfcvsStartBinding((ConstraintLayout) rootView, clsEgg,
                    ivBubble, ivIcon, ivPlate, ivShine, moodLast, pavImagery, sclContent, tvContent,
                    vCover);
        }
        // Converts the failing numeric id into its package:id/name form, so the exception names
        // the exact missing view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
