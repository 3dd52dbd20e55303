/*
 * Binds the protocol confirmation dialog layout to typed references for its views. Callers either
 * use an inflate overload, which inflates the layout and hands the root to bind, or call bind on a
 * root they already have. bind looks up each required child and either builds an instance or
 * throws. An instance only holds view references, so each inflate or bind call yields its own
 * independent set.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

/**
 * protocol confirm dialog binding
 */
public final class DialogProtocolConfirmBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts the given view to ConstraintLayout, so a root of any other
     * type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RView vBack;

    /**
     * Private so that every instance comes from bind, which passes views only after each lookup
     * returned non-null; this keeps the NonNull fields true.
     */
    private DialogProtocolConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
            @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull RView vBack) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the call returns the layout root rather than the
        // parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_protocol_confirm, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView throws
        // NullPointerException; the one-argument overload avoids this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProtocolConfirmBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that, when a lookup returns null and the block
        // breaks, id still names the first missing view. For example, with btn_pay present but
        // tv_content absent, the break leaves id at tv_content, and tv_title and v_back are never
        // searched.
        missingId: {
            id = R.id.btn_pay;
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_back;
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            return new DialogProtocolConfirmBinding((ConstraintLayout) rootView, btnPay, tvContent,
                    tvTitle, vBack);
        }
        // Reached only through a break; the numeric ID is turned into its resource name so the
        // message shows a readable ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
