/*
 * Binds the input-bar layout whose root is a SoftInputConstraintLayout and exposes eleven typed
 * view references. Both inflate overloads funnel into bind. bind checks ten descendant IDs one
 * after another and uses the root itself as the eleventh reference. A returned binding therefore
 * has every field set, while the first absent ID stops the chain and raises an exception naming
 * that ID.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.moodtalker.zalmefen.widget.RProgressView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 输入栏文本模式
 */
public final class InputTextBinding implements ViewBinding {

    /**
     * Same object as inputLayout, because both come from the one root view passed to bind.
     */
    @NonNull
    private final SoftInputConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiFlow;

    @NonNull
    public final AssetsSVGAImageView asiPop;

    @NonNull
    public final RTextView btnSend;

    @NonNull
    public final ImageView btnVoice;

    @NonNull
    public final ConstraintLayout clsPanel;

    /**
     * Not looked up by ID: bind assigns the root view here, so this field and getRoot() return the
     * same instance.
     */
    @NonNull
    public final SoftInputConstraintLayout inputLayout;

    @NonNull
    public final View etCover;

    @NonNull
    public final REditText etText;

    @NonNull
    public final FragmentContainerView fragRight;

    @NonNull
    public final RProgressView rpInput;

    @NonNull
    public final RView vInput;

    private InputTextBinding(@NonNull SoftInputConstraintLayout rootView, @NonNull AssetsSVGAImageView asiFlow, @NonNull AssetsSVGAImageView asiPop, @NonNull RTextView btnSend, @NonNull ImageView btnVoice, @NonNull ConstraintLayout clsPanel, @NonNull SoftInputConstraintLayout inputLayout, @NonNull View etCover, @NonNull REditText etText, @NonNull FragmentContainerView fragRight, @NonNull RProgressView rpInput, @NonNull RView vInput) {
        this.rootView = rootView;
        this.asiFlow = asiFlow;
        this.asiPop = asiPop;
        this.btnSend = btnSend;
        this.btnVoice = btnVoice;
        this.clsPanel = clsPanel;
        this.inputLayout = inputLayout;
        this.etCover = etCover;
        this.etText = etText;
        this.fragRight = fragRight;
        this.rpInput = rpInput;
        this.vInput = vInput;
    }

    @Override
    @NonNull
    public SoftInputConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_input_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputTextBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so on any null result it holds the ID that failed.
        // For example, with et_text missing, the chain stops after et_cover succeeds, frag_right,
        // rp_input and v_input are never searched, and the message names et_text.
        missingId: {
            id = R.id.asi_flow;
            AssetsSVGAImageView asiFlow = ViewBindings.findChildViewById(rootView, id);
            if (asiFlow != null) {
                id = R.id.asi_pop;
                AssetsSVGAImageView asiPop = ViewBindings.findChildViewById(rootView, id);
                if (asiPop != null) {
                    id = R.id.btn_send;
                    RTextView btnSend = ViewBindings.findChildViewById(rootView, id);
                    if (btnSend != null) {
                        id = R.id.btn_voice;
                        ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
                        if (btnVoice != null) {
                            id = R.id.cls_panel;
                            ConstraintLayout clsPanel = ViewBindings.findChildViewById(rootView, id);
                            if (clsPanel != null) {
                                // This cast runs only after the first five lookups succeed. A root
                                // that is not a SoftInputConstraintLayout then fails with
                                // ClassCastException rather than the missing-view exception, even
                                // if every child exists.
                                SoftInputConstraintLayout inputLayout = (SoftInputConstraintLayout) rootView;
                                id = R.id.et_cover;
                                View etCover = ViewBindings.findChildViewById(rootView, id);
                                if (etCover != null) {
                                    id = R.id.et_text;
                                    REditText etText = ViewBindings.findChildViewById(rootView, id);
                                    if (etText != null) {
                                        id = R.id.frag_right;
                                        FragmentContainerView fragRight = ViewBindings.findChildViewById(rootView, id);
                                        if (fragRight != null) {
                                            id = R.id.rp_input;
                                            RProgressView rpInput = ViewBindings.findChildViewById(rootView, id);
                                            if (rpInput != null) {
                                                id = R.id.v_input;
                                                RView vInput = ViewBindings.findChildViewById(rootView, id);
                                                if (vInput != null) {
                                                    // The root is passed twice, once as rootView and
                                                    // once as inputLayout, and this happens only after
                                                    // all ten lookups returned non-null.
                                                    return new InputTextBinding((SoftInputConstraintLayout) rootView, asiFlow, asiPop, btnSend, btnVoice, clsPanel, inputLayout, etCover, etText, fragRight, rpInput, vInput);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by leaving the labeled block, so id names the single lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
