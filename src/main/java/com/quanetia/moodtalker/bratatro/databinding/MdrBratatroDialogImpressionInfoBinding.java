/*
 * Wraps the impression-info dialog layout, which has twenty required children: two SVGA image
 * views, a close image and two buttons, two cloud images, a text view, a diary scroll view, two
 * SwitchCompat toggles with their own text views, three tag text views and three RView widgets. An
 * inflate overload creates the tree from mdr_bratatro_dialog_impression_info and always finishes
 * in bind. Bind looks up every child in declaration order and builds the holder only when none is
 * missing. The fields reference views inside that one hierarchy, and the binding holds no other
 * state.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RView;

/**
 * Typed handles to the views of layout mdr_bratatro_dialog_impression_info, with twenty required
 * child views. Bind either returns an instance with every field non-null or throws on the first
 * view it cannot find.
 */
public final class MdrBratatroDialogImpressionInfoBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiBody;

    /**
     * Declared as an ImageView, not a Button, and bind casts the btn_close lookup to ImageView.
     * Only ImageView behaviour is available without a further cast.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final Button btnLeft;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final ImageView ivCloudBack;

    @NonNull
    public final ImageView ivCloudFront;

    /**
     * Bound as a TextView, so the view under iv_empty must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView ivEmpty;

    @NonNull
    public final AssetsSVGAImageView pavEgg;

    @NonNull
    public final ScrollView sclDiary;

    /**
     * The switches and the tvSwitchDiary and tvSwitchGreet text views are separate fields. This
     * binding does no linking between a switch and any text view.
     */
    @NonNull
    public final SwitchCompat switchDiary;

    @NonNull
    public final SwitchCompat switchGreet;

    @NonNull
    public final AppCompatTextView tvDiary;

    @NonNull
    public final AppCompatTextView tvSwitchDiary;

    @NonNull
    public final AppCompatTextView tvSwitchGreet;

    @NonNull
    public final AppCompatTextView tvTag1;

    @NonNull
    public final AppCompatTextView tvTag2;

    @NonNull
    public final AppCompatTextView tvTag3;

    /**
     * The three RView fields come from the com.ruffian.library widget set. Like the other fields
     * they are only fetched by id and cast, with no setup done here.
     */
    @NonNull
    public final RView vBack;

    @NonNull
    public final RView vMenu;

    @NonNull
    public final RView vText;

    /**
     * Private so that only bind creates instances, and every argument has been found first. The
     * parameter order must match the argument order in the call at the end of bind.
     */
    private MdrBratatroDialogImpressionInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiBody, @NonNull ImageView btnClose,
            @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull ImageView ivCloudBack,
            @NonNull ImageView ivCloudFront, @NonNull TextView ivEmpty,
            @NonNull AssetsSVGAImageView pavEgg, @NonNull ScrollView sclDiary,
            @NonNull SwitchCompat switchDiary, @NonNull SwitchCompat switchGreet,
            @NonNull AppCompatTextView tvDiary, @NonNull AppCompatTextView tvSwitchDiary,
            @NonNull AppCompatTextView tvSwitchGreet, @NonNull AppCompatTextView tvTag1,
            @NonNull AppCompatTextView tvTag2, @NonNull AppCompatTextView tvTag3,
            @NonNull RView vBack, @NonNull RView vMenu, @NonNull RView vText) {
        this.rootView = rootView;
        this.asiBody = asiBody;
        this.btnClose = btnClose;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.ivCloudBack = ivCloudBack;
        this.ivCloudFront = ivCloudFront;
        this.ivEmpty = ivEmpty;
        this.pavEgg = pavEgg;
        this.sclDiary = sclDiary;
        this.switchDiary = switchDiary;
        this.switchGreet = switchGreet;
        this.tvDiary = tvDiary;
        this.tvSwitchDiary = tvSwitchDiary;
        this.tvSwitchGreet = tvSwitchGreet;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.tvTag3 = tvTag3;
        this.vBack = vBack;
        this.vMenu = vMenu;
        this.vText = vText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroDialogImpressionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent: the root is left detached and has no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroDialogImpressionInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent only supplies layout params, and
        // the following addView does the attaching, so attachToParent set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_dialog_impression_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroDialogImpressionInfoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // Say tv_tag2 is missing. Fifteen lookups succeed, the sixteenth breaks with id equal to
        // R.id.tv_tag2, and tv_tag3 and the three RView ids are never searched.
        missingId: {
            id = R.id.asi_body;
            // findChildViewById returns null when the root is not a ViewGroup or when no
            // descendant of its children has the id, and the root itself is never matched. A found
            // view of the wrong class throws ClassCastException at this assignment instead of
            // breaking.
            AssetsSVGAImageView asiBody = ViewBindings.findChildViewById(rootView, id);
            if (asiBody == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_left;
            Button btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            Button btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.iv_cloud_back;
            ImageView ivCloudBack = ViewBindings.findChildViewById(rootView, id);
            if (ivCloudBack == null) {
                break missingId;
            }

            id = R.id.iv_cloud_front;
            ImageView ivCloudFront = ViewBindings.findChildViewById(rootView, id);
            if (ivCloudFront == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            TextView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.pav_egg;
            AssetsSVGAImageView pavEgg = ViewBindings.findChildViewById(rootView, id);
            if (pavEgg == null) {
                break missingId;
            }

            id = R.id.scl_diary;
            ScrollView sclDiary = ViewBindings.findChildViewById(rootView, id);
            if (sclDiary == null) {
                break missingId;
            }

            id = R.id.switch_diary;
            SwitchCompat switchDiary = ViewBindings.findChildViewById(rootView, id);
            if (switchDiary == null) {
                break missingId;
            }

            id = R.id.switch_greet;
            SwitchCompat switchGreet = ViewBindings.findChildViewById(rootView, id);
            if (switchGreet == null) {
                break missingId;
            }

            id = R.id.tv_diary;
            AppCompatTextView tvDiary = ViewBindings.findChildViewById(rootView, id);
            if (tvDiary == null) {
                break missingId;
            }

            id = R.id.tv_switch_diary;
            AppCompatTextView tvSwitchDiary = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchDiary == null) {
                break missingId;
            }

            id = R.id.tv_switch_greet;
            AppCompatTextView tvSwitchGreet = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchGreet == null) {
                break missingId;
            }

            id = R.id.tv_tag1;
            AppCompatTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag1 == null) {
                break missingId;
            }

            id = R.id.tv_tag2;
            AppCompatTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag2 == null) {
                break missingId;
            }

            id = R.id.tv_tag3;
            AppCompatTextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTag3 == null) {
                break missingId;
            }

            id = R.id.v_back;
            RView vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            id = R.id.v_menu;
            RView vMenu = ViewBindings.findChildViewById(rootView, id);
            if (vMenu == null) {
                break missingId;
            }

            id = R.id.v_text;
            RView vText = ViewBindings.findChildViewById(rootView, id);
            if (vText == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed. The root cast throws
            // ClassCastException if bind is given a view that is not a ConstraintLayout.
            return new MdrBratatroDialogImpressionInfoBinding((ConstraintLayout) rootView, asiBody,
                    btnClose, btnLeft, btnRight, ivCloudBack, ivCloudFront, ivEmpty, pavEgg,
                    sclDiary, switchDiary, switchGreet, tvDiary, tvSwitchDiary, tvSwitchGreet,
                    tvTag1, tvTag2, tvTag3, vBack, vMenu, vText);
        }
        // getResourceName maps the failing id to its package:id/name form. With the tv_tag2 case
        // above, the message ends in :id/tv_tag2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
