/*
 * Binds the success dialog layout to typed references for its confirm button, header image, title
 * and description text, and back view. Callers inflate through either overload, which delegates to
 * bind, or call bind on an existing root. bind checks the views in a fixed order and throws naming
 * the first one missing; otherwise it builds an instance holding all the references.
 */
package app.vip.binding;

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

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

/**
 * success dialog binding.
 */
public final class DialogSucBinding implements ViewBinding {

    /**
     * bind casts the root to ConstraintLayout, so a different root type fails with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final RImageView ivHeader;

    /**
     * tvDesc and tvTitle are typed AppCompatTextView, so the views with those IDs must be that
     * class or a subclass, or the assignments in bind fail with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final RView vBack;

    /**
     * Private so that instances exist only through bind, after every lookup succeeded.
     */
    private DialogSucBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
            @NonNull RImageView ivHeader, @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvTitle, @NonNull RView vBack) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivHeader = ivHeader;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSucBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSucBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; the root is added to the parent by hand below only when
        // asked.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_suc, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSucBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup means a break leaves the ID of the first missing view.
        // With iv_header absent, the loop stops at the second step and reports iv_header, even if
        // tv_desc is also missing.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.iv_header;
            RImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_back;
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            return new DialogSucBinding((ConstraintLayout) rootView, btnOk, ivHeader, tvDesc,
                    tvTitle, vBack);
        }
        // Reached only through a break; the numeric ID is turned into its resource name so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
