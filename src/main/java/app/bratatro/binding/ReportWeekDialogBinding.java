/*
 * Binds the weekly report dialog layout: a ConstraintLayout root holding an AssetsSVGAImageView,
 * two FragmentContainerView slots and a Space, each found by ID. inflate creates the tree without
 * attaching it, optionally adds it to parent, then calls bind. bind either returns a binding with
 * all four children or throws a NullPointerException naming the first ID it could not find.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class ReportWeekDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AssetsSVGAImageView asiBall;

    /**
     * A FragmentContainerView is a FrameLayout meant to host fragment views; this field gives
     * callers the container, not any fragment inside it.
     */
    @NonNull
    public final FragmentContainerView fragContent;

    @NonNull
    public final FragmentContainerView fragUser;

    /**
     * A Space draws nothing, so this field is useful only for its bounds.
     */
    @NonNull
    public final Space spacePostcard;

    private ReportWeekDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBall, @NonNull FragmentContainerView fragContent,
            @NonNull FragmentContainerView fragUser, @NonNull Space spacePostcard) {
        this.rootLayout = rootView;
        this.asiBall = asiBall;
        this.fragContent = fragContent;
        this.fragUser = fragUser;
        this.spacePostcard = spacePostcard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ReportWeekDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportWeekDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so LayoutParams are built for the root. Attachment is done below
        // so the returned root is the layout's own; a true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_report_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportWeekDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // id is assigned before each lookup, so a break leaves it holding the missing view's ID.
        // The order runs from asi_ball to space_postcard, and only the first missing view is
        // named.
        missingId: {
            id = R.id.asi_ball;
            AssetsSVGAImageView asiBall = ViewBindings.findChildViewById(rootView, id);
            if (asiBall == null) {
                break missingId;
            }

            id = R.id.frag_content;
            FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
            if (fragContent == null) {
                break missingId;
            }

            id = R.id.frag_user;
            FragmentContainerView fragUser = ViewBindings.findChildViewById(rootView, id);
            if (fragUser == null) {
                break missingId;
            }

            id = R.id.space_postcard;
            Space spacePostcard = ViewBindings.findChildViewById(rootView, id);
            if (spacePostcard == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout fails
            // with ClassCastException.
            return new ReportWeekDialogBinding((ConstraintLayout) rootView, asiBall, fragContent,
                    fragUser, spacePostcard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
