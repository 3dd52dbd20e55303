/*
 * Binds the mdr_zalmefen_frag_rmind_tag_res layout to typed fields: one FrameLayout holder, four
 * tag texts, the pop text area, images, a progress fragment container and a plain edge view.
 * inflate builds the view tree and hands its root to bind, which resolves the thirteen children in
 * a fixed order. It fails at the first missing id with a NullPointerException carrying that id's
 * resource name. The binding keeps the root as a ConstraintLayout for getRoot.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RImageView;

public final class RemindTagResBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private root returned by getRoot; it is the exact view that bind received, cast to
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Non-null after construction, like every public field here, because bind refuses to build the
     * object until each lookup has succeeded.
     */
    @androidx.annotation.NonNull
    public final FrameLayout tagsFrame;
    @androidx.annotation.NonNull
    public final FragmentContainerView progressFragment;
    @androidx.annotation.NonNull
    public final ImageView bookImage;
    /**
     * The cast to the library's RImageView in bind requires the iv_card view in this layout to be
     * that class.
     */
    @androidx.annotation.NonNull
    public final RImageView cardImage;
    @androidx.annotation.NonNull
    public final ImageView popArrowImage;
    @androidx.annotation.NonNull
    public final ScrollView popScroll;
    @androidx.annotation.NonNull
    public final AppCompatTextView popText;
    @androidx.annotation.NonNull
    public final TextView tag1Text;
    @androidx.annotation.NonNull
    public final TextView tag2Text;
    @androidx.annotation.NonNull
    public final TextView tag3Text;
    @androidx.annotation.NonNull
    public final TextView tag4Text;
    /**
     * Kept as a plain View with no cast, so the v_edge view can be any view class without breaking
     * bind.
     */
    @androidx.annotation.NonNull
    public final View edgeView;
    @androidx.annotation.NonNull
    public final ImageView panelImage;

    /**
     * Private so that only bind, after its checks, can create instances; the constructor just
     * stores the references.
     */
    private RemindTagResBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull FrameLayout tagsFrame, @androidx.annotation.NonNull FragmentContainerView progressFragment, @androidx.annotation.NonNull ImageView bookImage, @androidx.annotation.NonNull RImageView cardImage, @androidx.annotation.NonNull ImageView popArrowImage, @androidx.annotation.NonNull ScrollView popScroll, @androidx.annotation.NonNull AppCompatTextView popText, @androidx.annotation.NonNull TextView tag1Text, @androidx.annotation.NonNull TextView tag2Text, @androidx.annotation.NonNull TextView tag3Text, @androidx.annotation.NonNull TextView tag4Text, @androidx.annotation.NonNull View edgeView, @androidx.annotation.NonNull ImageView panelImage) {
        this.root = rootView;
        this.tagsFrame = tagsFrame;
        this.progressFragment = progressFragment;
        this.bookImage = bookImage;
        this.cardImage = cardImage;
        this.popArrowImage = popArrowImage;
        this.popScroll = popScroll;
        this.popText = popText;
        this.tag1Text = tag1Text;
        this.tag2Text = tag2Text;
        this.tag3Text = tag3Text;
        this.tag4Text = tag4Text;
        this.edgeView = edgeView;
        this.panelImage = panelImage;
    }

    @androidx.annotation.NonNull
    public static RemindTagResBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RemindTagResBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself, which bind needs, while
        // parent still supplies layout params when non-null.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_tag_res, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RemindTagResBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        id = R.id.fl_tags;
        FrameLayout tagsFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (tagsFrame != null) {
            id = R.id.frag_progress;
            FragmentContainerView progressFragment = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressFragment != null) {
                id = R.id.iv_book;
                ImageView bookImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (bookImage != null) {
                    id = R.id.iv_card;
                    RImageView cardImage = (RImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (cardImage != null) {
                        id = R.id.iv_pop_arrow;
                        ImageView popArrowImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (popArrowImage != null) {
                            id = R.id.scl_pop;
                            ScrollView popScroll = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (popScroll != null) {
                                id = R.id.tv_pop;
                                AppCompatTextView popText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (popText != null) {
                                    id = R.id.tv_tag1;
                                    TextView tag1Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (tag1Text != null) {
                                        id = R.id.tv_tag2;
                                        TextView tag2Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (tag2Text != null) {
                                            id = R.id.tv_tag3;
                                            TextView tag3Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (tag3Text != null) {
                                                id = R.id.tv_tag4;
                                                TextView tag4Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (tag4Text != null) {
                                                    id = R.id.v_edge;
                                                    // Unlike the other lookups, this result is not cast.
                                                    View edgeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (edgeView != null) {
                                                        id = R.id.v_panel;
                                                        ImageView panelImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (panelImage != null) {
                                                            // Runs only when all thirteen children were found;
                                                            // casting rootView throws ClassCastException if the
                                                            // layout top is not a ConstraintLayout.
                                                            return new RemindTagResBinding((ConstraintLayout) rootView, tagsFrame, progressFragment, bookImage, cardImage, popArrowImage, popScroll, popText, tag1Text, tag2Text, tag3Text, tag4Text, edgeView, panelImage);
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
        }
        // Example: with every view present except tv_tag4, control falls out after the tenth check
        // with id set to R.id.tv_tag4, and the exception text names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
