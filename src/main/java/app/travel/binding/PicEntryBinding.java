/*
 * Binds the mdr_travel_frag_pic_entry layout, a FrameLayout root holding one ImageView with id
 * iv_pic. bind casts the root once and stores it as both rootView and picRoot. It then requires
 * iv_pic to be a child and throws a NullPointerException naming iv_pic when it is absent.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;

public final class PicEntryBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout picRoot;
    @NonNull
    public final ImageView ivPic;

    private PicEntryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout picRoot, @NonNull ImageView ivPic) {
        this.rootView = rootView;
        this.picRoot = picRoot;
        this.ivPic = ivPic;
    }

    @NonNull
    public static PicEntryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PicEntryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true with a null viewGroup throws NullPointerException at addView. A
        // given parent only supplies layout params during inflation until the explicit add.
        View root = layoutInflater.inflate(R.layout.mdr_travel_frag_pic_entry, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PicEntryBinding bind(@NonNull View view) {
        FrameLayout picRoot = (FrameLayout) view;
        int id = R.id.iv_pic;
        // findChildViewById returns null when no child has the id, which leads to the throw below
        // rather than to the constructor.
        ImageView ivPic = ViewBindings.findChildViewById(view, id);
        if (ivPic != null) {
            return new PicEntryBinding(picRoot, picRoot, ivPic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
