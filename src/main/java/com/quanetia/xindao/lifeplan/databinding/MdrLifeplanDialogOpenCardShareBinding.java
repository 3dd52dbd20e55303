/*
 * Binds the mdr_lifeplan_dialog_open_card_share layout: a ViewPager2, a FragmentContainerView, a
 * close image and a title text. bind checks the four ids in the order cardFrag, frag_share,
 * ivClose, titleTv. It throws a NullPointerException naming the first id it cannot find. Both
 * inflate overloads run through bind, so every returned binding has all four references set.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanDialogOpenCardShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 cardFrag;

    @NonNull
    public final FragmentContainerView fragShare;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView titleTv;

    private MdrLifeplanDialogOpenCardShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 cardFrag, @NonNull FragmentContainerView fragShare,
            @NonNull ImageView ivClose, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cardFrag = cardFrag;
        this.fragShare = fragShare;
        this.ivClose = ivClose;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MdrLifeplanDialogOpenCardShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdrLifeplanDialogOpenCardShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout root, not parent, is returned; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.mdr_lifeplan_dialog_open_card_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdrLifeplanDialogOpenCardShareBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Example: if frag_share and titleTv are both missing, the frag_share check breaks first,
        // so the error names frag_share and titleTv is never looked up.
        missingId: {
            id = R.id.cardFrag;
            ViewPager2 cardFrag = ViewBindings.findChildViewById(rootView, id);
            if (cardFrag == null) {
                break missingId;
            }

            id = R.id.frag_share;
            FragmentContainerView fragShare = ViewBindings.findChildViewById(rootView, id);
            if (fragShare == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, and a view of another
            // class there throws a ClassCastException.
            return new MdrLifeplanDialogOpenCardShareBinding((ConstraintLayout) rootView, cardFrag,
                    fragShare, ivClose, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
