/*
 * Binds the recharge dialog layout, whose root is a LinearLayout, to typed references for its
 * buttons, lists, text views, a fragment container and a styled content panel. inflate inflates
 * the layout without attaching, optionally adds the root to the parent, and delegates to bind.
 * bind checks the required children one by one in a fixed order and stops at the first one
 * missing, throwing an exception that names it. Instances hold references only, so repeated
 * inflation produces separate bindings.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Recharge Dialog
 */
public final class DialogRechargeBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts its argument to LinearLayout, so the layout root must stay a
     * LinearLayout or binding fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final RConstraintLayout clsContent;

    @NonNull
    public final FragmentContainerView fragTips;

    /**
     * Two separate lists, rv and rvPower, are bound from distinct IDs, so each needs its own
     * adapter set by the caller.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvPower;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvPolicy;

    /**
     * Declared as ImageView despite its name; bind assigns the view found under tv_title to it, so
     * a view of a type that is not an ImageView there fails with ClassCastException.
     */
    @NonNull
    public final ImageView tvTitle;

    /**
     * Private; bind is the only caller and passes it views that have all been checked for null.
     */
    private DialogRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull RConstraintLayout clsContent, @NonNull FragmentContainerView fragTips,
            @NonNull RecyclerView rv, @NonNull RecyclerView rvPower, @NonNull TextView tvAgree,
            @NonNull TextView tvPolicy, @NonNull ImageView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clsContent = clsContent;
        this.fragTips = fragTips;
        this.rv = rv;
        this.rvPower = rvPower;
        this.tvAgree = tvAgree;
        this.tvPolicy = tvPolicy;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters; attach is false here, so attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_recharge, parent, false);
        // When attachToParent is true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRechargeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID first and then looks it up, so a break carries the ID of the
        // view that was missing. The order of steps decides which ID is reported when several are
        // absent: if both frag_tips and rv_power are missing, frag_tips is reported because it is
        // checked first.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cls_content;
            RConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.frag_tips;
            FragmentContainerView fragTips = ViewBindings.findChildViewById(rootView, id);
            if (fragTips == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rv_power;
            RecyclerView rvPower = ViewBindings.findChildViewById(rootView, id);
            if (rvPower == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tv_title;
            ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after every lookup in the block returned a view.
            return new DialogRechargeBinding((LinearLayout) rootView, btnConfirm, clsContent,
                    fragTips, rv, rvPower, tvAgree, tvPolicy, tvTitle);
        }
        // Reached only through a break; the numeric ID is turned into its resource name so the
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
