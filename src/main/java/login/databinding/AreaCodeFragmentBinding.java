/*
 * Binds the mdr_login_frag_area_code layout: a ConstraintLayout root with five required children,
 * namely a back image, a RecyclerView and three text views. inflate never attaches through the
 * inflater and hands the root to bind. bind looks up each child by ID and throws if one is
 * missing, so a returned binding has every field non-null.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetia.xindao.login.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AreaCodeFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final RecyclerView areaList;

    @NonNull
    public final TextView selectedContent;

    @NonNull
    public final TextView selectedTitle;

    @NonNull
    public final TextView titleText;

    private AreaCodeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
                                    @NonNull RecyclerView areaList, @NonNull TextView selectedContent,
                                    @NonNull TextView selectedTitle, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.areaList = areaList;
        this.selectedContent = selectedContent;
        this.selectedTitle = selectedTitle;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AreaCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AreaCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root. A parent only
        // contributes layout params here, unless attachToParent asks for the addView below.
        View root = inflater.inflate(R.layout.mdr_login_frag_area_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AreaCodeFragmentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. On a miss the labeled block is exited and the message
        // is built from id. The report therefore names the first missing view in the order
        // iv_back, tv_area_list, tv_selected_content, tv_selected_title, tv_title.
        int id;
        missingId:
        {
            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.tv_area_list;
            // The RecyclerView is found under R.id.tv_area_list. The declared type is checked when
            // the result is assigned, so a view of another class under that ID throws
            // ClassCastException instead of reaching the break.
            RecyclerView areaList = ViewBindings.findChildViewById(rootView, id);
            if (areaList == null) {
                break missingId;
            }

            id = R.id.tv_selected_content;
            TextView selectedContent = ViewBindings.findChildViewById(rootView, id);
            if (selectedContent == null) {
                break missingId;
            }

            id = R.id.tv_selected_title;
            TextView selectedTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectedTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a different root type fails with
            // ClassCastException only after every child was found.
            return new AreaCodeFragmentBinding((ConstraintLayout) rootView, backImage, areaList,
                    selectedContent, selectedTitle, titleText);
        }
        // Reached only through a break. The int ID is turned into its resource name so that the
        // exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
