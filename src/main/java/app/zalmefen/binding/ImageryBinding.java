/*
 * Inflates or wraps a ConstraintLayout view tree and keeps typed references to four required
 * descendants: one ImageView, two AssetsSVGAImageView instances and one ThinBoldTextView. Both
 * inflate overloads end in bind. bind looks the IDs up in a fixed order and either builds the
 * holder or throws, so a returned instance has every field set.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.text.ThinBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView plate;

    @NonNull
    public final AssetsSVGAImageView imagery;

    @NonNull
    public final AssetsSVGAImageView key;

    @NonNull
    public final ThinBoldTextView eggName;

    private ImageryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView plate, @NonNull AssetsSVGAImageView imagery, @NonNull AssetsSVGAImageView key, @NonNull ThinBoldTextView eggName) {
        this.rootView = rootView;
        this.plate = plate;
        this.imagery = imagery;
        this.key = key;
        this.eggName = eggName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mdr_zalmefen_frag_imagery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageryBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup. When a lookup returns null, control leaves the
        // block with id holding the missing view's ID: if pav_key is absent, the message names
        // pav_key and tv_eggname is never searched.
        missingId: {
            id = R.id.iv_plate;
            ImageView plate = ViewBindings.findChildViewById(rootView, id);
            if (plate != null) {
                id = R.id.pav_imagery;
                AssetsSVGAImageView imagery = ViewBindings.findChildViewById(rootView, id);
                if (imagery != null) {
                    id = R.id.pav_key;
                    AssetsSVGAImageView key = ViewBindings.findChildViewById(rootView, id);
                    if (key != null) {
                        id = R.id.tv_eggname;
                        ThinBoldTextView eggName = ViewBindings.findChildViewById(rootView, id);
                        if (eggName != null) {
                            // The cast requires the root itself to be a ConstraintLayout. The four
                            // views are searched for below it.
                            return new ImageryBinding((ConstraintLayout) rootView, plate, imagery, key, eggName);
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing integer ID into its qualified package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
