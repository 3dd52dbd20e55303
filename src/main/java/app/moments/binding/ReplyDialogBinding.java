/*
 * Binds the reply dialog layout to its input box, send button, tip text and quoted reply views,
 * including avatar, name and content. inflate loads the layout and forwards its root to bind. bind
 * resolves each required child by ID and uses the root itself for rootLayout2. It then builds the
 * binding, or throws a NullPointerException naming the first ID it could not find.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.moments.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReplyDialogBinding implements ViewBinding {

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
     * Same object as rootView. bind fills it with the root cast to ConstraintLayout, not with a
     * child lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout2;

    @NonNull
    public final RTextView tvSend;

    @NonNull
    public final TextView tvTip;

    private ReplyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull REditText etText,
                               @NonNull ConstraintLayout input, @NonNull CircleImageView replyAvatar,
                               @NonNull AppCompatTextView replyContent,
                               @NonNull ConstraintLayout replyContentLayout, @NonNull TextView replyName,
                               @NonNull ConstraintLayout rootLayout2, @NonNull RTextView tvSend,
                               @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.etText = etText;
        this.input = input;
        this.replyAvatar = replyAvatar;
        this.replyContent = replyContent;
        this.replyContentLayout = replyContentLayout;
        this.replyName = replyName;
        this.rootLayout2 = rootLayout2;
        this.tvSend = tvSend;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ReplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the root wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens explicitly afterwards, so parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.mdr_moments_dialog_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ReplyDialogBinding.bind(root);
    }

    @NonNull
    public static ReplyDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and the first null breaks out of this block with its
        // ID left in id.
        missingId:
        {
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

            // This step does not change id. A failure in the next lookup therefore still reports
            // the correct missing ID. It throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;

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

            // rootView and rootLayout2 both receive the same cast root.
            return new ReplyDialogBinding((ConstraintLayout) rootView, etText, input, replyAvatar,
                    replyContent, replyContentLayout, replyName, rootLayout2, tvSend, tvTip);
        }
        // Converts the failing ID into its resource name for the message, then throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
