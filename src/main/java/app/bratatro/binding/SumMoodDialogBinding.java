/*
 * Binds a small dialog layout, with an SVGA image view, a button and a fragment container, to
 * typed, non-null fields. The inflate overloads both delegate to bind, which looks up the three
 * children by id in order and builds the object only if none is missing. The ConstraintLayout root
 * is held privately and handed out through getRoot.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class SumMoodDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiDismiss;

    @NonNull
    public final Button btnReceive;

    @NonNull
    public final FragmentContainerView fragContent;

    /**
     * Private so every instance comes from bind, after its three null checks.
     */
    private SumMoodDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiDismiss, @NonNull Button btnReceive,
            @NonNull FragmentContainerView fragContent) {
        this.rootView = rootView;
        this.asiDismiss = asiDismiss;
        this.btnReceive = btnReceive;
        this.fragContent = fragContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SumMoodDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the root comes back detached and without
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SumMoodDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of inflate so the call returns the inflated root; the parent, if
        // any, only influences the layout parameters.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_sum_mood, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SumMoodDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // With three checks in order, a layout lacking both btn_receive and frag_content reports
        // btn_receive.
        missingId: {
            id = R.id.asi_dismiss;
            AssetsSVGAImageView asiDismiss = ViewBindings.findChildViewById(rootView, id);
            if (asiDismiss == null) {
                break missingId;
            }

            id = R.id.btn_receive;
            Button btnReceive = ViewBindings.findChildViewById(rootView, id);
            if (btnReceive == null) {
                break missingId;
            }

            id = R.id.frag_content;
            FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
            if (fragContent == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new SumMoodDialogBinding((ConstraintLayout) rootView, asiDismiss, btnReceive,
                    fragContent);
        }
        // The id from the failed lookup is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
