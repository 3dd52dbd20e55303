/*
 * Binds the sign reward dialog layout, exposing two SVGA image views and a receive button on a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks up the
 * three children in order and throws at the first one absent, so a returned binding holds no
 * nulls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class SignRewardDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiReward;

    @NonNull
    public final AssetsSVGAImageView asiTitle;

    @NonNull
    public final Button btnReceive;

    /**
     * Private; only bind creates instances.
     */
    private SignRewardDialogBinding(@NonNull ConstraintLayout rootView,
        @NonNull AssetsSVGAImageView asiReward, @NonNull AssetsSVGAImageView asiTitle,
        @NonNull Button btnReceive) {
        this.rootView = rootView;
        this.asiReward = asiReward;
        this.asiTitle = asiTitle;
        this.btnReceive = btnReceive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only shapes the layout params; the check
        // below attaches when requested.
        View root = inflater.inflate(R.layout.mdr_record_dialog_sign_reward, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignRewardDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id changes before each lookup, so on a break it names the view that was not found.
        missingId: {
            id = R.id.asi_reward;
            AssetsSVGAImageView asiReward = ViewBindings.findChildViewById(rootView, id);
            if (asiReward == null) {
                break missingId;
            }

            id = R.id.asi_title;
            AssetsSVGAImageView asiTitle = ViewBindings.findChildViewById(rootView, id);
            if (asiTitle == null) {
                break missingId;
            }

            id = R.id.btn_receive;
            Button btnReceive = ViewBindings.findChildViewById(rootView, id);
            if (btnReceive == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException for any other root type.
            return new SignRewardDialogBinding((ConstraintLayout) rootView, asiReward, asiTitle,
                btnReceive);
        }
        // Example: if asi_title is missing, btn_receive is skipped and the message ends with the
        // resource name of asi_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
