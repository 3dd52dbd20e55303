/*
 * Binds the mdr_lifeplan_again_confirm layout, a ConstraintLayout root with cancel and confirm
 * buttons plus title and content texts. inflate creates the view detached, attaches it only on
 * request, and passes it to bind. bind resolves the four children by id and throws with the
 * resource name of the first one missing.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanAgainConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameter order matches bind. The two Buttons share a type, as do the two
     * AppCompatTextViews, so a swap still compiles but assigns the wrong fields.
     */
    private MdrLifeplanAgainConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnConfirm,
            @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanAgainConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanAgainConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; parent, when given, only supplies layout parameters until
        // the addView below.
        View root = inflater.inflate(R.layout.mdr_lifeplan_again_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanAgainConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Any break skips the constructor, leaving id on the lookup that failed.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // Both text fields are typed AppCompatTextView, so the layout views with these ids
            // must be of that class or a subclass.
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new MdrLifeplanAgainConfirmBinding((ConstraintLayout) rootView, btnCancel,
                    btnConfirm, tvContent, tvTitle);
        }
        // For instance, with both buttons present but tvContent absent, id is R.id.tvContent and
        // the message ends with its entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
