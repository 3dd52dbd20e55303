/*
 * Gives typed access to the views of the reply dialog layout: the quoted reply's avatar, name and
 * content, the text input with its send control, and a tip line. inflate builds the layout
 * unattached, optionally adds it to a parent, and passes the root to bind. bind finds eight
 * children by id and takes the root itself for the root field. It returns a binding only if all of
 * them are present, and otherwise throws, naming the first missing id.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrMomentsDialogReplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final REditText etText;

    @NonNull
    public final ConstraintLayout input;

    @NonNull
    public final CircleImageView replyAvatar;

    @NonNull
    public final AppCompatTextView replyContent;

    @NonNull
    public final ConstraintLayout replyContentLayout;

    @NonNull
    public final TextView replyName;

    /**
     * The same object as the private root view: bind fills it by casting the passed view, not by
     * looking it up by id.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RTextView tvSend;

    @NonNull
    public final TextView tvTip;

    /**
     * Only bind calls this, after every lookup has succeeded; rootView and root receive the same
     * view.
     */
    private MdrMomentsDialogReplyBinding(@NonNull ConstraintLayout rootView,
            @NonNull REditText etText, @NonNull ConstraintLayout input,
            @NonNull CircleImageView replyAvatar, @NonNull AppCompatTextView replyContent,
            @NonNull ConstraintLayout replyContentLayout, @NonNull TextView replyName,
            @NonNull ConstraintLayout root, @NonNull RTextView tvSend, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.etText = etText;
        this.input = input;
        this.replyAvatar = replyAvatar;
        this.replyContent = replyContent;
        this.replyContentLayout = replyContentLayout;
        this.replyName = replyName;
        this.root = root;
        this.tvSend = tvSend;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrMomentsDialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false so the inflater returns the layout root, then attaches it with
     * addView only if asked, and binds that root.
     */
    @NonNull
    public static MdrMomentsDialogReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_moments_dialog_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrMomentsDialogReplyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // id holds the id of the lookup in progress, so when reply_avatar and tv_tip are both
        // absent, id is R.id.reply_avatar at the break, and tv_tip is never searched.
        missingId: {
            id = R.id.et_text;
            REditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.input;
            ConstraintLayout input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.reply_avatar;
            CircleImageView replyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (replyAvatar == null) {
                break missingId;
            }

            id = R.id.reply_content;
            AppCompatTextView replyContent = ViewBindings.findChildViewById(rootView, id);
            if (replyContent == null) {
                break missingId;
            }

            id = R.id.reply_content_layout;
            ConstraintLayout replyContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyContentLayout == null) {
                break missingId;
            }

            id = R.id.reply_name;
            TextView replyName = ViewBindings.findChildViewById(rootView, id);
            if (replyName == null) {
                break missingId;
            }

            // The root's own id is not searched among its children; the passed view is cast
            // instead. Because the cast sits here, a root that is not a ConstraintLayout throws
            // ClassCastException before tv_send and tv_tip are looked up.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv_send;
            RTextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; rootView is cast a second time
            // here for the private field, and it is the same object as root.
            return new MdrMomentsDialogReplyBinding((ConstraintLayout) rootView, etText, input,
                    replyAvatar, replyContent, replyContentLayout, replyName, root, tvSend, tvTip);
        }
        // Converts the failed id into its package, type and entry name so the message names the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
