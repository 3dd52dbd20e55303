/*
 * Binds the mdr_record_dialog_del layout, whose FrameLayout root contains eight required children.
 * inflate produces a detached root, adds it to viewGroup when z is true, and calls bind. bind
 * resolves the children by id one after another, with each lookup nested in the success branch of
 * the previous one. It constructs the binding only when all eight are present. Any miss records
 * that id in i and falls through to a single throw.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.ruffian.library.widget.RConstraintLayout;

public final class MdrRecordDialogDelBinding implements ViewBinding {
    @NonNull
    public final TextView btnLeft;
    @NonNull
    public final TextView btnRight;
    @NonNull
    public final RConstraintLayout clsBack;
    @NonNull
    public final ImageView ivKeeper;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final Space spaceBottom;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final ThinBoldTextView tvTitle;
    @NonNull
    private final FrameLayout rootView;

    /**
     * Parameters map by position: textView to btnLeft, textView2 to btnRight, textView3 to
     * tvContent. bind must pass them in this same order, because the compiler cannot tell the
     * three TextView slots apart.
     */
    private MdrRecordDialogDelBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RConstraintLayout rConstraintLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull Space space, @NonNull TextView textView3, @NonNull ThinBoldTextView thinBoldTextView) {
        this.rootView = frameLayout;
        this.btnLeft = textView;
        this.btnRight = textView2;
        this.clsBack = rConstraintLayout;
        this.ivKeeper = imageView;
        this.ll = linearLayout;
        this.spaceBottom = space;
        this.tvContent = textView3;
        this.tvTitle = thinBoldTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MdrRecordDialogDelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MdrRecordDialogDelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.mdr_record_dialog_del, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MdrRecordDialogDelBinding bind(@NonNull View view) {
        // Every failing path assigns i before the throw, so the message always names one concrete
        // id.
        int i;
        // Checks run in the order btn_left, btn_right, cls_back, iv_keeper, ll, space_bottom,
        // tv_content, tv_title. For example, with btn_right and tv_title both missing, i ends as
        // btn_right and the message names it.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_left);
        if (textView == null) {
            i = R.id.btn_left;
        } else {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.btn_right);
            if (textView2 == null) {
                i = R.id.btn_right;
            } else {
                RConstraintLayout rConstraintLayout = (RConstraintLayout) ViewBindings.findChildViewById(view, R.id.cls_back);
                if (rConstraintLayout == null) {
                    i = R.id.cls_back;
                } else {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_keeper);
                    if (imageView == null) {
                        i = R.id.iv_keeper;
                    } else {
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll);
                        if (linearLayout == null) {
                            i = R.id.ll;
                        } else {
                            Space space = (Space) ViewBindings.findChildViewById(view, R.id.space_bottom);
                            if (space == null) {
                                i = R.id.space_bottom;
                            } else {
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
                                if (textView3 == null) {
                                    i = R.id.tv_content;
                                } else {
                                    // tv_title is the last lookup, and only its success path
                                    // returns. Reaching the throw therefore means at least one of
                                    // the eight views was absent.
                                    ThinBoldTextView thinBoldTextView = (ThinBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (thinBoldTextView != null) {
                                        // The root is cast only here, after all lookups succeed. A
                                        // root that is not a FrameLayout, with every child
                                        // present, throws ClassCastException instead of the
                                        // missing-view error.
                                        return new MdrRecordDialogDelBinding((FrameLayout) view, textView, textView2, rConstraintLayout, imageView, linearLayout, space, textView3, thinBoldTextView);
                                    }
                                    i = R.id.tv_title;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id in i into its resource name for the exception
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
