/*
 * Binds the mdr_login_frag_check_code layout, a FrameLayout root holding fifteen required child
 * views: an SVGA background, a resend button, an EditText, four RTextView code cells, a shadow
 * view, countdown, description, title and warning texts, and a content view. inflate creates the
 * tree without attaching it through the inflater and delegates to bind. bind looks up every ID in
 * a fixed order and builds the binding only when all were found; otherwise it throws, naming the
 * first absent ID. The fields are final and public, so callers read the views straight from the
 * binding after one successful bind.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.feature.views.widgets.ShadowView;
import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckCodeFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from R.id.back_sea and typed as AssetsSVGAImageView, so the layout must place that
     * class, or a subclass, under the ID.
     */
    @NonNull
    public final AssetsSVGAImageView backgroundView;

    @NonNull
    public final Button resendButton;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final FrameLayout inputArea;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ShadowView shadowInput;

    /**
     * code1 through code4 map one to one to tv_code1 through tv_code4. They are separate from
     * codeInput, which is the EditText under R.id.et_text.
     */
    @NonNull
    public final RTextView code1;

    @NonNull
    public final RTextView code2;

    @NonNull
    public final RTextView code3;

    @NonNull
    public final RTextView code4;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ThinBoldTextView titleText;

    @NonNull
    public final TextView warnText;

    @NonNull
    public final RView contentView;

    /**
     * The constructor is private and its only caller is bind, which calls it after every lookup
     * returned a non-null view. It just stores the sixteen references.
     */
    private CheckCodeFragmentBinding(@NonNull FrameLayout rootView,
                                     @NonNull AssetsSVGAImageView backgroundView,
                                     @NonNull Button resendButton, @NonNull EditText codeInput,
                                     @NonNull FrameLayout inputArea, @NonNull ImageView backImage,
                                     @NonNull ShadowView shadowInput, @NonNull RTextView code1,
                                     @NonNull RTextView code2, @NonNull RTextView code3,
                                     @NonNull RTextView code4, @NonNull TextView countdownText,
                                     @NonNull TextView descText, @NonNull ThinBoldTextView titleText,
                                     @NonNull TextView warnText, @NonNull RView contentView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.resendButton = resendButton;
        this.codeInput = codeInput;
        this.inputArea = inputArea;
        this.backImage = backImage;
        this.shadowInput = shadowInput;
        this.code1 = code1;
        this.code2 = code2;
        this.code3 = code3;
        this.code4 = code4;
        this.countdownText = countdownText;
        this.descText = descText;
        this.titleText = titleText;
        this.warnText = warnText;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the root has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout root, which
        // bind needs. Attaching is left to the addView below.
        View root = inflater.inflate(R.layout.mdr_login_frag_check_code, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckCodeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the return to the shared error path. id is
        // assigned before each lookup, so at that point it still names the failing view.
        missingId:
        {
            id = R.id.back_sea;
            AssetsSVGAImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.btn_resend;
            Button resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }

            id = R.id.et_text;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.fl_input_area;
            FrameLayout inputArea = ViewBindings.findChildViewById(rootView, id);
            if (inputArea == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.shadow_input;
            ShadowView shadowInput = ViewBindings.findChildViewById(rootView, id);
            if (shadowInput == null) {
                break missingId;
            }

            id = R.id.tv_code1;
            RTextView code1 = ViewBindings.findChildViewById(rootView, id);
            if (code1 == null) {
                break missingId;
            }

            id = R.id.tv_code2;
            RTextView code2 = ViewBindings.findChildViewById(rootView, id);
            if (code2 == null) {
                break missingId;
            }

            // Example: if tv_code3 is absent, id stays R.id.tv_code3 when the break runs. tv_code4
            // and the later IDs are never looked up, and the message names tv_code3.
            id = R.id.tv_code3;
            RTextView code3 = ViewBindings.findChildViewById(rootView, id);
            if (code3 == null) {
                break missingId;
            }

            id = R.id.tv_code4;
            RTextView code4 = ViewBindings.findChildViewById(rootView, id);
            if (code4 == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // Each result's type is checked as it is assigned. Here the declared type is
            // ThinBoldTextView, so a plain TextView under R.id.tv_title throws ClassCastException
            // rather than the missing-view error.
            ThinBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_warn;
            TextView warnText = ViewBindings.findChildViewById(rootView, id);
            if (warnText == null) {
                break missingId;
            }

            id = R.id.v_content;
            RView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so another root type fails with ClassCastException
            // after all fifteen lookups passed.
            return new CheckCodeFragmentBinding((FrameLayout) rootView, backgroundView, resendButton,
                    codeInput, inputArea, backImage, shadowInput, code1, code2, code3, code4,
                    countdownText, descText, titleText, warnText, contentView);
        }
        // Reached only through a break. getResourceName turns the int ID into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
