/*
 * Binds the views of mdr_world_view_loc_option after inflating that layout straight into a parent
 * the caller supplies, so the parent itself becomes the binding's root. inflateInto attaches the
 * content and then calls bind on the parent, which looks up four views by ID and throws if any is
 * missing.
 */
package app.ui.locinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.world.R;

public final class WorldLocOptionBinding implements ViewBinding {
    /**
     * Typed as View because it is the caller's parent, or whatever view was passed to bind; no
     * cast is made.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View vText;

    @NonNull
    public final Space vBack;

    @NonNull
    public final Space spaceOption;

    @NonNull
    public final AppCompatTextView tvText;

    private WorldLocOptionBinding(@NonNull View rootView,
            @NonNull View vText,
            @NonNull Space vBack,
            @NonNull Space spaceOption,
            @NonNull AppCompatTextView tvText) {
        this.rootView = rootView;
        this.vText = vText;
        this.vBack = vBack;
        this.spaceOption = spaceOption;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WorldLocOptionBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so this check fails fast, with the
        // message "parent", before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the inflated content to parent. Calling inflateInto
        // twice on one parent leaves two sets of these IDs, and bind then returns whichever set it
        // finds first in child order.
        inflater.inflate(R.layout.mdr_world_view_loc_option, parent);
        return bind(parent);
    }

    @NonNull
    public static WorldLocOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up in ID-name order; the first missing ID stops the block and is the one
            // named in the exception.
            id = R.id.space_option;
            Space spaceOption = ViewBindings.findChildViewById(rootView, id);
            if (spaceOption == null) {
                break missingId;
            }

            id = R.id.tv_text;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.v_back;
            Space vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            id = R.id.v_text;
            View vText = ViewBindings.findChildViewById(rootView, id);
            if (vText == null) {
                break missingId;
            }

            return new WorldLocOptionBinding(rootView, vText, vBack, spaceOption, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
