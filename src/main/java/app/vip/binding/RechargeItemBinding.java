/*
 * Binds the recharge item layout's ConstraintLayout root and nine child views to public final
 * fields. inflate builds the layout and passes its root to bind. bind looks the views up in a
 * fixed order and returns a binding only when every one is present. The first missing id ends the
 * search and is named in a NullPointerException, so later ids are never checked.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RView;

public final class RechargeItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView chosen;

    /**
     * Filled from the view with id iv_price, while chosen comes from iv_chosen.
     */
    @NonNull
    public final ImageView priceIcon;

    @NonNull
    public final TextView extra;

    @NonNull
    public final TextView name;

    /**
     * price and unit are typed as AppCompatTextView, not plain TextView. The layout must give
     * tv_price and tv_unit views of that type, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView price;

    @NonNull
    public final TextView priceUnit;

    @NonNull
    public final TextView totalPrice;

    @NonNull
    public final AppCompatTextView unit;

    /**
     * Filled from the view with id v_back.
     */
    @NonNull
    public final RView back;

    private RechargeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chosen,
                                @NonNull ImageView priceIcon, @NonNull TextView extra,
                                @NonNull TextView name, @NonNull AppCompatTextView price,
                                @NonNull TextView priceUnit, @NonNull TextView totalPrice,
                                @NonNull AppCompatTextView unit, @NonNull RView back) {
        this.rootView = rootView;
        this.chosen = chosen;
        this.priceIcon = priceIcon;
        this.extra = extra;
        this.name = name;
        this.price = price;
        this.priceUnit = priceUnit;
        this.totalPrice = totalPrice;
        this.unit = unit;
        this.back = back;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is given only for layout params, so the inflater does not attach the view.
        // Any attach happens in the next step, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.mdr_vip_item_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeItemBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the exception.
        int id;
        // Lookups run in declaration order. A failure at any step skips the remaining lookups and
        // the constructor and jumps to the throw below.
        missingId:
        {
            id = R.id.iv_chosen;
            ImageView chosen = ViewBindings.findChildViewById(rootView, id);
            if (chosen == null) {
                break missingId;
            }

            id = R.id.iv_price;
            ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
            if (priceIcon == null) {
                break missingId;
            }

            id = R.id.tv_extra;
            TextView extra = ViewBindings.findChildViewById(rootView, id);
            if (extra == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_price;
            AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.tv_price_unit;
            TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
            if (priceUnit == null) {
                break missingId;
            }

            id = R.id.tv_totalprice;
            TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            AppCompatTextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            id = R.id.v_back;
            RView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // The root is cast only after all nine children are found. A root that is not a
            // ConstraintLayout fails here with ClassCastException rather than the missing-view
            // error.
            return new RechargeItemBinding((ConstraintLayout) rootView, chosen, priceIcon,
                    extra, name, price, priceUnit, totalPrice, unit, back);
        }
        // For example, if iv_chosen, iv_price, tv_extra and tv_name are found but tv_price is not,
        // id holds tv_price's id. Its full resource name is then put into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
