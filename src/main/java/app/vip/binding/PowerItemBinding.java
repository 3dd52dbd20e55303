/*
 * Binds the power item layout's root and four child views to typed fields, so callers read them
 * directly instead of searching the view tree. Both inflate overloads build the layout and pass
 * its root to bind. bind looks the children up by id in a fixed order and builds the binding only
 * when all four are found; otherwise it throws, naming the first id it could not find.
 */
package app.vip.binding;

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

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RTextView;

public final class PowerItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RTextView amount;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView name;

    private PowerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
                             @NonNull RTextView amount, @NonNull TextView desc,
                             @NonNull TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.amount = amount;
        this.desc = desc;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PowerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PowerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent with attach forced to false lets the inflater make layout params for that
        // parent without adding the view; the add happens below, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.mdr_vip_item_power, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PowerItemBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks straight to the error path after this block, so only a
        // complete set of four views reaches the return.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            RTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout; any other root type throws
            // ClassCastException here, after all lookups succeed.
            return new PowerItemBinding((ConstraintLayout) rootView, icon, amount, desc,
                    name);
        }
        // For example, if iv_icon and tv_amount are found but tv_desc is not, id still holds
        // tv_desc's id, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
