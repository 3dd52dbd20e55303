/*
 * Exposes the eight child views of a results fragment layout as typed, non-null fields: two SVGA
 * image views, a button, three frame layouts and two images. Both inflate overloads end in bind,
 * which is also usable on an already inflated view. bind resolves every child by id in declaration
 * order and returns a binding only when all are found, otherwise throwing with the first missing
 * id's name. getRoot gives back the ConstraintLayout root for the fragment to display.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class SumPointsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiEgg;

    @NonNull
    public final Button btnFinish;

    /**
     * flTag1 to flTag3 are three separately resolved containers of the same class, matched only by
     * their distinct ids, so code that iterates them must list them explicitly.
     */
    @NonNull
    public final FrameLayout flTag1;

    @NonNull
    public final FrameLayout flTag2;

    @NonNull
    public final FrameLayout flTag3;

    @NonNull
    public final ImageView ivName;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final AssetsSVGAImageView vLight;

    /**
     * Private, so only bind can create an instance; the three FrameLayout parameters are
     * positional and must match the order used in bind, or the tags would be silently swapped.
     */
    private SumPointsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiEgg, @NonNull Button btnFinish,
            @NonNull FrameLayout flTag1, @NonNull FrameLayout flTag2, @NonNull FrameLayout flTag3,
            @NonNull ImageView ivName, @NonNull ImageView ivTitle,
            @NonNull AssetsSVGAImageView vLight) {
        this.rootView = rootView;
        this.asiEgg = asiEgg;
        this.btnFinish = btnFinish;
        this.flTag1 = flTag1;
        this.flTag2 = flTag2;
        this.flTag3 = flTag3;
        this.ivName = ivName;
        this.ivTitle = ivTitle;
        this.vLight = vLight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SumPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root has no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SumPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root instead of the parent; a
        // supplied parent only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_sum_points, parent, false);
        if (attachToParent) {
            // A true flag requires a non-null parent; otherwise this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SumPointsBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // The labelled block gives all eight failed checks one exit. For example, if fl_tag2 is
        // absent, asi_egg, btn_finish and fl_tag1 pass, the break happens with id set to fl_tag2,
        // and fl_tag3 is never looked up.
        missingId: {
            id = R.id.asi_egg;
            // The generic lookup result is cast to the assigned type, so a view under this id with
            // a different class throws ClassCastException instead of being treated as missing.
            AssetsSVGAImageView asiEgg = ViewBindings.findChildViewById(rootView, id);
            if (asiEgg == null) {
                break missingId;
            }

            id = R.id.btn_finish;
            Button btnFinish = ViewBindings.findChildViewById(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }

            id = R.id.fl_tag1;
            FrameLayout flTag1 = ViewBindings.findChildViewById(rootView, id);
            if (flTag1 == null) {
                break missingId;
            }

            id = R.id.fl_tag2;
            FrameLayout flTag2 = ViewBindings.findChildViewById(rootView, id);
            if (flTag2 == null) {
                break missingId;
            }

            id = R.id.fl_tag3;
            FrameLayout flTag3 = ViewBindings.findChildViewById(rootView, id);
            if (flTag3 == null) {
                break missingId;
            }

            id = R.id.iv_name;
            ImageView ivName = ViewBindings.findChildViewById(rootView, id);
            if (ivName == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.v_light;
            AssetsSVGAImageView vLight = ViewBindings.findChildViewById(rootView, id);
            if (vLight == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            return new SumPointsBinding((ConstraintLayout) rootView, asiEgg, btnFinish, flTag1,
                    flTag2, flTag3, ivName, ivTitle, vLight);
        }
        // getResourceName converts the id left by the failing check into a readable resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
