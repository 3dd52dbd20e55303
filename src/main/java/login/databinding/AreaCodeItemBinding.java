/*
 * Gives typed access to the views of the area-code item layout. inflate loads the layout resource
 * and passes its root to bind. bind looks up the two text views by id and only then builds an
 * instance, so every field of a returned binding is non-null. The root view does double duty:
 * getRoot() and frameLayout return the same RFrameLayout.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AreaCodeItemBinding implements ViewBinding {
    @NonNull
    private final RFrameLayout rootView;

    @NonNull
    public final RFrameLayout frameLayout;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvText;

    /**
     * Private, so bind is the only way to get an instance, and bind null-checks every lookup
     * before calling this.
     */
    private AreaCodeItemBinding(@NonNull RFrameLayout rootView, @NonNull RFrameLayout frameLayout,
                                @NonNull TextView tvCode, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.tvCode = tvCode;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AreaCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AreaCodeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that parent only supplies layout params. Attaching
        // is done by hand below, which needs a non-null parent when attachToParent is true;
        // otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.mdr_login_item_area_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AreaCodeItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing breaks out with its id.
        int id;
        missingId: {
            // The root is cast, not looked up, so a root of another class fails here with
            // ClassCastException before any child is checked.
            RFrameLayout frameLayout = (RFrameLayout) rootView;

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new AreaCodeItemBinding((RFrameLayout) rootView, frameLayout, tvCode, tvText);
        }
        // id holds the last id tried, which is the first missing one: with both children absent
        // the message names tv_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
