/*
 * Holds typed references to the views of the mdr_zalmefen_frag_rmind_tag layout so callers skip
 * repeated id lookups. Both inflate overloads end in bind, which looks up every required child
 * under the root and builds the binding only when all of them are found. The first absent id stops
 * the chain and raises a NullPointerException naming that id's resource. The root is cast to
 * ConstraintLayout, so the layout must have one at its top.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RImageView;

public final class RemindTagBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private and handed out only through getRoot, which the ViewBinding interface requires; it is
     * the same view object that was passed to bind.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Each public field is the child that bind found by its matching id. None is null once
     * construction succeeds, because bind reaches the constructor only after every lookup returned
     * a view.
     */
    @androidx.annotation.NonNull
    public final Button confirmButton;
    @androidx.annotation.NonNull
    public final LinearLayout retryButton;
    @androidx.annotation.NonNull
    public final FragmentContainerView progressFragment;
    @androidx.annotation.NonNull
    public final ImageView bookImage;
    /**
     * Typed as the library's RImageView, so if the view with id iv_card is some other class, the
     * cast in bind throws ClassCastException instead of returning a binding.
     */
    @androidx.annotation.NonNull
    public final RImageView cardImage;
    @androidx.annotation.NonNull
    public final ImageView popArrowImage;
    @androidx.annotation.NonNull
    public final ImageView retryImage;
    @androidx.annotation.NonNull
    public final ImageView selectedImage;
    @androidx.annotation.NonNull
    public final ScrollView popScroll;
    @androidx.annotation.NonNull
    public final Space cardSpace;
    /**
     * Cast to AppCompatTextView rather than plain TextView, so the tv_pop view must be that class
     * or a subclass of it.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView popText;
    @androidx.annotation.NonNull
    public final TextView retryText;
    @androidx.annotation.NonNull
    public final TextView tag1Text;
    @androidx.annotation.NonNull
    public final TextView tag2Text;
    @androidx.annotation.NonNull
    public final TextView tag3Text;
    /**
     * Filled from the v_panel id and cast to ImageView, so whatever the layout puts under v_panel
     * must be an ImageView or a subclass.
     */
    @androidx.annotation.NonNull
    public final ImageView panelImage;

    /**
     * Private, so instances come only from bind, which has already checked every view. The
     * constructor only stores references and does no checks of its own.
     */
    private RemindTagBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull Button confirmButton, @androidx.annotation.NonNull LinearLayout retryButton, @androidx.annotation.NonNull FragmentContainerView progressFragment, @androidx.annotation.NonNull ImageView bookImage, @androidx.annotation.NonNull RImageView cardImage, @androidx.annotation.NonNull ImageView popArrowImage, @androidx.annotation.NonNull ImageView retryImage, @androidx.annotation.NonNull ImageView selectedImage, @androidx.annotation.NonNull ScrollView popScroll, @androidx.annotation.NonNull Space cardSpace, @androidx.annotation.NonNull AppCompatTextView popText, @androidx.annotation.NonNull TextView retryText, @androidx.annotation.NonNull TextView tag1Text, @androidx.annotation.NonNull TextView tag2Text, @androidx.annotation.NonNull TextView tag3Text, @androidx.annotation.NonNull ImageView panelImage) {
        this.root = rootView;
        this.confirmButton = confirmButton;
        this.retryButton = retryButton;
        this.progressFragment = progressFragment;
        this.bookImage = bookImage;
        this.cardImage = cardImage;
        this.popArrowImage = popArrowImage;
        this.retryImage = retryImage;
        this.selectedImage = selectedImage;
        this.popScroll = popScroll;
        this.cardSpace = cardSpace;
        this.popText = popText;
        this.retryText = retryText;
        this.tag1Text = tag1Text;
        this.tag2Text = tag2Text;
        this.tag3Text = tag3Text;
        this.panelImage = panelImage;
    }

    @androidx.annotation.NonNull
    public static RemindTagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RemindTagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which bind
        // needs so it can search the right subtree and cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_tag, parent, false);
        // Calling with attachToParent true and a null parent throws NullPointerException here, so
        // true must come with a real container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RemindTagBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        id = R.id.btn_confirm;
        // findChildViewById returns null when no view under rootView has this id. The cast throws
        // ClassCastException if the view it finds is of an unrelated class.
        Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.btn_retry;
            LinearLayout retryButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (retryButton != null) {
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
                                id = R.id.iv_retry;
                                ImageView retryImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (retryImage != null) {
                                    id = R.id.iv_selected;
                                    ImageView selectedImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (selectedImage != null) {
                                        id = R.id.scl_pop;
                                        ScrollView popScroll = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (popScroll != null) {
                                            id = R.id.space_card;
                                            Space cardSpace = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (cardSpace != null) {
                                                id = R.id.tv_pop;
                                                AppCompatTextView popText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (popText != null) {
                                                    id = R.id.tv_retry;
                                                    TextView retryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (retryText != null) {
                                                        id = R.id.tv_tag1;
                                                        TextView tag1Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (tag1Text != null) {
                                                            id = R.id.tv_tag2;
                                                            TextView tag2Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (tag2Text != null) {
                                                                id = R.id.tv_tag3;
                                                                TextView tag3Text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (tag3Text != null) {
                                                                    id = R.id.v_panel;
                                                                    ImageView panelImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (panelImage != null) {
                                                                        // Reached only when all sixteen lookups returned a
                                                                        // view. The root cast throws ClassCastException if
                                                                        // the view handed to bind is not a ConstraintLayout.
                                                                        return new RemindTagBinding((ConstraintLayout) rootView, confirmButton, retryButton, progressFragment, bookImage, cardImage, popArrowImage, retryImage, selectedImage, popScroll, cardSpace, popText, retryText, tag1Text, tag2Text, tag3Text, panelImage);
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
                }
            }
        }
        // Example: if btn_confirm is found but btn_retry is not, the chain stops at the second
        // check with id equal to R.id.btn_retry, and the message carries that id's full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind; when reached through inflate, this is the
        // freshly inflated layout root.
        return this.root;
    }
}
