/*
 * Binds seven required child views of the layout it inflates, including a LipVerShowAnimLayout, a
 * NestedScrollView, a bottom Space and three text views. inflate builds the layout and passes the
 * root to bind, which looks the children up in order and throws a NullPointerException naming the
 * first missing id; the root is kept as a ConstraintLayout.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;

public final class StartalkResultMoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LipVerShowAnimLayout lsaContent;

  @NonNull
  public final NestedScrollView sclContent;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * A plain TextView, unlike tvContent and tvTitle, which are AppCompatTextView.
   */
  @NonNull
  public final TextView tvMood;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ImageView vBack;

  private StartalkResultMoodBinding(@NonNull ConstraintLayout root,
      @NonNull LipVerShowAnimLayout lsaContent, @NonNull NestedScrollView sclContent,
      @NonNull Space spaceBottom, @NonNull AppCompatTextView tvContent, @NonNull TextView tvMood,
      @NonNull AppCompatTextView tvTitle, @NonNull ImageView vBack) {
    this.root = root;
    this.lsaContent = lsaContent;
    this.sclContent = sclContent;
    this.spaceBottom = spaceBottom;
    this.tvContent = tvContent;
    this.tvMood = tvMood;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StartalkResultMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartalkResultMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false for the inflater; the addView below handles it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_result_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartalkResultMoodBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    // id always holds the id just looked up, so a break leaves the missing one: with tv_mood
    // absent, the four earlier lookups passed and the message names tv_mood.
    missingId: {
      id = R.id.lsa_content;
      // findChildViewById searches beneath rootView and casts its result on assignment; a wrong
      // view class throws ClassCastException instead of breaking.
      LipVerShowAnimLayout lsaContent = ViewBindings.findChildViewById(rootView, id);
      if (lsaContent == null) {
        break missingId;
      }

      id = R.id.scl_content;
      NestedScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_mood;
      TextView tvMood = ViewBindings.findChildViewById(rootView, id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // Only reached after all seven lookups; a rootView that is not a ConstraintLayout fails this
      // cast.
      return new StartalkResultMoodBinding((ConstraintLayout) rootView, lsaContent, sclContent,
          spaceBottom, tvContent, tvMood, tvTitle, vBack);
    }
    // Only a break leads here; getResourceName converts the int id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
