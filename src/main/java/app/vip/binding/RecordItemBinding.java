/*
 * Binds the record item layout's ConstraintLayout root and nine child views to typed fields.
 * inflate builds the layout and delegates to bind. bind casts the root first, then looks the
 * children up in order, and either builds the binding or throws naming the first missing id. The
 * root is stored twice, as rootView returned by getRoot and as the public content field, so both
 * refer to one view object.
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
import com.ruffian.library.widget.RView;

public final class RecordItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same ConstraintLayout as rootView; it is not a separate child looked up by id.
     */
    @NonNull
    public final ConstraintLayout content;

    /**
     * An ImageView, filled from id iv_title.
     */
    @NonNull
    public final ImageView title;

    /**
     * The tt_end, tt_order and tt_start ids fill the three label fields. The matching tv_end,
     * tv_order and tv_start ids fill endTime, orderNo and startTime.
     */
    @NonNull
    public final TextView endLabel;

    @NonNull
    public final TextView orderLabel;

    @NonNull
    public final TextView startLabel;

    @NonNull
    public final TextView day;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final TextView orderNo;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final RView item;

    private RecordItemBinding(@NonNull ConstraintLayout rootView,@NonNull ConstraintLayout content, @NonNull ImageView title,
                              @NonNull TextView endLabel, @NonNull TextView orderLabel,
                              @NonNull TextView startLabel, @NonNull TextView day,
                              @NonNull TextView endTime, @NonNull TextView orderNo,
                              @NonNull TextView startTime, @NonNull RView item) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
        this.endLabel = endLabel;
        this.orderLabel = orderLabel;
        this.startLabel = startLabel;
        this.day = day;
        this.endTime = endTime;
        this.orderNo = orderNo;
        this.startTime = startTime;
        this.item = item;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent supplies only layout params here. Attaching is done below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_vip_item_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordItemBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the exception.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any id is checked.
            ConstraintLayout _root = (ConstraintLayout)rootView;

            // Lookups follow a fixed order. A failure at any one skips the rest and goes to the
            // throw after the block.
            id = R.id.iv_title;
            ImageView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tt_end;
            TextView endLabel = ViewBindings.findChildViewById(rootView, id);
            if (endLabel == null) {
                break missingId;
            }

            id = R.id.tt_order;
            TextView orderLabel = ViewBindings.findChildViewById(rootView, id);
            if (orderLabel == null) {
                break missingId;
            }

            id = R.id.tt_start;
            TextView startLabel = ViewBindings.findChildViewById(rootView, id);
            if (startLabel == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.tv_order;
            TextView orderNo = ViewBindings.findChildViewById(rootView, id);
            if (orderNo == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.v_item;
            RView item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            // Passing _root twice fills both rootView and content with the same object.
            return new RecordItemBinding(_root,_root, title, endLabel, orderLabel, startLabel, day,
                    endTime, orderNo, startTime, item);
        }
        // For example, if iv_title, tt_end and tt_order are found but tt_start is not, id holds
        // tt_start's id. Its resource name is named in the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
