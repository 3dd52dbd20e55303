/*
 * Holds typed references to eleven child views of layout mdr_bratatro_frag_report_quiz. Besides
 * plain Android widgets, these include a RecyclerView, a TIMMentionEditText, an RTextView and an
 * RConstraintLayout, plus one view typed only as View. Both inflate overloads inflate detached,
 * optionally attach to the parent, and then call bind. bind checks the ids one by one in a fixed
 * order and throws on the first one it cannot find, so a successfully returned binding has every
 * reference set. getRoot exposes the root, which bind casts to ConstraintLayout.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.widget.TIMMentionEditText;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binds layout mdr_bratatro_frag_report_quiz. All eleven child views must be present or bind
 * throws, so every public field is non-null.
 */
public final class MdrBratatroFragReportQuizBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssetsSVGAImageView asiCurrent;

    @NonNull
    public final RTextView btnSend;

    @NonNull
    public final RConstraintLayout clsInput;

    @NonNull
    public final TIMMentionEditText etMsgInput;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPopArrow;

    @NonNull
    public final RecyclerView rvMessage;

    @NonNull
    public final Space spaceUser;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPop;

    /**
     * Typed only as View, so any view class may carry v_click; callers get no subtype methods
     * through this field.
     */
    @NonNull
    public final View vClick;

    /**
     * Argument order matches the single call in bind. The twelve references are stored as given,
     * and the final fields cannot be reassigned later.
     */
    private MdrBratatroFragReportQuizBinding(@NonNull ConstraintLayout rootView,
            @NonNull AssetsSVGAImageView asiCurrent, @NonNull RTextView btnSend,
            @NonNull RConstraintLayout clsInput, @NonNull TIMMentionEditText etMsgInput,
            @NonNull ImageView ivBack, @NonNull ImageView ivPopArrow,
            @NonNull RecyclerView rvMessage, @NonNull Space spaceUser, @NonNull TextView tvName,
            @NonNull TextView tvPop, @NonNull View vClick) {
        this.rootView = rootView;
        this.asiCurrent = asiCurrent;
        this.btnSend = btnSend;
        this.clsInput = clsInput;
        this.etMsgInput = etMsgInput;
        this.ivBack = ivBack;
        this.ivPopArrow = ivPopArrow;
        this.rvMessage = rvMessage;
        this.spaceUser = spaceUser;
        this.tvName = tvName;
        this.tvPop = tvPop;
        this.vClick = vClick;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrBratatroFragReportQuizBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment; the root's layout attributes
        // apply only once some parent receives it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrBratatroFragReportQuizBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's root rather than parent, which bind requires.
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrBratatroFragReportQuizBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is reassigned before every lookup so that a break leaves it at the failing id.
            // For example, if the layout lacks both iv_back and tv_pop, the break happens at the
            // fifth lookup, id stays at iv_back, and the later lookups never run.
            id = R.id.asi_current;
            AssetsSVGAImageView asiCurrent = ViewBindings.findChildViewById(rootView, id);
            if (asiCurrent == null) {
                break missingId;
            }

            id = R.id.btn_send;
            RTextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.cls_input;
            RConstraintLayout clsInput = ViewBindings.findChildViewById(rootView, id);
            if (clsInput == null) {
                break missingId;
            }

            id = R.id.et_msg_input;
            // findChildViewById returns its result through an unchecked generic cast. If the
            // layout uses a class other than TIMMentionEditText at this id, the failure is a
            // ClassCastException at this assignment, not the missing-view exception.
            TIMMentionEditText etMsgInput = ViewBindings.findChildViewById(rootView, id);
            if (etMsgInput == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_pop_arrow;
            ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPopArrow == null) {
                break missingId;
            }

            id = R.id.rv_message;
            RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
            if (rvMessage == null) {
                break missingId;
            }

            id = R.id.space_user;
            Space spaceUser = ViewBindings.findChildViewById(rootView, id);
            if (spaceUser == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_pop;
            TextView tvPop = ViewBindings.findChildViewById(rootView, id);
            if (tvPop == null) {
                break missingId;
            }

            id = R.id.v_click;
            // Any View subclass satisfies this lookup, so only the presence of the id is checked.
            View vClick = ViewBindings.findChildViewById(rootView, id);
            if (vClick == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeeded. The root must be a ConstraintLayout
            // or this cast throws ClassCastException.
            return new MdrBratatroFragReportQuizBinding((ConstraintLayout) rootView, asiCurrent,
                    btnSend, clsInput, etMsgInput, ivBack, ivPopArrow, rvMessage, spaceUser, tvName,
                    tvPop, vClick);
        }
        // Converts the integer id into its resource name, so the message identifies which layout
        // child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
