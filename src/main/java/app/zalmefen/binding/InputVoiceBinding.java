/*
 * Binds the voice-mode input layout: a ConstraintLayout root with a LinearLayout, two
 * FragmentContainerView slots and a TextView. Both inflate overloads hand the inflated root to
 * bind. bind resolves the four IDs in a fixed order and returns a holder only when all of them are
 * present.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.moodtalker.zalmefen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 输入栏语音模式
 */
public final class InputVoiceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnType;

    @NonNull
    public final FragmentContainerView fragRecord;

    @NonNull
    public final FragmentContainerView fragRight;

    @NonNull
    public final TextView tyName;

    private InputVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnType, @NonNull FragmentContainerView fragRecord, @NonNull FragmentContainerView fragRight, @NonNull TextView tyName) {
        this.rootView = rootView;
        this.btnType = btnType;
        this.fragRecord = fragRecord;
        this.fragRight = fragRight;
        this.tyName = tyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Adding happens afterwards, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_input_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputVoiceBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id precedes its lookup, so a null result leaves id on the failing
        // view. If frag_record is absent, frag_right and ty_name are skipped and the message names
        // frag_record.
        missingId: {
            id = R.id.btn_type;
            LinearLayout btnType = ViewBindings.findChildViewById(rootView, id);
            if (btnType != null) {
                id = R.id.frag_record;
                FragmentContainerView fragRecord = ViewBindings.findChildViewById(rootView, id);
                if (fragRecord != null) {
                    id = R.id.frag_right;
                    FragmentContainerView fragRight = ViewBindings.findChildViewById(rootView, id);
                    if (fragRight != null) {
                        id = R.id.ty_name;
                        TextView tyName = ViewBindings.findChildViewById(rootView, id);
                        if (tyName != null) {
                            // The root must itself be a ConstraintLayout, or this cast throws
                            // ClassCastException after all four lookups have succeeded.
                            return new InputVoiceBinding((ConstraintLayout) rootView, btnType, fragRecord, fragRight, tyName);
                        }
                    }
                }
            }
        }
        // Turns the failing ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
