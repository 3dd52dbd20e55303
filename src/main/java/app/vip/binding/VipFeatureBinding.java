/*
 * Inflates the feature panel layout and binds six LinearLayouts, a back RView and a bottom view.
 * inflate leads to bind, which looks up eight ids in declaration order: ll_feature_1 through
 * ll_feature_6, then v_back and v_bottom. It builds the binding only when every lookup returns a
 * view. The first null ends the search and turns into an exception carrying that id's resource
 * name, and getRoot later returns the root the binding was built from.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

public final class VipFeatureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The six feature rows are separate fields, not a collection, so code that handles them alike
     * must name each one.
     */
    @NonNull
    public final LinearLayout llFeature1;

    @NonNull
    public final LinearLayout llFeature2;

    @NonNull
    public final LinearLayout llFeature3;

    @NonNull
    public final LinearLayout llFeature4;

    @NonNull
    public final LinearLayout llFeature5;

    @NonNull
    public final LinearLayout llFeature6;

    @NonNull
    public final RView vBack;

    @NonNull
    public final View vBottom;

    private VipFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llFeature1,
            @NonNull LinearLayout llFeature2, @NonNull LinearLayout llFeature3,
            @NonNull LinearLayout llFeature4, @NonNull LinearLayout llFeature5,
            @NonNull LinearLayout llFeature6, @NonNull RView vBack, @NonNull View vBottom) {
        this.rootView = rootView;
        this.llFeature1 = llFeature1;
        this.llFeature2 = llFeature2;
        this.llFeature3 = llFeature3;
        this.llFeature4 = llFeature4;
        this.llFeature5 = llFeature5;
        this.llFeature6 = llFeature6;
        this.vBack = vBack;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipFeatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the result is the layout's own root, not the parent, which bind
        // requires. The manual addView that follows needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_vip_frag_vip_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipFeatureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // With eight checks in sequence, a layout missing several ids fails on the earliest one
        // first. Restoring that id can reveal the next missing one on the following run.
        missingId: {
            id = R.id.ll_feature_1;
            LinearLayout llFeature1 = ViewBindings.findChildViewById(rootView, id);
            if (llFeature1 == null) {
                break missingId;
            }

            id = R.id.ll_feature_2;
            LinearLayout llFeature2 = ViewBindings.findChildViewById(rootView, id);
            if (llFeature2 == null) {
                break missingId;
            }

            id = R.id.ll_feature_3;
            LinearLayout llFeature3 = ViewBindings.findChildViewById(rootView, id);
            if (llFeature3 == null) {
                break missingId;
            }

            id = R.id.ll_feature_4;
            LinearLayout llFeature4 = ViewBindings.findChildViewById(rootView, id);
            if (llFeature4 == null) {
                break missingId;
            }

            id = R.id.ll_feature_5;
            LinearLayout llFeature5 = ViewBindings.findChildViewById(rootView, id);
            if (llFeature5 == null) {
                break missingId;
            }

            id = R.id.ll_feature_6;
            LinearLayout llFeature6 = ViewBindings.findChildViewById(rootView, id);
            if (llFeature6 == null) {
                break missingId;
            }

            id = R.id.v_back;
            // The view at v_back must be an RView or a subclass; another type fails the assignment
            // with a ClassCastException rather than reaching the missing-id path.
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            id = R.id.v_bottom;
            View vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            return new VipFeatureBinding((ConstraintLayout) rootView, llFeature1, llFeature2,
                    llFeature3, llFeature4, llFeature5, llFeature6, vBack, vBottom);
        }
        // Example: if ll_feature_4 is absent, id is R.id.ll_feature_4 here, and the remaining four
        // ids were never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
