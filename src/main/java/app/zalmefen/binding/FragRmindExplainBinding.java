/*
 * Holds direct, typed references to the eighteen child views of one inflated layout, so callers
 * can reach each view without repeated lookups. There are two ways in: either inflate overload
 * creates the layout and passes its root to bind, or a caller passes an already inflated root
 * straight to bind. bind finds every child by ID in a fixed order and builds an instance only when
 * all of them are present. Otherwise it throws, naming the first ID that failed. The constructor
 * is private and is reached only after every lookup succeeds, so each public field is non-null
 * once an instance exists.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;
import com.ruffian.library.widget.RImageView;

public final class FragRmindExplainBinding implements ViewBinding {

    /**
     * This is the outermost view of the layout. It is exposed only through getRoot and is typed as
     * ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clsCard;

    @NonNull
    public final FrameLayout flCard;

    @NonNull
    public final ImageView ivBook;

    @NonNull
    public final RImageView ivCard;

    @NonNull
    public final ImageView ivPopArrow;

    @NonNull
    public final LipVerShowAnimLayout lvlContent;

    @NonNull
    public final ScrollView sclPop;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final Space spaceTop;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvPop;

    @NonNull
    public final TextView tvTag1;

    @NonNull
    public final TextView tvTag2;

    @NonNull
    public final TextView tvTag3;

    @NonNull
    public final TextView tvTag4;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vEdge;

    @NonNull
    public final ImageView vPanel;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor itself stores the references without further checks.
     */
    private FragRmindExplainBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clsCard,
            @NonNull FrameLayout flCard, @NonNull ImageView ivBook, @NonNull RImageView ivCard,
            @NonNull ImageView ivPopArrow, @NonNull LipVerShowAnimLayout lvlContent, @NonNull ScrollView sclPop,
            @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvPop, @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3,
            @NonNull TextView tvTag4, @NonNull TextView tvTitle, @NonNull View vEdge, @NonNull ImageView vPanel) {
        this.root = root;
        this.clsCard = clsCard;
        this.flCard = flCard;
        this.ivBook = ivBook;
        this.ivCard = ivCard;
        this.ivPopArrow = ivPopArrow;
        this.lvlContent = lvlContent;
        this.sclPop = sclPop;
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
        this.tvContent = tvContent;
        this.tvPop = tvPop;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.tvTag3 = tvTag3;
        this.tvTag4 = tvTag4;
        this.tvTitle = tvTitle;
        this.vEdge = vEdge;
        this.vPanel = vPanel;
    }

    /**
     * Satisfies ViewBinding with the narrower ConstraintLayout return type. It returns the same
     * object that bind received as rootView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Creates the layout with no parent. The result is detached and its root gets no layout params
     * from a container, so the caller must still add it to a view tree.
     */
    @NonNull
    public static FragRmindExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because a true flag leads straight to
     * parent.addView.
     */
    @NonNull
    public static FragRmindExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, even when the caller asked to attach. Passing
        // parent still lets the inflater build layout params for the root. Attaching by hand below
        // means root is always the layout's own root, not the parent that an attaching inflate
        // would return.
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_explain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attached, the view is already inside parent here, so bind sees the same tree either
        // way.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. Any other type ends in a ClassCastException at the
     * final return, after all the lookups have passed.
     */
    @NonNull
    public static FragRmindExplainBinding bind(@NonNull View rootView) {
        // Each step writes this before its lookup, so after a break it still holds the ID of the
        // view that was not found.
        int id;
        // A labeled block gives every failed lookup a single exit. Any break jumps past the return
        // to the error code below, while the success path reaches the constructor call.
        missingId:
        {
            // Lookups run in this fixed order, so when several views are missing only the first is
            // reported. For example, if both fl_card and tv_title were absent, the message would
            // name fl_card.
            id = R.id.cls_card;
            // findChildViewById searches the descendants of rootView, not the root itself, and
            // returns null when no view matches.
            ConstraintLayout clsCard = ViewBindings.findChildViewById(rootView, id);
            if (clsCard == null) {
                break missingId;
            }

            id = R.id.fl_card;
            FrameLayout flCard = ViewBindings.findChildViewById(rootView, id);
            if (flCard == null) {
                break missingId;
            }

            id = R.id.iv_book;
            ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
            if (ivBook == null) {
                break missingId;
            }

            id = R.id.iv_card;
            RImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.iv_pop_arrow;
            ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPopArrow == null) {
                break missingId;
            }

            id = R.id.lvl_content;
            LipVerShowAnimLayout lvlContent = ViewBindings.findChildViewById(rootView, id);
            if (lvlContent == null) {
                break missingId;
            }

            id = R.id.scl_pop;
            ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
            if (sclPop == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.space_top;
            Space spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_pop;
            AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPop == null) {
                break missingId;
            }

            id = R.id.tv_tag1;
            TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag1 == null) {
                break missingId;
            }

            id = R.id.tv_tag2;
            TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag2 == null) {
                break missingId;
            }

            id = R.id.tv_tag3;
            TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag3 == null) {
                break missingId;
            }

            id = R.id.tv_tag4;
            TextView tvTag4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag4 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // For the typed lookups above, a view with the right ID but the wrong class fails with
            // a ClassCastException at the assignment, not with the missing-ID error. This lookup
            // accepts any View.
            id = R.id.v_edge;
            View vEdge = ViewBindings.findChildViewById(rootView, id);
            if (vEdge == null) {
                break missingId;
            }

            id = R.id.v_panel;
            ImageView vPanel = ViewBindings.findChildViewById(rootView, id);
            if (vPanel == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null. The cast of rootView is
            // the only type check made on the root itself.
            return new FragRmindExplainBinding((ConstraintLayout) rootView, clsCard, flCard, ivBook, ivCard, ivPopArrow,
                    lvlContent, sclPop, spaceBottom, spaceTop, tvContent, tvPop, tvTag1, tvTag2, tvTag3, tvTag4,
                    tvTitle, vEdge, vPanel);
        }
        // id still holds the value written just before the failed lookup. getResourceName turns it
        // into the full package, type and entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked exception reports a mismatch between layout and binding at bind time,
        // instead of as a null dereference later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
