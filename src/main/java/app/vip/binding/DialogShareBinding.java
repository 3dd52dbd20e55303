/*
 * Binds the share dialog layout, an RFrameLayout root holding one fragment container, to typed
 * references. inflate inflates the layout, optionally attaches it, and calls bind, which checks
 * the single required child and throws with its resource name if it is absent.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RFrameLayout;

/**
 * share vip dialog.
 */
public final class DialogShareBinding implements ViewBinding {

    /**
     * bind casts the root to RFrameLayout, so the layout root must keep that type.
     */
    @NonNull
    private final RFrameLayout rootView;

    @NonNull
    public final FragmentContainerView fragShare;

    private DialogShareBinding(@NonNull RFrameLayout rootView, @NonNull FragmentContainerView fragShare) {
        this.rootView = rootView;
        this.fragShare = fragShare;
    }

    @Override
    @NonNull
    public RFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; attaching below needs a non-null
        // parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.mdr_vip_dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        // Only one view is required, so a plain null check replaces the labeled block the other
        // bindings use.
        int id = R.id.frag_share;
        FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
        if (fragShare == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Constructed only after fragShare was found, which keeps its NonNull annotation true.
        return new DialogShareBinding((RFrameLayout) rootView, fragShare);
    }
}
