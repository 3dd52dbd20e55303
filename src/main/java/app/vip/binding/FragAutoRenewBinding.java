/*
 * Binds the auto-renew page layout to typed references: an animated image view, two submit
 * buttons, a protocol checkbox with its row and two protocol texts, four fragment containers, a
 * back image, a scroll container, a list, a bottom bar and a plain view. inflate inflates the
 * layout unattached, optionally adds it to the parent, and passes the root to bind. bind checks
 * all sixteen required IDs in a fixed order; the first one missing ends the search and raises an
 * exception naming it, otherwise one instance receives every reference. Each instance holds
 * references only, so separate inflations never share views.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.vip.R;

/**
 * auto renew fragment binding.
 */
public final class FragAutoRenewBinding implements ViewBinding {

    /**
     * Root of the page; bind casts its argument to ConstraintLayout, so another root type fails
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AssetsSVGAImageView, so the view with ID asi_bear must be that class or a subclass,
     * or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AssetsSVGAImageView asiBear;

    /**
     * btnBottomSubmit and btnSubmit come from separate IDs, so any click handling must be attached
     * to each of them.
     */
    @NonNull
    public final Button btnBottomSubmit;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CheckBox cbProtocol;

    /**
     * Declared as ConstraintLayout under the ID fl_bottom; bind assigns the view found there to
     * this type, so a different view type there makes binding fail.
     */
    @NonNull
    public final ConstraintLayout flBottom;

    /**
     * fragFeature, fragHeader, fragHonor and fragRights are fragment containers; this binding only
     * finds them and places no fragments in them.
     */
    @NonNull
    public final FragmentContainerView fragFeature;

    @NonNull
    public final FragmentContainerView fragHeader;

    @NonNull
    public final FragmentContainerView fragHonor;

    @NonNull
    public final FragmentContainerView fragRights;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llProtocol;

    /**
     * Scroll container found inside the root; the ID nsl_content must be present or bind throws.
     */
    @NonNull
    public final NestedScrollView nslContent;

    @NonNull
    public final RecyclerView rvSku;

    @NonNull
    public final TextView tvRenewProtocol;

    @NonNull
    public final TextView tvVipProtocol;

    /**
     * Typed as plain View, so the view with ID v_tool may be of any view class.
     */
    @NonNull
    public final View vTool;

    /**
     * Private; bind calls it only after all sixteen lookups succeed, so each NonNull field holds a
     * real view.
     */
    private FragAutoRenewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBear, @NonNull Button btnBottomSubmit,
            @NonNull Button btnSubmit, @NonNull CheckBox cbProtocol,
            @NonNull ConstraintLayout flBottom, @NonNull FragmentContainerView fragFeature,
            @NonNull FragmentContainerView fragHeader, @NonNull FragmentContainerView fragHonor,
            @NonNull FragmentContainerView fragRights, @NonNull ImageView ivBack,
            @NonNull LinearLayout llProtocol, @NonNull NestedScrollView nslContent,
            @NonNull RecyclerView rvSku, @NonNull TextView tvRenewProtocol,
            @NonNull TextView tvVipProtocol, @NonNull View vTool) {
        this.rootView = rootView;
        this.asiBear = asiBear;
        this.btnBottomSubmit = btnBottomSubmit;
        this.btnSubmit = btnSubmit;
        this.cbProtocol = cbProtocol;
        this.flBottom = flBottom;
        this.fragFeature = fragFeature;
        this.fragHeader = fragHeader;
        this.fragHonor = fragHonor;
        this.fragRights = fragRights;
        this.ivBack = ivBack;
        this.llProtocol = llProtocol;
        this.nslContent = nslContent;
        this.rvSku = rvSku;
        this.tvRenewProtocol = tvRenewProtocol;
        this.tvVipProtocol = tvVipProtocol;
        this.vTool = vTool;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAutoRenewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAutoRenewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached gives bind the layout root rather than the parent.
        View root = inflater.inflate(R.layout.mdr_vip_frag_auto_renew, parent, false);
        // When attachToParent is true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAutoRenewBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID, then looks it up, then breaks on null, so id always matches the
        // view last searched. The order is alphabetical by ID, which decides what is reported when
        // several views are missing: if cb_protocol and rv_sku are both absent, the error names
        // cb_protocol and nothing after it is searched.
        missingId: {
            id = R.id.asi_bear;
            AssetsSVGAImageView asiBear = ViewBindings.findChildViewById(rootView, id);
            if (asiBear == null) {
                break missingId;
            }

            id = R.id.btn_bottom_submit;
            Button btnBottomSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomSubmit == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cb_protocol;
            CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.fl_bottom;
            // Assigning to ConstraintLayout casts the found view, so the view under fl_bottom must
            // be a ConstraintLayout or a subclass.
            ConstraintLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = R.id.frag_feature;
            FragmentContainerView fragFeature = ViewBindings.findChildViewById(rootView, id);
            if (fragFeature == null) {
                break missingId;
            }

            id = R.id.frag_header;
            FragmentContainerView fragHeader = ViewBindings.findChildViewById(rootView, id);
            if (fragHeader == null) {
                break missingId;
            }

            id = R.id.frag_honor;
            FragmentContainerView fragHonor = ViewBindings.findChildViewById(rootView, id);
            if (fragHonor == null) {
                break missingId;
            }

            id = R.id.frag_rights;
            FragmentContainerView fragRights = ViewBindings.findChildViewById(rootView, id);
            if (fragRights == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_protocol;
            LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R.id.nsl_content;
            NestedScrollView nslContent = ViewBindings.findChildViewById(rootView, id);
            if (nslContent == null) {
                break missingId;
            }

            id = R.id.rv_sku;
            RecyclerView rvSku = ViewBindings.findChildViewById(rootView, id);
            if (rvSku == null) {
                break missingId;
            }

            id = R.id.tv_renew_protocol;
            TextView tvRenewProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewProtocol == null) {
                break missingId;
            }

            id = R.id.tv_vip_protocol;
            TextView tvVipProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvVipProtocol == null) {
                break missingId;
            }

            id = R.id.v_tool;
            // Any view class passes here, since the variable is plain View.
            View vTool = ViewBindings.findChildViewById(rootView, id);
            if (vTool == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view; argument order must match the
            // constructor parameters.
            return new FragAutoRenewBinding((ConstraintLayout) rootView, asiBear, btnBottomSubmit,
                    btnSubmit, cbProtocol, flBottom, fragFeature, fragHeader, fragHonor, fragRights,
                    ivBack, llProtocol, nslContent, rvSku, tvRenewProtocol, tvVipProtocol, vTool);
        }
        // Reached only through a break; the numeric ID is turned into its resource name so the
        // message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
