/*
 * Binds the sentence fragment layout, whose root is a LipShowAnimLayout holding a save label, a
 * header image and a question text found by ID. inflate builds the tree, attaches it to parent
 * only on request, and passes the root to bind. bind stores the root twice, as rootLayout and as
 * lipLayout, and throws a NullPointerException naming the first child ID it cannot find.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

public final class SentenceFragBinding implements ViewBinding {

    @NonNull
    private final LipShowAnimLayout rootLayout;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final ImageView ivHeader;

    /**
     * This is not looked up by ID: bind stores the root here, so it is the same view that getRoot
     * returns.
     */
    @NonNull
    public final LipShowAnimLayout lipLayout;

    @NonNull
    public final ThinBoldTextView tvQuestion;

    private SentenceFragBinding(@NonNull LipShowAnimLayout rootView, @NonNull TextView btnSave,
            @NonNull ImageView ivHeader, @NonNull LipShowAnimLayout lipLayout,
            @NonNull ThinBoldTextView tvQuestion) {
        this.rootLayout = rootView;
        this.btnSave = btnSave;
        this.ivHeader = ivHeader;
        this.lipLayout = lipLayout;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public LipShowAnimLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SentenceFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SentenceFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams only; attaching by hand keeps the returned root the
        // LipShowAnimLayout that bind casts, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.mdr_bratatro_frag_sentence, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SentenceFragBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // id is written before each lookup, so a break reports the first missing view. If btn_save
        // is found and iv_header is not, the message names iv_header, and tv_question is never
        // searched.
        missingId: {
            id = R.id.btn_save;
            TextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            // The root is reused without a lookup and id is not changed. A root that is not a
            // LipShowAnimLayout throws ClassCastException here, not the missing-view exception.
            LipShowAnimLayout lipLayout = (LipShowAnimLayout) rootView;

            id = R.id.tv_question;
            ThinBoldTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            return new SentenceFragBinding((LipShowAnimLayout) rootView, btnSave, ivHeader,
                    lipLayout, tvQuestion);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, and it throws
        // Resources.NotFoundException for an ID these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
