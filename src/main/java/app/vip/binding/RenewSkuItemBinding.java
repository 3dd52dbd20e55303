/*
 * Binds the renew sku item layout's ConstraintLayout root and seven child views to public final
 * fields. inflate builds the layout and passes the root to bind. bind finds each child by id in a
 * fixed order and either returns a binding holding all of them or throws, naming the first id not
 * found. The fields are final and set once in the private constructor.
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
import com.ruffian.library.widget.RView;

public final class RenewSkuItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with id iv_selected, not an id named after icon.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView average;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView unit;

    /**
     * An RTextView filled from v_discount, while item below is an RView filled from v_item.
     */
    @NonNull
    public final RTextView discount;

    @NonNull
    public final RView item;

    private RenewSkuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
                                @NonNull TextView average, @NonNull TextView name,
                                @NonNull TextView price, @NonNull TextView unit,
                                @NonNull RTextView discount, @NonNull RView item) {
        this.rootView = rootView;
        this.icon = icon;
        this.average = average;
        this.name = name;
        this.price = price;
        this.unit = unit;
        this.discount = discount;
        this.item = item;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RenewSkuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RenewSkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent is used only to make layout params, with attach forced off. The manual add below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_vip_item_renew_sku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RenewSkuItemBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block, skipping the remaining lookups and the
        // constructor.
        missingId:
        {
            id = R.id.iv_selected;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_average;
            TextView average = ViewBindings.findChildViewById(rootView, id);
            if (average == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            id = R.id.v_discount;
            RTextView discount = ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.v_item;
            RView item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            // The cast runs after all seven lookups. A non-ConstraintLayout root therefore throws
            // ClassCastException here rather than the missing-view error.
            return new RenewSkuItemBinding((ConstraintLayout) rootView, icon, average, name,
                    price, unit, discount, item);
        }
        // For example, if iv_selected, tv_average and tv_name are found but tv_price is not, id
        // holds tv_price's id, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
