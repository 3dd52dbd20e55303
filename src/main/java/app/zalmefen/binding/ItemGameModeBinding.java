/*
 * Gives typed references to a FrameLayout, an ImageView, a Space and two text views inside one
 * layout. Both inflate overloads create the layout and hand its root to bind. bind resolves the
 * five child IDs in order and throws a NullPointerException naming the first one it cannot find.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

public final class ItemGameModeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout btnStart;

    @NonNull
    public final ImageView ivMode;

    @NonNull
    public final Space spaceName;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so it is reached only from bind after every argument has been found non-null.
     */
    private ItemGameModeBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout btnStart, @NonNull ImageView ivMode,
            @NonNull Space spaceName, @NonNull AppCompatTextView tvDesc, @NonNull TextView tvName) {
        this.root = root;
        this.btnStart = btnStart;
        this.ivMode = ivMode;
        this.spaceName = spaceName;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Creates a detached copy with no parent, which the caller must add to a container later.
     */
    @NonNull
    public static ItemGameModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because a true flag calls
     * parent.addView.
     */
    @NonNull
    public static ItemGameModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so the result is the layout's root itself. parent only
        // supplies layout params, and attaching happens manually below.
        View root = inflater.inflate(R.layout.mdr_zalmefen_item_game_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameModeBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path knows which ID failed.
        int id;
        // Each break leaves this block and skips the return, which leads to the exception below.
        missingId:
        {
            // IDs are checked in this order. If several are missing, only the first one here is
            // reported.
            id = R.id.btn_start;
            FrameLayout btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.iv_mode;
            ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
            if (ivMode == null) {
                break missingId;
            }

            id = R.id.space_name;
            Space spaceName = ViewBindings.findChildViewById(rootView, id);
            if (spaceName == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // though all the children were found.
            return new ItemGameModeBinding((ConstraintLayout) rootView, btnStart, ivMode, spaceName, tvDesc, tvName);
        }
        // Expands the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
