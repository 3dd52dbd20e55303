/*
 * Binds the views of the mdr_record_frag_monthly_high_mood layout, rooted at a ConstraintLayout,
 * to eighteen final public fields. Most of them come in three numbered sets, each holding an
 * ImageView, a CircleProgressView and three TextViews that share the suffix 1, 2 or 3. inflate
 * builds the view tree and hands it to bind, which resolves every descendant by ID. It constructs
 * the instance only if all are present and otherwise throws a NullPointerException naming the
 * first missing ID.
 */
package com.quanetia.moodtalker.record.databinding;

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

import com.quanetia.moodtalker.record.R;
import com.quanetia.xindao.feature.views.widgets.CircleProgressView;

public final class MdrRecordFragMonthlyHighMoodBinding implements ViewBinding {

    /**
     * Kept separate from clsContent: the root is the view passed to bind, while clsContent is a
     * ConstraintLayout found beneath it by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clsContent;

    /**
     * ivMood1 to ivMood3 are looked up by the IDs iv_mood1 to iv_mood3; in this class the numeric
     * suffix of a field always matches the suffix of its ID.
     */
    @NonNull
    public final ImageView ivMood1;

    @NonNull
    public final ImageView ivMood2;

    @NonNull
    public final ImageView ivMood3;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayout llEmpty;

    /**
     * pr1 to pr3 are the CircleProgressView members of sets 1 to 3, bound from IDs with the same
     * names.
     */
    @NonNull
    public final CircleProgressView pr1;

    @NonNull
    public final CircleProgressView pr2;

    @NonNull
    public final CircleProgressView pr3;

    /**
     * tvIcon, tvMood and tvProgress each form a group of three TextViews. All nine share one type,
     * so the compiler cannot catch two of them being swapped.
     */
    @NonNull
    public final TextView tvIcon1;

    @NonNull
    public final TextView tvIcon2;

    @NonNull
    public final TextView tvIcon3;

    @NonNull
    public final TextView tvMood1;

    @NonNull
    public final TextView tvMood2;

    @NonNull
    public final TextView tvMood3;

    @NonNull
    public final TextView tvProgress1;

    @NonNull
    public final TextView tvProgress2;

    @NonNull
    public final TextView tvProgress3;

    /**
     * Nineteen parameters with long runs of the same type. The call in bind must list them in
     * exactly this order, because a reordered argument still compiles but binds the wrong view to
     * a field.
     */
    private MdrRecordFragMonthlyHighMoodBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clsContent, @NonNull ImageView ivMood1,
            @NonNull ImageView ivMood2, @NonNull ImageView ivMood3, @NonNull ImageView ivTitle,
            @NonNull LinearLayout llEmpty, @NonNull CircleProgressView pr1,
            @NonNull CircleProgressView pr2, @NonNull CircleProgressView pr3,
            @NonNull TextView tvIcon1, @NonNull TextView tvIcon2, @NonNull TextView tvIcon3,
            @NonNull TextView tvMood1, @NonNull TextView tvMood2, @NonNull TextView tvMood3,
            @NonNull TextView tvProgress1, @NonNull TextView tvProgress2,
            @NonNull TextView tvProgress3) {
        this.rootView = rootView;
        this.clsContent = clsContent;
        this.ivMood1 = ivMood1;
        this.ivMood2 = ivMood2;
        this.ivMood3 = ivMood3;
        this.ivTitle = ivTitle;
        this.llEmpty = llEmpty;
        this.pr1 = pr1;
        this.pr2 = pr2;
        this.pr3 = pr3;
        this.tvIcon1 = tvIcon1;
        this.tvIcon2 = tvIcon2;
        this.tvIcon3 = tvIcon3;
        this.tvMood1 = tvMood1;
        this.tvMood2 = tvMood2;
        this.tvMood3 = tvMood3;
        this.tvProgress1 = tvProgress1;
        this.tvProgress2 = tvProgress2;
        this.tvProgress3 = tvProgress3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrRecordFragMonthlyHighMoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the returned root is detached and the caller attaches
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrRecordFragMonthlyHighMoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_record_frag_monthly_high_mood, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrRecordFragMonthlyHighMoodBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Views are looked up in the order the fields are declared, from cls_content to
            // tv_progress3; with both ll_empty and pr2 missing, only ll_empty is reported.
            id = R.id.cls_content;
            ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
            if (clsContent == null) {
                break missingId;
            }

            id = R.id.iv_mood1;
            ImageView ivMood1 = ViewBindings.findChildViewById(rootView, id);
            if (ivMood1 == null) {
                break missingId;
            }

            id = R.id.iv_mood2;
            ImageView ivMood2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMood2 == null) {
                break missingId;
            }

            id = R.id.iv_mood3;
            ImageView ivMood3 = ViewBindings.findChildViewById(rootView, id);
            if (ivMood3 == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // ll_empty is required like every other ID: the layout must contain it for bind to
            // succeed, whatever its visibility.
            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.pr1;
            CircleProgressView pr1 = ViewBindings.findChildViewById(rootView, id);
            if (pr1 == null) {
                break missingId;
            }

            id = R.id.pr2;
            CircleProgressView pr2 = ViewBindings.findChildViewById(rootView, id);
            if (pr2 == null) {
                break missingId;
            }

            id = R.id.pr3;
            CircleProgressView pr3 = ViewBindings.findChildViewById(rootView, id);
            if (pr3 == null) {
                break missingId;
            }

            id = R.id.tv_icon1;
            TextView tvIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (tvIcon1 == null) {
                break missingId;
            }

            id = R.id.tv_icon2;
            TextView tvIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (tvIcon2 == null) {
                break missingId;
            }

            id = R.id.tv_icon3;
            TextView tvIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (tvIcon3 == null) {
                break missingId;
            }

            id = R.id.tv_mood1;
            TextView tvMood1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMood1 == null) {
                break missingId;
            }

            id = R.id.tv_mood2;
            TextView tvMood2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMood2 == null) {
                break missingId;
            }

            id = R.id.tv_mood3;
            TextView tvMood3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMood3 == null) {
                break missingId;
            }

            id = R.id.tv_progress1;
            TextView tvProgress1 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress1 == null) {
                break missingId;
            }

            id = R.id.tv_progress2;
            TextView tvProgress2 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress2 == null) {
                break missingId;
            }

            id = R.id.tv_progress3;
            TextView tvProgress3 = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress3 == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups returned non-null, so the cast of the root
            // to ConstraintLayout is the last thing that can fail here.
            return new MdrRecordFragMonthlyHighMoodBinding((ConstraintLayout) rootView, clsContent,
                    ivMood1, ivMood2, ivMood3, ivTitle, llEmpty, pr1, pr2, pr3, tvIcon1, tvIcon2,
                    tvIcon3, tvMood1, tvMood2, tvMood3, tvProgress1, tvProgress2, tvProgress3);
        }
        // id holds the ID at which the chain stopped. For example, a layout lacking tv_progress3
        // passes seventeen checks and then throws with a message ending in that ID's full resource
        // name, of the form package:id/tv_progress3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
