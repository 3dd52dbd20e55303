/*
 * Wraps one inflated screen layout so its nine child views can be reached as typed, non-null
 * fields instead of repeated lookups. Both inflate overloads end in bind, and callers can also
 * pass an existing view to bind directly. bind resolves each child by id in a fixed order and
 * builds the object only if every lookup succeeds, so a constructed instance never holds a null
 * view. Each call produces a new binding tied to its own root, and no state is shared between
 * instances.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class ImpressFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiFire;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final FrameLayout btnRefresh;

    @NonNull
    public final ImageView btnSetting;

    @NonNull
    public final ConstraintLayout clsMember;

    @NonNull
    public final FragmentContainerView fragCvs;

    @NonNull
    public final FragmentContainerView fragMember;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final Space spaceTop;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private ImpressFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiFire, @NonNull ImageView btnBack,
            @NonNull FrameLayout btnRefresh, @NonNull ImageView btnSetting,
            @NonNull ConstraintLayout clsMember, @NonNull FragmentContainerView fragCvs,
            @NonNull FragmentContainerView fragMember, @NonNull ImageView ivRefresh,
            @NonNull Space spaceTop) {
        this.rootView = rootView;
        this.asiFire = asiFire;
        this.btnBack = btnBack;
        this.btnRefresh = btnRefresh;
        this.btnSetting = btnSetting;
        this.clsMember = clsMember;
        this.fragCvs = fragCvs;
        this.fragMember = fragMember;
        this.ivRefresh = ivRefresh;
        this.spaceTop = spaceTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImpressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout parameters and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImpressFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters suited to it, but
        // attaching is left false so the call returns the layout's own root; attaching here would
        // return the parent instead, and bind needs the root.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_impress, parent, false);
        if (attachToParent) {
            // If attachToParent is true, a null parent fails here with a NullPointerException, so
            // callers that ask for attachment must supply one.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImpressFragmentBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // Each id is stored before its lookup and the checks run in field order, so only the first
        // absent view is reported; for example, if both btn_back and iv_refresh are absent, the
        // error names btn_back.
        missingId: {
            id = R.id.asi_fire;
            // The target type comes from the assignment, so a view with the right id but a
            // different class throws ClassCastException here rather than breaking out.
            AssetsSVGAImageView asiFire = ViewBindings.findChildViewById(rootView, id);
            if (asiFire == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_refresh;
            FrameLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.btn_setting;
            ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.cls_member;
            ConstraintLayout clsMember = ViewBindings.findChildViewById(rootView, id);
            if (clsMember == null) {
                break missingId;
            }

            id = R.id.frag_cvs;
            FragmentContainerView fragCvs = ViewBindings.findChildViewById(rootView, id);
            if (fragCvs == null) {
                break missingId;
            }

            id = R.id.frag_member;
            FragmentContainerView fragMember = ViewBindings.findChildViewById(rootView, id);
            if (fragMember == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // throws ClassCastException even after every child was found.
            return new ImpressFragmentBinding((ConstraintLayout) rootView, asiFire, btnBack,
                    btnRefresh, btnSetting, clsMember, fragCvs, fragMember, ivRefresh, spaceTop);
        }
        // getResourceName turns the numeric id into its full resource name, ending in id/ and the
        // entry name, so the message identifies the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
