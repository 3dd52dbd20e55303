/*
 * Gives typed access to the fifteen child views of one layout: eleven numbered RImageView cards,
 * plus an AssetsSVGAImageView, a ConstraintLayout and two ImageViews. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up every child by ID and builds the
 * instance only if each one is present. A missing view ends in a NullPointerException naming the
 * first absent ID in lookup order. As a result, every public field refers to a non-null view under
 * the same root.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RImageView;

public final class FragRmindGachaBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, which returns it as the ConstraintLayout that bind casts the
     * root to.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AssetsSVGAImageView asiCard;

    @NonNull
    public final ConstraintLayout clsCards;

    /**
     * Separate from the numbered cards: this is a plain ImageView bound to iv_card, while ivCard1
     * to ivCard11 are RImageView instances.
     */
    @NonNull
    public final ImageView ivCard;

    /**
     * ivCard1 through ivCard11 are eleven separate fields rather than an array, so code that walks
     * through them must name each one.
     */
    @NonNull
    public final RImageView ivCard1;

    @NonNull
    public final RImageView ivCard2;

    @NonNull
    public final RImageView ivCard3;

    @NonNull
    public final RImageView ivCard4;

    @NonNull
    public final RImageView ivCard5;

    @NonNull
    public final RImageView ivCard6;

    @NonNull
    public final RImageView ivCard7;

    @NonNull
    public final RImageView ivCard8;

    @NonNull
    public final RImageView ivCard9;

    @NonNull
    public final RImageView ivCard10;

    @NonNull
    public final RImageView ivCard11;

    @NonNull
    public final ImageView ivTitle;

    /**
     * Parameters follow the field order, with cards in numeric order from 1 to 11. This differs
     * from the lookup order in bind.
     */
    private FragRmindGachaBinding(@NonNull ConstraintLayout root, @NonNull AssetsSVGAImageView asiCard,
            @NonNull ConstraintLayout clsCards, @NonNull ImageView ivCard, @NonNull RImageView ivCard1,
            @NonNull RImageView ivCard2, @NonNull RImageView ivCard3, @NonNull RImageView ivCard4,
            @NonNull RImageView ivCard5, @NonNull RImageView ivCard6, @NonNull RImageView ivCard7,
            @NonNull RImageView ivCard8, @NonNull RImageView ivCard9, @NonNull RImageView ivCard10,
            @NonNull RImageView ivCard11, @NonNull ImageView ivTitle) {
        this.root = root;
        this.asiCard = asiCard;
        this.clsCards = clsCards;
        this.ivCard = ivCard;
        this.ivCard1 = ivCard1;
        this.ivCard2 = ivCard2;
        this.ivCard3 = ivCard3;
        this.ivCard4 = ivCard4;
        this.ivCard5 = ivCard5;
        this.ivCard6 = ivCard6;
        this.ivCard7 = ivCard7;
        this.ivCard8 = ivCard8;
        this.ivCard9 = ivCard9;
        this.ivCard10 = ivCard10;
        this.ivCard11 = ivCard11;
        this.ivTitle = ivTitle;
    }

    /**
     * Returns the same view that bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Creates a detached copy with no parent layout params. The caller must add the root to a
     * container.
     */
    @NonNull
    public static FragRmindGachaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because it is then used in addView.
     */
    @NonNull
    public static FragRmindGachaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's root rather than
        // parent. Attaching is done manually in the next step.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_gacha, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing all fifteen IDs. Otherwise this throws, and
     * no partial binding is ever returned.
     */
    @NonNull
    public static FragRmindGachaBinding bind(@NonNull View rootView) {
        // Written before each lookup so the error path can report which ID was not found.
        int id;
        // Any failed lookup breaks out of this block to the exception code. Only the path where
        // all lookups succeed reaches the return.
        missingId:
        {
            id = R.id.asi_card;
            AssetsSVGAImageView asiCard = ViewBindings.findChildViewById(rootView, id);
            if (asiCard == null) {
                break missingId;
            }

            id = R.id.cls_cards;
            ConstraintLayout clsCards = ViewBindings.findChildViewById(rootView, id);
            if (clsCards == null) {
                break missingId;
            }

            id = R.id.iv_card;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            // Cards are looked up in string order of their IDs, so iv_card10 and iv_card11 come
            // right after iv_card1. If iv_card2 and iv_card10 were both missing, the error would
            // name iv_card10.
            id = R.id.iv_card1;
            RImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard1 == null) {
                break missingId;
            }

            id = R.id.iv_card10;
            RImageView ivCard10 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard10 == null) {
                break missingId;
            }

            id = R.id.iv_card11;
            RImageView ivCard11 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard11 == null) {
                break missingId;
            }

            id = R.id.iv_card2;
            RImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard2 == null) {
                break missingId;
            }

            id = R.id.iv_card3;
            RImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard3 == null) {
                break missingId;
            }

            id = R.id.iv_card4;
            RImageView ivCard4 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard4 == null) {
                break missingId;
            }

            id = R.id.iv_card5;
            RImageView ivCard5 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard5 == null) {
                break missingId;
            }

            id = R.id.iv_card6;
            RImageView ivCard6 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard6 == null) {
                break missingId;
            }

            id = R.id.iv_card7;
            RImageView ivCard7 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard7 == null) {
                break missingId;
            }

            id = R.id.iv_card8;
            RImageView ivCard8 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard8 == null) {
                break missingId;
            }

            id = R.id.iv_card9;
            RImageView ivCard9 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard9 == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // Arguments are put back into numeric order here to match the constructor, whatever
            // the lookup order above. Two swapped card variables would bind the wrong views
            // without any error.
            return new FragRmindGachaBinding((ConstraintLayout) rootView, asiCard, clsCards, ivCard, ivCard1, ivCard2,
                    ivCard3, ivCard4, ivCard5, ivCard6, ivCard7, ivCard8, ivCard9, ivCard10, ivCard11, ivTitle);
        }
        // id names the failed lookup. getResourceName expands it into the full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The layout mismatch is raised here at bind time, so it does not show up later as a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
