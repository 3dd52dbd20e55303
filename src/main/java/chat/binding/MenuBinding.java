/*
 * Holds references to the views of the mdr_chat_frag_menu layout: a ConstraintLayout root with
 * back and setting ImageViews, a music RFrameLayout and a separate music ImageView. bind looks
 * these up in a fixed order and constructs the binding only if every one is found; otherwise it
 * throws with the missing id's name.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.ruffian.library.widget.RFrameLayout;

public final class MenuBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView backButton;

    /**
     * musicButton is a layout container, while musicIcon is a separate view found by its own id,
     * iv_music; bind does not relate the two.
     */
    @NonNull
    public final RFrameLayout musicButton;

    @NonNull
    public final ImageView settingButton;

    @NonNull
    public final ImageView musicIcon;

    private MenuBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
            @NonNull RFrameLayout musicButton, @NonNull ImageView settingButton, @NonNull ImageView musicIcon) {
        this.root = root;
        this.backButton = backButton;
        this.musicButton = musicButton;
        this.settingButton = settingButton;
        this.musicIcon = musicIcon;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static MenuBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The returned root is the inflated layout itself. If attachToParent is true it is then
        // added to parent, which must not be null in that case.
        View root = inflater.inflate(R.layout.mdr_chat_frag_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBinding bind(@NonNull View rootView) {
        // Lookup order is btn_back, btn_music, btn_setting, iv_music. A null at any step skips the
        // rest and leaves id at the failed one for the message below.
        int id = R.id.btn_back;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.btn_music;
            RFrameLayout musicButton = ViewBindings.findChildViewById(rootView, id);
            if (musicButton != null) {
                id = R.id.btn_setting;
                ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
                if (settingButton != null) {
                    id = R.id.iv_music;
                    ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
                    if (musicIcon != null) {
                        return new MenuBinding((ConstraintLayout) rootView, backButton, musicButton,
                                settingButton, musicIcon);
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
