/*
 * Holds typed, non-null references to every view of the lifeplan VIP layout, whose root must be a
 * ConstraintLayout. Either inflate overload inflates the layout detached, optionally adds it to a
 * parent, and hands the root to bind. bind resolves each child by ID in declaration order and
 * stops at the first lookup that returns null. It then throws with that view's resource name, so a
 * holder either has every field set or is never created. Callers keep the returned instance and
 * reach views through its public final fields and getRoot.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragVipBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the supplied root to that class before
     * constructing.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final TextView firstTv;

    /**
     * A ConstraintLayout Group helper, looked up like any other view; setting its visibility
     * affects the views it references in the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group gpSecondItem;

    /**
     * Despite the iv prefix, this is a ConstraintLayout container, not an ImageView, so image APIs
     * do not apply to it.
     */
    @NonNull
    public final ConstraintLayout ivBenefitBg;

    @NonNull
    public final ImageView ivBenefitFive;

    @NonNull
    public final ImageView ivBenefitFour;

    @NonNull
    public final ImageView ivBenefitOne;

    @NonNull
    public final ImageView ivBenefitSix;

    @NonNull
    public final ImageView ivBenefitThree;

    @NonNull
    public final ImageView ivBenefitTwo;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLeftFly;

    /**
     * A LinearLayout, not an image; treat it as a container when changing this layout.
     */
    @NonNull
    public final LinearLayout ivPriceBg;

    @NonNull
    public final ImageView ivPriceDiscount;

    /**
     * A TextView despite the iv prefix, so set text on it rather than a drawable.
     */
    @NonNull
    public final TextView ivPriceDiscountLast;

    @NonNull
    public final ImageView ivRightFly;

    @NonNull
    public final LinearLayout llDesc;

    @NonNull
    public final ConstraintLayout llFirstItem;

    @NonNull
    public final ConstraintLayout llSecondItem;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvOriginalPrice;

    /**
     * A LinearLayout despite the tv prefix; text is set on its children, not on this field.
     */
    @NonNull
    public final LinearLayout tvOriginalPriceBottomDesc;

    @NonNull
    public final TextView tvOriginalPriceDesc;

    @NonNull
    public final TextView tvOriginalPriceRightDesc;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceDiscount;

    @NonNull
    public final TextView tvPurchase;

    @NonNull
    public final TextView tvVipSubtitle;

    @NonNull
    public final TextView tvVipTitle;

    /**
     * A PagAnimationView from the shared widgets module, resolved and null-checked like every
     * other view here.
     */
    @NonNull
    public final PagAnimationView vipPag;

    /**
     * Private constructor that only stores references; bind is the sole caller and has already
     * null-checked each argument.
     */
    private MdrLifeplanFragVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom,
            @NonNull TextView firstTv,
            @NonNull androidx.constraintlayout.widget.Group gpSecondItem,
            @NonNull ConstraintLayout ivBenefitBg,
            @NonNull ImageView ivBenefitFive,
            @NonNull ImageView ivBenefitFour,
            @NonNull ImageView ivBenefitOne,
            @NonNull ImageView ivBenefitSix,
            @NonNull ImageView ivBenefitThree,
            @NonNull ImageView ivBenefitTwo,
            @NonNull ImageView ivBg,
            @NonNull ImageView ivChange,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivLeftFly,
            @NonNull LinearLayout ivPriceBg,
            @NonNull ImageView ivPriceDiscount,
            @NonNull TextView ivPriceDiscountLast,
            @NonNull ImageView ivRightFly,
            @NonNull LinearLayout llDesc,
            @NonNull ConstraintLayout llFirstItem,
            @NonNull ConstraintLayout llSecondItem,
            @NonNull TextView tvDesc,
            @NonNull TextView tvOriginalPrice,
            @NonNull LinearLayout tvOriginalPriceBottomDesc,
            @NonNull TextView tvOriginalPriceDesc,
            @NonNull TextView tvOriginalPriceRightDesc,
            @NonNull TextView tvPrice,
            @NonNull TextView tvPriceDiscount,
            @NonNull TextView tvPurchase,
            @NonNull TextView tvVipSubtitle,
            @NonNull TextView tvVipTitle,
            @NonNull PagAnimationView vipPag) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.firstTv = firstTv;
        this.gpSecondItem = gpSecondItem;
        this.ivBenefitBg = ivBenefitBg;
        this.ivBenefitFive = ivBenefitFive;
        this.ivBenefitFour = ivBenefitFour;
        this.ivBenefitOne = ivBenefitOne;
        this.ivBenefitSix = ivBenefitSix;
        this.ivBenefitThree = ivBenefitThree;
        this.ivBenefitTwo = ivBenefitTwo;
        this.ivBg = ivBg;
        this.ivChange = ivChange;
        this.ivClose = ivClose;
        this.ivLeftFly = ivLeftFly;
        this.ivPriceBg = ivPriceBg;
        this.ivPriceDiscount = ivPriceDiscount;
        this.ivPriceDiscountLast = ivPriceDiscountLast;
        this.ivRightFly = ivRightFly;
        this.llDesc = llDesc;
        this.llFirstItem = llFirstItem;
        this.llSecondItem = llSecondItem;
        this.tvDesc = tvDesc;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvOriginalPriceBottomDesc = tvOriginalPriceBottomDesc;
        this.tvOriginalPriceDesc = tvOriginalPriceDesc;
        this.tvOriginalPriceRightDesc = tvOriginalPriceRightDesc;
        this.tvPrice = tvPrice;
        this.tvPriceDiscount = tvPriceDiscount;
        this.tvPurchase = tvPurchase;
        this.tvVipSubtitle = tvVipSubtitle;
        this.tvVipTitle = tvVipTitle;
        this.vipPag = vipPag;
    }

    /**
     * Returns the covariant ConstraintLayout type, so callers need no cast to use layout-specific
     * APIs on the root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Works on an already inflated hierarchy as well as on one inflate just produced. The order of
     * lookups below decides which ID is reported when several views are missing.
     */
    @NonNull
    public static MdrLifeplanFragVipBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it still holds the ID of the view that
        // was just found missing.
        int id;
        // Labeled block: any break skips the constructor call and falls through to the throw
        // below.
        missingId: {
            id = R.id.clBottom;
            // Each lookup searches the descendants of rootView. A null result, for example when a
            // layout variant omits clBottom, exits immediately without checking later IDs.
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.firstTv;
            TextView firstTv = ViewBindings.findChildViewById(rootView, id);
            if (firstTv == null) {
                break missingId;
            }

            id = R.id.gpSecondItem;
            // The Group is fetched by ID just like a regular view, so removing it from the XML
            // breaks binding the same way a missing widget would.
            androidx.constraintlayout.widget.Group gpSecondItem = ViewBindings.findChildViewById(rootView, id);
            if (gpSecondItem == null) {
                break missingId;
            }

            id = R.id.ivBenefitBg;
            ConstraintLayout ivBenefitBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBenefitBg == null) {
                break missingId;
            }

            id = R.id.ivBenefitFive;
            ImageView ivBenefitFive = ViewBindings.findChildViewById(rootView, id);
            if (ivBenefitFive == null) {
                break missingId;
            }

            id = R.id.ivBenefitFour;
            ImageView ivBenefitFour = ViewBindings.findChildViewById(rootView, id);
            if (ivBenefitFour == null) {
                break missingId;
            }

            id = R.id.ivBenefitOne;
            ImageView ivBenefitOne = ViewBindings.findChildViewById(rootView, id);
            if (ivBenefitOne == null) {
                break missingId;
            }

            id = R.id.ivBenefitSix;
            ImageView ivBenefitSix = ViewBindings.findChildViewById(rootView, id);
            if (ivBenefitSix == null) {
                break missingId;
            }

            id = R.id.ivBenefitThree;
            ImageView ivBenefitThree = ViewBindings.findChildViewById(rootView, id);
            if (ivBenefitThree == null) {
                break missingId;
            }

            id = R.id.ivBenefitTwo;
            ImageView ivBenefitTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivBenefitTwo == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivChange;
            ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivLeftFly;
            ImageView ivLeftFly = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftFly == null) {
                break missingId;
            }

            id = R.id.ivPriceBg;
            LinearLayout ivPriceBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPriceBg == null) {
                break missingId;
            }

            id = R.id.ivPriceDiscount;
            ImageView ivPriceDiscount = ViewBindings.findChildViewById(rootView, id);
            if (ivPriceDiscount == null) {
                break missingId;
            }

            id = R.id.ivPriceDiscountLast;
            // The declared type must match the XML element; if the XML used another view class
            // here, the assignment would fail with a ClassCastException rather than the
            // missing-view exception.
            TextView ivPriceDiscountLast = ViewBindings.findChildViewById(rootView, id);
            if (ivPriceDiscountLast == null) {
                break missingId;
            }

            id = R.id.ivRightFly;
            ImageView ivRightFly = ViewBindings.findChildViewById(rootView, id);
            if (ivRightFly == null) {
                break missingId;
            }

            id = R.id.llDesc;
            LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
            if (llDesc == null) {
                break missingId;
            }

            id = R.id.llFirstItem;
            ConstraintLayout llFirstItem = ViewBindings.findChildViewById(rootView, id);
            if (llFirstItem == null) {
                break missingId;
            }

            id = R.id.llSecondItem;
            ConstraintLayout llSecondItem = ViewBindings.findChildViewById(rootView, id);
            if (llSecondItem == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvOriginalPrice;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tvOriginalPriceBottomDesc;
            LinearLayout tvOriginalPriceBottomDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceBottomDesc == null) {
                break missingId;
            }

            id = R.id.tvOriginalPriceDesc;
            TextView tvOriginalPriceDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceDesc == null) {
                break missingId;
            }

            id = R.id.tvOriginalPriceRightDesc;
            TextView tvOriginalPriceRightDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPriceRightDesc == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceDiscount;
            TextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceDiscount == null) {
                break missingId;
            }

            id = R.id.tvPurchase;
            TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchase == null) {
                break missingId;
            }

            id = R.id.tvVipSubtitle;
            TextView tvVipSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipSubtitle == null) {
                break missingId;
            }

            id = R.id.tvVipTitle;
            TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTitle == null) {
                break missingId;
            }

            id = R.id.vipPag;
            // Last lookup; reaching the return below means every required view was found.
            PagAnimationView vipPag = ViewBindings.findChildViewById(rootView, id);
            if (vipPag == null) {
                break missingId;
            }

            // Casts rootView to ConstraintLayout; a root of any other class throws
            // ClassCastException here, after all children have already been found.
            return new MdrLifeplanFragVipBinding((ConstraintLayout) rootView, clBottom, firstTv,
                    gpSecondItem, ivBenefitBg, ivBenefitFive, ivBenefitFour, ivBenefitOne,
                    ivBenefitSix, ivBenefitThree, ivBenefitTwo, ivBg, ivChange, ivClose, ivLeftFly,
                    ivPriceBg, ivPriceDiscount, ivPriceDiscountLast, ivRightFly, llDesc,
                    llFirstItem, llSecondItem, tvDesc, tvOriginalPrice, tvOriginalPriceBottomDesc,
                    tvOriginalPriceDesc, tvOriginalPriceRightDesc, tvPrice, tvPriceDiscount,
                    tvPurchase, tvVipSubtitle, tvVipTitle, vipPag);
        }
        // Converts the failing int ID into its package:type/entry name, so the message shows which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the resource name, for instance when a layout
        // edit renames tvPurchase but this class is not regenerated.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience overload that inflates with no parent and no attachment; the root then gets no
     * layout params from a parent, so whoever adds it later must supply them.
     */
    @NonNull
    public static MdrLifeplanFragVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static MdrLifeplanFragVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachment off. The parent, if any, only supplies layout params,
        // and the returned view is the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.mdr_lifeplan_frag_vip, parent, false);
        // Attaches manually after inflation, so that bind below always receives the layout root
        // and not the parent, which keeps the ConstraintLayout cast valid.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds from the inflated root, so lookups search only this layout's views, whether or not
        // it was attached.
        return bind(root);
    }
}
