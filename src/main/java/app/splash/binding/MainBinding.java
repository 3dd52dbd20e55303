/*
 * Binds the mdr_splash_frag_main layout, whose ConstraintLayout root doubles as the splashLayout
 * field beside two required image views. inflate creates the layout and passes the root to bind,
 * which casts it, looks up iv_splash and iv_text, and throws naming the first one missing.
 */
package app.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.AutoFixedImageView;
import com.quanetia.xindao.splash.R;

public final class MainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The same object as rootLayout: bind passes the root for both constructor arguments, so
     * changes through either reference affect one view.
     */
    @NonNull
    public final ConstraintLayout splashLayout;

    @NonNull
    public final AutoFixedImageView splashImage;

    @NonNull
    public final ImageView textImage;

    private MainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout splashLayout,
            @NonNull AutoFixedImageView splashImage, @NonNull ImageView textImage) {
        this.rootLayout = rootView;
        this.splashLayout = splashLayout;
        this.splashImage = splashImage;
        this.textImage = textImage;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the code below, so the parent only supplies layout parameters;
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.mdr_splash_frag_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a non-ConstraintLayout root throws
            // ClassCastException even when both image views exist.
            ConstraintLayout splashLayout = (ConstraintLayout) rootView;
            // Only the two children are looked up by id; the splash layout needs no lookup because
            // it is the root itself.
            id = R.id.iv_splash;
            AutoFixedImageView splashImage = ViewBindings.findChildViewById(rootView, id);
            if (splashImage != null) {
                id = R.id.iv_text;
                ImageView textImage = ViewBindings.findChildViewById(rootView, id);
                if (textImage != null) {
                    return new MainBinding(splashLayout, splashLayout, splashImage, textImage);
                }
            }
            break missingId;
        }
        // Example: if iv_splash is found but iv_text is not, id holds R.id.iv_text here and its
        // full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
