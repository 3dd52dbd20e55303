/*
 * Holds typed references to the views of the mdr_bratatro_frag_heal_pessimize layout so callers
 * can reach each widget without their own lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind resolves every required child by id and passes them all to the
 * private constructor, and it can also be called on a view tree built elsewhere. All fields are
 * final once built, and getRoot returns the same top-level FrameLayout that was bound.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class HealPessimizeBinding implements ViewBinding {
    /**
     * Top-level view of the layout; it is private and exposed through getRoot, and it is the same
     * object as the public frame field.
     */
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final AssetsSVGAImageView lineView;
    @NonNull
    public final AssetsSVGAImageView woolenView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Space spaceWoolen;
    @NonNull
    public final AppCompatTextView tvAsk1;
    @NonNull
    public final AppCompatTextView tvAsk2;
    @NonNull
    public final AppCompatTextView tvAsk3;
    @NonNull
    public final AppCompatTextView tvReason;
    @NonNull
    public final AppCompatTextView tvSubtitle1;
    @NonNull
    public final AppCompatTextView tvSubtitle2;
    @NonNull
    public final AppCompatTextView tvSubtitle3;

    /**
     * Private so that instances come only from bind, which has already found every argument; each
     * argument is stored as-is with no checks.
     */
    private HealPessimizeBinding(@NonNull FrameLayout root,
            @NonNull AssetsSVGAImageView lineView,
            @NonNull AssetsSVGAImageView woolenView,
            @NonNull FrameLayout frame,
            @NonNull ScrollView scrollView,
            @NonNull Space spaceWoolen,
            @NonNull AppCompatTextView tvAsk1,
            @NonNull AppCompatTextView tvAsk2,
            @NonNull AppCompatTextView tvAsk3,
            @NonNull AppCompatTextView tvReason,
            @NonNull AppCompatTextView tvSubtitle1,
            @NonNull AppCompatTextView tvSubtitle2,
            @NonNull AppCompatTextView tvSubtitle3) {
        this.root = root;
        this.lineView = lineView;
        this.woolenView = woolenView;
        this.frame = frame;
        this.scrollView = scrollView;
        this.spaceWoolen = spaceWoolen;
        this.tvAsk1 = tvAsk1;
        this.tvAsk2 = tvAsk2;
        this.tvAsk3 = tvAsk3;
        this.tvReason = tvReason;
        this.tvSubtitle1 = tvSubtitle1;
        this.tvSubtitle2 = tvSubtitle2;
        this.tvSubtitle3 = tvSubtitle3;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static HealPessimizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HealPessimizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater derive layout params from it, while the fixed false
        // flag leaves attachment to the step below, so bind sees the same root either way.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_pessimize, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required id not found, and ClassCastException
     * if the root is not a FrameLayout or a found view is not of the field's declared type.
     */
    @NonNull
    public static HealPessimizeBinding bind(@NonNull View rootView) {
        
        // Holds the id most recently looked up, so after a break it names exactly the view that
        // was missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path, and only a full
        // set of views reaches the return inside it; for example, if asi_line is found but
        // asi_woolen is not, id equals R.id.asi_woolen at the break and the message reports that
        // name.
        missingId: {
            id = R.id.asi_line;
            AssetsSVGAImageView lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }
            id = R.id.asi_woolen;
            AssetsSVGAImageView woolenView = ViewBindings.findChildViewById(rootView, id);
            if (woolenView == null) {
                break missingId;
            }

            // The root itself serves as the frame field, so this step is a cast rather than a
            // lookup and never breaks to the error path.
            FrameLayout frame = (FrameLayout) rootView;

            id = R.id.scrollview;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.space_woolen;
            Space spaceWoolen = ViewBindings.findChildViewById(rootView, id);
            if (spaceWoolen == null) {
                break missingId;
            }
            id = R.id.tv_ask1;
            AppCompatTextView tvAsk1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk1 == null) {
                break missingId;
            }
            id = R.id.tv_ask2;
            AppCompatTextView tvAsk2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk2 == null) {
                break missingId;
            }
            id = R.id.tv_ask3;
            AppCompatTextView tvAsk3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk3 == null) {
                break missingId;
            }
            id = R.id.tv_reason;
            AppCompatTextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }
            id = R.id.tv_subtitle1;
            AppCompatTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle1 == null) {
                break missingId;
            }
            id = R.id.tv_subtitle2;
            AppCompatTextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle2 == null) {
                break missingId;
            }
            id = R.id.tv_subtitle3;
            AppCompatTextView tvSubtitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle3 == null) {
                break missingId;
            }

            return new HealPessimizeBinding((FrameLayout) rootView, lineView, woolenView, frame,
                    scrollView, spaceWoolen, tvAsk1, tvAsk2, tvAsk3, tvReason, tvSubtitle1,
                    tvSubtitle2, tvSubtitle3);
        }
        // getResourceName turns the numeric id back into its resource name for the message; this
        // runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Narrows the interface's View return type to FrameLayout so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
