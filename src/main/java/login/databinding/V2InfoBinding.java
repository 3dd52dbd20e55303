/*
 * Gives typed access to the views of the info layout. These are a background image, a confirm
 * button, male and female images with check marks and labels, a date text and a title. inflate
 * loads the layout and passes its root to bind, which resolves ten children by id in field order
 * and throws a NullPointerException naming the first one missing. The root also fills flRoot, so
 * getRoot() and flRoot return the same FrameLayout.
 */
package login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanetia.xindao.login.R;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class V2InfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bg;

    /**
     * A plain Button here, so the view at btn_confirm must be a Button subclass or bind throws
     * ClassCastException.
     */
    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivCheckFemale;

    @NonNull
    public final ImageView ivCheckMale;

    @NonNull
    public final ImageView ivFemale;

    @NonNull
    public final ImageView ivMale;

    /**
     * Filled from the constructor parameter frameRoot, which bind sets to the root view itself
     * rather than a looked-up child.
     */
    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final RTextView tvDate;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvMale;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Receives the root twice, as rootView and frameRoot. It checks nothing and relies on bind
     * having resolved every view.
     */
    private V2InfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg, @NonNull Button btnConfirm,
                          @NonNull ImageView ivCheckFemale, @NonNull ImageView ivCheckMale,
                          @NonNull ImageView ivFemale, @NonNull ImageView ivMale,
                          @NonNull FrameLayout frameRoot, @NonNull RTextView tvDate,
                          @NonNull TextView tvFemale, @NonNull TextView tvMale,
                          @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnConfirm = btnConfirm;
        this.ivCheckFemale = ivCheckFemale;
        this.ivCheckMale = ivCheckMale;
        this.ivFemale = ivFemale;
        this.ivMale = ivMale;
        this.flRoot = frameRoot;
        this.tvDate = tvDate;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V2InfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root stays detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V2InfoBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the addView below attaches by hand and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mdr_login_frag_v2_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V2InfoBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing breaks out with its id.
        int id;
        // A break skips the return and reaches the throw after the block with id set to the
        // missing view.
        missingId: {
            // With bg and tv_title both absent, only bg is reported.
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_check_female;
            ImageView ivCheckFemale = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckFemale == null) {
                break missingId;
            }

            id = R.id.iv_check_male;
            ImageView ivCheckMale = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckMale == null) {
                break missingId;
            }

            id = R.id.iv_female;
            ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
            if (ivFemale == null) {
                break missingId;
            }

            id = R.id.iv_male;
            ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
            if (ivMale == null) {
                break missingId;
            }

            // Cast after six lookups, so a view missing among those six is reported before a root
            // of the wrong type would throw ClassCastException here.
            FrameLayout frameRoot = (FrameLayout) rootView;

            id = R.id.tv_date;
            RTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_female;
            TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
            if (tvFemale == null) {
                break missingId;
            }

            id = R.id.tv_male;
            TextView tvMale = ViewBindings.findChildViewById(rootView, id);
            if (tvMale == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast again for rootView; the earlier cast has already ensured this
            // succeeds.
            return new V2InfoBinding((FrameLayout) rootView, bg, btnConfirm, ivCheckFemale, ivCheckMale,
                    ivFemale, ivMale, frameRoot, tvDate, tvFemale, tvMale, tvTitle);
        }
        // getResourceName converts the failing id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
