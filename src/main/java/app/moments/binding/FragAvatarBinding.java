/*
 * Binds the avatar fragment layout, a circular image and a nickname text, to final fields. inflate
 * loads the layout and forwards its root to bind. bind finds both children by ID and builds the
 * binding through the private constructor. If either child is missing, bind throws a
 * NullPointerException that names the missing resource.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.moments.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAvatarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView civAvatar;

    @NonNull
    public final TextView tvNickname;

    private FragAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView civAvatar,
                              @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public static FragAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Attaching is done separately below, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.mdr_moments_frag_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragAvatarBinding.bind(root);
    }

    @NonNull
    public static FragAvatarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block records in id the first lookup that returns null, then breaks out. The
        // code after the block reports that ID.
        missingId:
        {
            id = R.id.civ_avatar;
            CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragAvatarBinding((ConstraintLayout) rootView, civAvatar, tvNickname);
        }
        // Builds the error text from the resource name of the ID that failed, not from its raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
