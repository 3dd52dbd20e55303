/*
 * Binds the views of the mdr_chat_frag_imagery layout, whose root is a ConstraintLayout holding
 * two AssetsSVGAImageView instances, a plain View, a FrameLayout and an RTextView. Inflation flows
 * through inflateAndAttach into bind, which finds the five children in a fixed order and fails
 * fast on the first one that is absent.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RTextView;

public final class ImageryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AssetsSVGAImageView asiCover;

    @NonNull
    public final AssetsSVGAImageView asiUser;

    /**
     * Typed as plain View, so bind accepts any view class under click_men.
     */
    @NonNull
    public final View clickMen;

    @NonNull
    public final FrameLayout flUser;

    @NonNull
    public final RTextView tvNickname;

    private ImageryBinding(@NonNull ConstraintLayout root, @NonNull AssetsSVGAImageView asiCover, @NonNull AssetsSVGAImageView asiUser, @NonNull View clickMen, @NonNull FrameLayout flUser, @NonNull RTextView tvNickname) {
        this.root = root;
        this.asiCover = asiCover;
        this.asiUser = asiUser;
        this.clickMen = clickMen;
        this.flUser = flUser;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public static ImageryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageryBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attaching, so the returned view is always the
        // layout root; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.mdr_chat_frag_imagery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageryBinding bind(@NonNull View rootView) {
        // The lookups are nested so each runs only after the previous one found its view. id is
        // updated before each lookup, so it names whichever view was missing when control reaches
        // the throw.
        int id = R.id.asi_cover;
        AssetsSVGAImageView asiCover = ViewBindings.findChildViewById(rootView, id);
        if (asiCover != null) {
            id = R.id.asi_user;
            AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
            if (asiUser != null) {
                id = R.id.click_men;
                View clickMen = ViewBindings.findChildViewById(rootView, id);
                if (clickMen != null) {
                    id = R.id.fl_user;
                    FrameLayout flUser = ViewBindings.findChildViewById(rootView, id);
                    if (flUser != null) {
                        id = R.id.tv_nickname;
                        RTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                        if (tvNickname != null) {
                            // The root is cast without a check; a root that is not a
                            // ConstraintLayout raises ClassCastException here, after all five
                            // children were found.
                            return new ImageryBinding((ConstraintLayout) rootView, asiCover, asiUser,
                                    clickMen, flUser, tvNickname);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
