/*
 * Binds a small entry layout on a ConstraintLayout root, holding an AssetsSVGAImageView, an
 * ImageView, a title and a separate click target. inflate creates the tree and hands its root to
 * bind. bind finds the four children in order and builds the binding only when each is present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordFragMemoryEntryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiBottle;

    /**
     * Typed as plain View, so any view class under click_area satisfies the lookup; only its
     * presence is checked.
     */
    @NonNull
    public final View clickArea;

    @NonNull
    public final ImageView ivBase;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views without checks; bind guarantees each is non-null first.
     */
    private RecordFragMemoryEntryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AssetsSVGAImageView assetsSVGAImageView, @NonNull View view, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.asiBottle = assetsSVGAImageView;
        this.clickArea = view;
        this.ivBase = imageView;
        this.tvTitle = textView;
    }

    @NonNull
    public static RecordFragMemoryEntryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so no parent layout params are created for the root.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent informs layout params only, and is added to afterwards when attachToParent is
     * true; that case needs a non-null viewGroup.
     */
    @NonNull
    public static RecordFragMemoryEntryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.mdr_record_frag_memory_entry, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be this layout's root; it is cast to ConstraintLayout only after all four children
     * are found.
     */
    @NonNull
    public static RecordFragMemoryEntryBinding bind(@NonNull View view) {
        String resourceName;
        // id tracks the lookup in progress so the exception can name whichever one failed.
        int id = R.id.asi_bottle;
        AssetsSVGAImageView assetsSVGAImageView = ViewBindings.findChildViewById(view, id);
        if (assetsSVGAImageView != null) {
            id = R.id.click_area;
            // Since the target type is View, this lookup can fail only by returning null, never by
            // a class mismatch.
            View clickArea = ViewBindings.findChildViewById(view, id);
            if (clickArea != null) {
                id = R.id.iv_base;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.tv_title;
                    TextView textView = ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        return new RecordFragMemoryEntryBinding((ConstraintLayout) view, assetsSVGAImageView, clickArea, imageView, textView);
                    }
                }
            }
        }
        // For example, if iv_base is absent, id holds iv_base's value and tv_title is never
        // checked.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
