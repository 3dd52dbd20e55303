/*
 * Inflates the rights layout and binds five item rows, a rights title, two title texts (free and
 * vip) and a back RView. Both inflate overloads end in bind, which checks nine ids in declaration
 * order and returns a binding only when all nine are found. A missing id stops the search with an
 * exception that names it, so callers never receive a binding with an unset field. Views are found
 * once at bind time and afterwards read directly from the public fields.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

public final class VipRightsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the same ConstraintLayout passed to
     * the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llItem1;

    @NonNull
    public final LinearLayout llItem2;

    @NonNull
    public final LinearLayout llItem3;

    @NonNull
    public final LinearLayout llItem4;

    @NonNull
    public final LinearLayout llItem5;

    @NonNull
    public final TextView tvRightsTitle;

    @NonNull
    public final TextView tvTitleFree;

    @NonNull
    public final TextView tvTitleVip;

    @NonNull
    public final RView vBack;

    private VipRightsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llItem1,
            @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3,
            @NonNull LinearLayout llItem4, @NonNull LinearLayout llItem5,
            @NonNull TextView tvRightsTitle, @NonNull TextView tvTitleFree,
            @NonNull TextView tvTitleVip, @NonNull RView vBack) {
        this.rootView = rootView;
        this.llItem1 = llItem1;
        this.llItem2 = llItem2;
        this.llItem3 = llItem3;
        this.llItem4 = llItem4;
        this.llItem5 = llItem5;
        this.tvRightsTitle = tvRightsTitle;
        this.tvTitleFree = tvTitleFree;
        this.tvTitleVip = tvTitleVip;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipRightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipRightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns the layout's own root rather than parent,
        // which bind needs. Attaching manually afterwards requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_vip_frag_vip_rights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipRightsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each step assigns id before its lookup so the break carries the right id; swapping those
        // two lines would report the previous view instead.
        missingId: {
            id = R.id.ll_item_1;
            LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
            if (llItem1 == null) {
                break missingId;
            }

            id = R.id.ll_item_2;
            LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
            if (llItem2 == null) {
                break missingId;
            }

            id = R.id.ll_item_3;
            LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
            if (llItem3 == null) {
                break missingId;
            }

            id = R.id.ll_item_4;
            LinearLayout llItem4 = ViewBindings.findChildViewById(rootView, id);
            if (llItem4 == null) {
                break missingId;
            }

            id = R.id.ll_item_5;
            LinearLayout llItem5 = ViewBindings.findChildViewById(rootView, id);
            if (llItem5 == null) {
                break missingId;
            }

            id = R.id.tv_rights_title;
            TextView tvRightsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRightsTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_free;
            TextView tvTitleFree = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFree == null) {
                break missingId;
            }

            id = R.id.tv_title_vip;
            TextView tvTitleVip = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleVip == null) {
                break missingId;
            }

            id = R.id.v_back;
            // The view at v_back must be an RView or a subclass; another type fails this
            // assignment with a ClassCastException instead of being reported as missing.
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast requires the inflated root to
            // be a ConstraintLayout.
            return new VipRightsBinding((ConstraintLayout) rootView, llItem1, llItem2, llItem3,
                    llItem4, llItem5, tvRightsTitle, tvTitleFree, tvTitleVip, vBack);
        }
        // Example: with all five rows and tv_rights_title present but tv_title_free missing, the
        // message names tv_title_free, and tv_title_vip and v_back are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
