/*
 * Binds the sku item layout's ConstraintLayout root and eight child views to public final fields.
 * inflate builds the layout and delegates to bind. bind casts the root, looks the children up by
 * id in a fixed order, and throws naming the first missing one. The root is stored both as
 * rootView, returned by getRoot, and as the public content field, so the two are the same object.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public final class SkuItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same ConstraintLayout as rootView, not a child found by id.
     */
    @NonNull
    public final ConstraintLayout content;


    /**
     * An RLinearLayout filled from ll_append; appendCoin below comes from tv_append_coin.
     */
    @NonNull
    public final RLinearLayout append;

    @NonNull
    public final TextView appendCoin;

    @NonNull
    public final TextView month;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceSplit;

    @NonNull
    public final TextView unit;

    @NonNull
    public final RView item;

    /**
     * A plain View filled from v_price_split. It is separate from the priceSplit TextView, which
     * comes from tv_price_split.
     */
    @NonNull
    public final View priceSplitLine;

    private SkuItemBinding(@NonNull ConstraintLayout rootView,@NonNull ConstraintLayout content, @NonNull RLinearLayout append,
                           @NonNull TextView appendCoin, @NonNull TextView month,
                           @NonNull TextView price, @NonNull TextView priceSplit,
                           @NonNull TextView unit, @NonNull RView item,
                           @NonNull View priceSplitLine) {
        this.rootView = rootView;
        this.content = content;
        this.append = append;
        this.appendCoin = appendCoin;
        this.month = month;
        this.price = price;
        this.priceSplit = priceSplit;
        this.unit = unit;
        this.item = item;
        this.priceSplitLine = priceSplitLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // parent is used for layout params only, with attach forced off. A true attachToParent
        // needs a non-null parent for the manual add.
        View root = inflater.inflate(R.layout.mdr_vip_item_sku, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkuItemBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the exception.
        int id;
        missingId:
        {
            // Casting before any lookup means a root that is not a ConstraintLayout throws
            // ClassCastException before any child id is checked.
            ConstraintLayout _root = (ConstraintLayout)rootView;

            // Each failed lookup breaks to the throw after this block. Later ids in the order are
            // then never checked.
            id = R.id.ll_append;
            RLinearLayout append = ViewBindings.findChildViewById(rootView, id);
            if (append == null) {
                break missingId;
            }

            id = R.id.tv_append_coin;
            TextView appendCoin = ViewBindings.findChildViewById(rootView, id);
            if (appendCoin == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.tv_price_split;
            TextView priceSplit = ViewBindings.findChildViewById(rootView, id);
            if (priceSplit == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            id = R.id.v_item;
            RView item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            id = R.id.v_price_split;
            View priceSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (priceSplitLine == null) {
                break missingId;
            }

            // _root fills both rootView and content.
            return new SkuItemBinding(_root,_root, append, appendCoin, month, price, priceSplit, unit,
                    item, priceSplitLine);
        }
        // For example, if ll_append, tv_append_coin and tv_month are found but tv_price is not, id
        // holds tv_price's id. Its resource name is named in the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
