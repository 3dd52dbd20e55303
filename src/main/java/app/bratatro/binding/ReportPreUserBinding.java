/*
 * Gives typed access to the views of the mdr_bratatro_frag_report_pre_user layout: three SVGA
 * animation views, a nested ConstraintLayout, an ImageView and a name TextView under a
 * ConstraintLayout root. Both inflate overloads create the tree and pass it to bind. bind looks up
 * the six children by id and fails on the first one absent, so a constructed binding never holds a
 * null field.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class ReportPreUserBinding implements ViewBinding {
    /**
     * No public field aliases the root here; clsMember is a separate nested ConstraintLayout found
     * by id.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final AssetsSVGAImageView doorView;
    @NonNull
    public final AssetsSVGAImageView lightView;
    @NonNull
    public final AssetsSVGAImageView memberView;
    @NonNull
    public final ConstraintLayout clsMember;
    @NonNull
    public final ImageView ivLight;
    @NonNull
    public final TextView tvName;

    /**
     * Reached only from bind; arguments are stored without checks.
     */
    private ReportPreUserBinding(
            @NonNull ConstraintLayout root,
            @NonNull AssetsSVGAImageView doorView,
            @NonNull AssetsSVGAImageView lightView,
            @NonNull AssetsSVGAImageView memberView,
            @NonNull ConstraintLayout clsMember,
            @NonNull ImageView ivLight,
            @NonNull TextView tvName) {
        this.root = root;
        this.doorView = doorView;
        this.lightView = lightView;
        this.memberView = memberView;
        this.clsMember = clsMember;
        this.ivLight = ivLight;
        this.tvName = tvName;
    }

    @NonNull
    public static ReportPreUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportPreUserBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Attachment is left to the step below so the root is inflated the same way either way;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_pre_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportPreUserBinding bind(@NonNull View rootView) {
        
        // Tracks the id of the current lookup so the failure path can name it.
        int id;
        // A break from any null check skips the return and falls through to the exception; for
        // example, with asi_door and asi_light present but asi_member absent, id ends as
        // R.id.asi_member.
        missingId: {
            id = R.id.asi_door;
            AssetsSVGAImageView doorView = ViewBindings.findChildViewById(rootView, id);
            if (doorView == null) {
                break missingId;
            }

            id = R.id.asi_light;
            AssetsSVGAImageView lightView = ViewBindings.findChildViewById(rootView, id);
            if (lightView == null) {
                break missingId;
            }

            id = R.id.asi_member;
            AssetsSVGAImageView memberView = ViewBindings.findChildViewById(rootView, id);
            if (memberView == null) {
                break missingId;
            }

            id = R.id.cls_member;
            ConstraintLayout clsMember = ViewBindings.findChildViewById(rootView, id);
            if (clsMember == null) {
                break missingId;
            }

            id = R.id.iv_light;
            ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
            if (ivLight == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than the missing-view message.
            return new ReportPreUserBinding((ConstraintLayout) rootView, doorView, lightView,
                memberView, clsMember, ivLight, tvName);
        }
        // getResourceName converts the integer id to a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
