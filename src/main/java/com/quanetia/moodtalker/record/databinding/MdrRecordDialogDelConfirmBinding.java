/*
 * Binds the mdr_record_dialog_del_confirm layout, which is rooted at a ConstraintLayout with seven
 * required children. The inflate overloads create the tree detached and attach it only on request
 * before calling bind. bind finds the children in a nested chain, where each step runs only if the
 * previous view was found. It either returns the full binding or throws once with the first
 * missing id.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RView;

public final class MdrRecordDialogDelConfirmBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final FrameLayout flTalker;
    @NonNull
    public final AssetsSVGAImageView ivTalker;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RView vBack;

    /**
     * Argument order matters: button is btnCancel, button2 is btnDelete, textView is tvDesc and
     * textView2 is tvTitle. Swapping two of the same type in bind would still compile but would
     * bind the wrong views.
     */
    private MdrRecordDialogDelConfirmBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull Button button2, @NonNull FrameLayout frameLayout, @NonNull AssetsSVGAImageView assetsSVGAImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RView rView) {
        this.rootView = constraintLayout;
        this.btnCancel = button;
        this.btnDelete = button2;
        this.flTalker = frameLayout;
        this.ivTalker = assetsSVGAImageView;
        this.tvDesc = textView;
        this.tvTitle = textView2;
        this.vBack = rView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MdrRecordDialogDelConfirmBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MdrRecordDialogDelConfirmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The root is inflated detached. z then decides whether to add it, so viewGroup must be
        // non-null when z is true.
        View inflate = layoutInflater.inflate(R.layout.mdr_record_dialog_del_confirm, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MdrRecordDialogDelConfirmBinding bind(@NonNull View view) {
        // Receives the id of whichever lookup failed first and feeds the single throw at the end.
        int i;
        // Checks run in the order btn_cancel, btn_delete, fl_talker, iv_talker, tv_desc, tv_title,
        // v_back. For example, if only tv_desc and v_back are missing, i ends as tv_desc.
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (button == null) {
            i = R.id.btn_cancel;
        } else {
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btn_delete);
            if (button2 == null) {
                i = R.id.btn_delete;
            } else {
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_talker);
                if (frameLayout == null) {
                    i = R.id.fl_talker;
                } else {
                    // This lookup starts from the root view, not from the fl_talker layout found
                    // just before.
                    AssetsSVGAImageView assetsSVGAImageView = (AssetsSVGAImageView) ViewBindings.findChildViewById(view, R.id.iv_talker);
                    if (assetsSVGAImageView == null) {
                        i = R.id.iv_talker;
                    } else {
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_desc);
                        if (textView == null) {
                            i = R.id.tv_desc;
                        } else {
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                            if (textView2 == null) {
                                i = R.id.tv_title;
                            } else {
                                RView rView = (RView) ViewBindings.findChildViewById(view, R.id.v_back);
                                if (rView != null) {
                                    // The ConstraintLayout cast happens only after all seven
                                    // lookups succeed. A root of another type then throws
                                    // ClassCastException.
                                    return new MdrRecordDialogDelConfirmBinding((ConstraintLayout) view, button, button2, frameLayout, assetsSVGAImageView, textView, textView2, rView);
                                }
                                i = R.id.v_back;
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the id left in i by the failing branch.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
