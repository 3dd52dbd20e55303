/*
 * Binds a layout rooted at a LinearLayout that holds one icon ImageView and one name TextView.
 * Either inflate overload creates the view, then bind finds both children by ID and throws a
 * NullPointerException naming any missing one.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

public final class ItemRmindDescBinding implements ViewBinding {

    /**
     * Typed as LinearLayout because bind casts the root to it. A root of any other type fails
     * there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    private ItemRmindDescBinding(@NonNull LinearLayout root, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemRmindDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because it is then passed to addView.
     */
    @NonNull
    public static ItemRmindDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's own root. Any attaching is done
        // manually in the next step.
        View root = inflater.inflate(R.layout.mdr_zalmefen_item_rmind_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRmindDescBinding bind(@NonNull View rootView) {
        // Written before each lookup so it still names the failed ID after a break.
        int id;
        // A failed lookup breaks out to the error code. If both children are found, the block
        // returns directly.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The cast here is the only type check on
            // the root.
            return new ItemRmindDescBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        // Turns the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
