/*
 * Binds the mdr_login_frag_imagery layout to a FrameLayout root and twelve public views. Eleven of
 * them are children found by ID; the twelfth, contentLayout, is the root itself. inflate produces
 * the tree without attaching it through the inflater and calls bind, which checks each child ID in
 * order and throws for the first one absent. A returned binding holds non-null references to a
 * background image, confirm button, nickname input, back image, scroll view, soft-input layout,
 * three text views, a spacer view and a ViewPager2.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.xindao.feature.views.widgets.SoftInputConstraintLayout;
import com.quanetia.xindao.login.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageryFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText nicknameInput;

    /**
     * Refers to the same FrameLayout as rootView, so getRoot and this field return one object.
     */
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SoftInputConstraintLayout softInputLayout;

    @NonNull
    public final AppCompatTextView descText;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed as plain View, so whatever class sits under R.id.v_space is accepted.
     */
    @NonNull
    public final View spaceView;

    @NonNull
    public final ViewPager2 imageryPager;

    private ImageryFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
                                   @NonNull Button confirmButton, @NonNull EditText nicknameInput,
                                   @NonNull FrameLayout contentLayout, @NonNull ImageView backImage,
                                   @NonNull ScrollView scrollView,
                                   @NonNull SoftInputConstraintLayout softInputLayout,
                                   @NonNull AppCompatTextView descText, @NonNull TextView tipsText,
                                   @NonNull AppCompatTextView titleText, @NonNull View spaceView,
                                   @NonNull ViewPager2 imageryPager) {
        this.rootView = rootView;
        this.background = background;
        this.confirmButton = confirmButton;
        this.nicknameInput = nicknameInput;
        this.contentLayout = contentLayout;
        this.backImage = backImage;
        this.scrollView = scrollView;
        this.softInputLayout = softInputLayout;
        this.descText = descText;
        this.tipsText = tipsText;
        this.titleText = titleText;
        this.spaceView = spaceView;
        this.imageryPager = imageryPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageryFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root even when a parent is given.
        // The parent only supplies layout params here.
        View root = inflater.inflate(R.layout.mdr_login_frag_imagery, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageryFragmentBinding bind(@NonNull View rootView) {
        // id is set before every lookup so that, after a break, the error path knows which ID
        // failed.
        int id;
        missingId:
        {
            id = R.id.bg;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.et_nickname;
            EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
            if (nicknameInput == null) {
                break missingId;
            }

            // There is no lookup and no break here: the root is cast directly. This step cannot
            // report a missing view and can only fail with ClassCastException when the root isn't
            // a FrameLayout.
            FrameLayout contentLayout = (FrameLayout) rootView;

            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.softinput;
            // The custom layout type is checked on assignment, so a different class under
            // R.id.softinput throws ClassCastException instead of reaching the break.
            SoftInputConstraintLayout softInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (softInputLayout == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            // descText and titleText are declared as AppCompatTextView, while tipsText is a plain
            // TextView. Views under tv_desc and tv_title must therefore be AppCompatTextView
            // instances.
            AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_space;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.vp_imagery;
            // This is the last lookup. When every earlier one passed, vp_imagery is the name a
            // miss reports.
            ViewPager2 imageryPager = ViewBindings.findChildViewById(rootView, id);
            if (imageryPager == null) {
                break missingId;
            }

            // The root is cast again for the private root field. It is the same object already
            // held as contentLayout.
            return new ImageryFragmentBinding((FrameLayout) rootView, background, confirmButton,
                    nicknameInput, contentLayout, backImage, scrollView, softInputLayout, descText,
                    tipsText, titleText, spaceView, imageryPager);
        }
        // getResourceName turns the failing int ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
