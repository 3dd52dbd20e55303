/*
 * Wraps R.layout.mdr_moments_item_detail_pic, whose root view is itself the only bound view, an
 * MdrPictureView. inflate creates it, and bind casts the root without searching for any children.
 */
package app.moments.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.xindao.picview.MdrPictureView;

public final class ItemDetailPicBinding implements ViewBinding {
    @NonNull
    private final MdrPictureView root;

    @NonNull
    public final MdrPictureView picture;

    private ItemDetailPicBinding(@NonNull MdrPictureView root, @NonNull MdrPictureView picture) {
        this.root = root;
        this.picture = picture;
    }

    @Override
    @NonNull
    public MdrPictureView getRoot() {
        return root;
    }

    @NonNull
    public static ItemDetailPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailPicBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_moments_item_detail_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailPicBinding bind(@NonNull View rootView) {
        // No id lookup can fail on this path. A non-null root of another class throws
        // ClassCastException at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        MdrPictureView picture = (MdrPictureView) rootView;

        // root and picture are the same object, so getRoot() and picture are interchangeable.
        return new ItemDetailPicBinding((MdrPictureView) rootView, picture);
    }
}
