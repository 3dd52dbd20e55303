/*
 * Gives typed access to the twelve required child views of the mdr_splash_frag_guide_greet layout.
 * Both inflate overloads build the layout and pass its root to bind, which also serves a root
 * inflated elsewhere. bind resolves each child by id in a fixed order and builds an instance
 * through the private constructor only when all of them exist; otherwise it throws naming the
 * first absent view. The fields are final and set once, and getRoot hands back the
 * ConstraintLayout root.
 */
package app.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;
import com.quanetia.xindao.splash.R;

/**
 * Instances come only from bind, so no field can be null on a constructed binding.
 */
public final class GuideGreetBinding implements ViewBinding {

    /**
     * Returned by getRoot and never exposed as a field, unlike the child views.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AssetsSVGAImageView bearView;

    @NonNull
    public final AssetsSVGAImageView deerView;

    @NonNull
    public final AssetsSVGAImageView foxView;

    @NonNull
    public final Button nextButton;

    /**
     * An ImageView with id iv_deer, separate from deerView, which is the AssetsSVGAImageView with
     * id asi_deer.
     */
    @NonNull
    public final ImageView deerImage;

    @NonNull
    public final ImageView foxImage;

    /**
     * The three LipShowAnimLayout fields come from the ids lsa_mood, lsa_together and lsa_welcome;
     * each has a TextView companion from tv_mood, tv_together and tv_welcome.
     */
    @NonNull
    public final LipShowAnimLayout moodLayout;

    @NonNull
    public final LipShowAnimLayout togetherLayout;

    @NonNull
    public final LipShowAnimLayout welcomeLayout;

    @NonNull
    public final TextView moodText;

    @NonNull
    public final TextView togetherText;

    @NonNull
    public final TextView welcomeText;

    private GuideGreetBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView bearView,
            @NonNull AssetsSVGAImageView deerView, @NonNull AssetsSVGAImageView foxView,
            @NonNull Button nextButton, @NonNull ImageView deerImage, @NonNull ImageView foxImage,
            @NonNull LipShowAnimLayout moodLayout, @NonNull LipShowAnimLayout togetherLayout,
            @NonNull LipShowAnimLayout welcomeLayout, @NonNull TextView moodText,
            @NonNull TextView togetherText, @NonNull TextView welcomeText) {
        this.rootLayout = rootView;
        this.bearView = bearView;
        this.deerView = deerView;
        this.foxView = foxView;
        this.nextButton = nextButton;
        this.deerImage = deerImage;
        this.foxImage = foxImage;
        this.moodLayout = moodLayout;
        this.togetherLayout = togetherLayout;
        this.welcomeLayout = welcomeLayout;
        this.moodText = moodText;
        this.togetherText = togetherText;
        this.welcomeText = welcomeText;
    }

    @NonNull
    public static GuideGreetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is a detached view tree without parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideGreetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent, when given, only shapes the layout parameters
        // of the root.
        View root = inflater.inflate(R.layout.mdr_splash_frag_guide_greet, parent, false);
        if (attachToParent) {
            // Attached by hand so that bind still receives the inflated root, not the parent; a
            // null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideGreetBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a failed lookup it still holds the id that failed.
        int id;
        // Any null lookup leaves the nested ifs and reaches the break, which skips to the
        // exception below; only the innermost branch returns.
        missingId: {
            id = R.id.asi_bear;
            // The twelve lookups run from asi_bear through tv_welcome, each one only if every
            // earlier one returned a view.
            AssetsSVGAImageView bearView = ViewBindings.findChildViewById(rootView, id);
            if (bearView != null) {
                id = R.id.asi_deer;
                AssetsSVGAImageView deerView = ViewBindings.findChildViewById(rootView, id);
                if (deerView != null) {
                    id = R.id.asi_fox;
                    AssetsSVGAImageView foxView = ViewBindings.findChildViewById(rootView, id);
                    if (foxView != null) {
                        id = R.id.btn_next;
                        Button nextButton = ViewBindings.findChildViewById(rootView, id);
                        if (nextButton != null) {
                            id = R.id.iv_deer;
                            ImageView deerImage = ViewBindings.findChildViewById(rootView, id);
                            if (deerImage != null) {
                                id = R.id.iv_fox;
                                ImageView foxImage = ViewBindings.findChildViewById(rootView, id);
                                if (foxImage != null) {
                                    id = R.id.lsa_mood;
                                    LipShowAnimLayout moodLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (moodLayout != null) {
                                        id = R.id.lsa_together;
                                        LipShowAnimLayout togetherLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (togetherLayout != null) {
                                            id = R.id.lsa_welcome;
                                            LipShowAnimLayout welcomeLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (welcomeLayout != null) {
                                                id = R.id.tv_mood;
                                                TextView moodText = ViewBindings.findChildViewById(rootView, id);
                                                if (moodText != null) {
                                                    id = R.id.tv_together;
                                                    TextView togetherText = ViewBindings.findChildViewById(rootView, id);
                                                    if (togetherText != null) {
                                                        id = R.id.tv_welcome;
                                                        TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
                                                        if (welcomeText != null) {
                                                            // The root must be a ConstraintLayout or this cast
                                                            // throws ClassCastException.
                                                            return new GuideGreetBinding((ConstraintLayout) rootView, bearView,
                                                                    deerView, foxView, nextButton, deerImage, foxImage,
                                                                    moodLayout, togetherLayout, welcomeLayout, moodText,
                                                                    togetherText, welcomeText);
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
            }
            break missingId;
        }
        // Example: if every lookup through iv_deer succeeds but iv_fox is missing, id is
        // R.id.iv_fox here, so getResourceName gives that entry's full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that lacks a required view; no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
