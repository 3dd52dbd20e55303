/*
 * Binds the renew dialog layout to typed references for its two buttons, header and day images,
 * three text views and a bottom view. The inflate overloads inflate the layout, optionally attach
 * it, and pass the root to bind. bind walks the required IDs in a fixed order, stops at the first
 * absent view and throws with its resource name; otherwise it builds an instance holding every
 * reference. Nothing is shared between instances.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

/**
 * renew dialog binding
 */
public final class DialogRenewBinding implements ViewBinding {

    /**
     * bind casts the root to ConstraintLayout, so changing the root element of the layout to
     * another type breaks binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnRecharge;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView tvAfter;

    /**
     * Filled from the view with ID tv_day, not iv_day; renaming either the field or the ID in the
     * layout must keep bind's lookup in step.
     */
    @NonNull
    public final ImageView ivDay;

    @NonNull
    public final TextView tvPre;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RView vBottom;

    /**
     * Private; only bind constructs instances, and only after every required view was found.
     */
    private DialogRenewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnRecharge, @NonNull ImageView ivHeader, @NonNull TextView tvAfter,
            @NonNull ImageView ivDay, @NonNull TextView tvPre, @NonNull TextView tvTitle,
            @NonNull RView vBottom) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRecharge = btnRecharge;
        this.ivHeader = ivHeader;
        this.tvAfter = tvAfter;
        this.ivDay = ivDay;
        this.tvPre = tvPre;
        this.tvTitle = tvTitle;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRenewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRenewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout root, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_renew, parent, false);
        // Attaching needs a non-null parent; with a null parent and true here, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRenewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any null lookup jump straight to the error path with id still
        // holding that view's ID. If btn_recharge is absent, the jump happens at the second step
        // and iv_header onward are never searched.
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_recharge;
            Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tv_after;
            TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
            if (tvAfter == null) {
                break missingId;
            }

            id = R.id.tv_day;
            // The found view is assigned to an ImageView variable, so a view under tv_day that is
            // not an ImageView causes ClassCastException.
            ImageView ivDay = ViewBindings.findChildViewById(rootView, id);
            if (ivDay == null) {
                break missingId;
            }

            id = R.id.tv_pre;
            TextView tvPre = ViewBindings.findChildViewById(rootView, id);
            if (tvPre == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_bottom;
            RView vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            return new DialogRenewBinding((ConstraintLayout) rootView, btnCancel, btnRecharge,
                    ivHeader, tvAfter, ivDay, tvPre, tvTitle, vBottom);
        }
        // Reached only through a break; the numeric ID is turned into its resource name so the
        // message identifies the view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
