/*
 * Binds the recharge tips fragment layout to typed references for a pop-up frame, two images and a
 * text view. The inflate overloads inflate the layout, optionally attach it to a parent, and hand
 * the root to bind. bind finds each required child in a fixed order and throws naming the first
 * missing one; otherwise it builds an instance that only holds those references.
 */
package app.vip.binding;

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

import com.quanetia.xindao.vip.R;

/**
 * recharge tips fragment binding.
 */
public final class FragRechargeTipsBinding implements ViewBinding {

    /**
     * bind casts the root to ConstraintLayout, so the layout root must keep that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flPop;

    @NonNull
    public final ImageView ivKeeper;

    @NonNull
    public final ImageView ivMark;

    /**
     * Typed as AppCompatTextView, so the view with ID tv_pop must be that class or a subclass, or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvPop;

    /**
     * Private; only bind constructs instances, after all four lookups returned views.
     */
    private FragRechargeTipsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPop,
            @NonNull ImageView ivKeeper, @NonNull ImageView ivMark,
            @NonNull AppCompatTextView tvPop) {
        this.rootView = rootView;
        this.flPop = flPop;
        this.ivKeeper = ivKeeper;
        this.ivMark = ivMark;
        this.tvPop = tvPop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragRechargeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragRechargeTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root is returned; attaching happens by hand below.
        View root = inflater.inflate(R.layout.mdr_vip_frag_recharge_tips, parent, false);
        // Attaching with a null parent makes addView throw NullPointerException, so a true flag
        // needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragRechargeTipsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves the first missing ID in it. With fl_pop
        // present and iv_keeper absent, the block exits at the second step and iv_mark and tv_pop
        // are never searched.
        missingId: {
            id = R.id.fl_pop;
            FrameLayout flPop = ViewBindings.findChildViewById(rootView, id);
            if (flPop == null) {
                break missingId;
            }

            id = R.id.iv_keeper;
            ImageView ivKeeper = ViewBindings.findChildViewById(rootView, id);
            if (ivKeeper == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.tv_pop;
            AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPop == null) {
                break missingId;
            }

            return new FragRechargeTipsBinding((ConstraintLayout) rootView, flPop, ivKeeper, ivMark, tvPop);
        }
        // Reached only through a break; the numeric ID is turned into its resource name so the
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
