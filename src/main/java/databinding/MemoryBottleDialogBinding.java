/*
 * Binds the memory bottle dialog layout: a ConstraintLayout root with a bottle recycler view, two
 * Space views, two text views (tv_num, tv_title) and a back image. inflate produces the tree and
 * calls bind, which checks each listed child in order and throws on the first one absent.
 * container is the root itself rather than a child found by ID, so container and getRoot return
 * one object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;

public final class MemoryBottleDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the root view in bind, not from an ID lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView rvBottle;

    @NonNull
    public final Space spaceTitle;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView vBack;

    /**
     * Private; bind is the only caller, and it calls only after every null check passes.
     */
    private MemoryBottleDialogBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container, @NonNull RecyclerView rvBottle,
        @NonNull Space spaceTitle, @NonNull Space spaceTop, @NonNull TextView tvNum,
        @NonNull TextView tvTitle, @NonNull ImageView vBack) {
        this.rootView = rootView;
        this.container = container;
        this.rvBottle = rvBottle;
        this.spaceTitle = spaceTitle;
        this.spaceTop = spaceTop;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
        this.vBack = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemoryBottleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemoryBottleDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view (false); parent serves only for layout params, and
        // attaching is done below.
        View root = inflater.inflate(R.layout.mdr_record_dialog_memory_bottle, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemoryBottleDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // This cast is the first step, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child lookup and never reaches the missing-view
            // message.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // id is updated before every lookup, so a break reports exactly the lookup that
            // failed.
            id = R.id.rv_bottle;
            RecyclerView rvBottle = ViewBindings.findChildViewById(rootView, id);
            if (rvBottle == null) {
                break missingId;
            }

            id = R.id.space_title;
            Space spaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (spaceTitle == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_back;
            ImageView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as container.
            return new MemoryBottleDialogBinding((ConstraintLayout) rootView, container, rvBottle,
                spaceTitle, spaceTop, tvNum, tvTitle, vBack);
        }
        // Example: if space_top is missing, the block ends with id set to R.id.space_top, tv_num
        // onward are skipped, and that ID's resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
