/*
 * Gives typed access to six views of the recommend-item layout once they sit inside a
 * caller-supplied container. inflate adds the layout to parent and then runs bind on parent
 * itself, so the binding's root is that container, not a newly created view. bind searches for
 * each required ID in turn and throws with the resource name of the first one it cannot find.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class RecommendItemBinding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view was given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnJump;

  @NonNull
  public final RImageView ivCover;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final RConstraintLayout llContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private RecommendItemBinding(@NonNull View rootView, @NonNull ImageView btnJump,
      @NonNull RImageView ivCover, @NonNull ImageView ivMood, @NonNull RConstraintLayout llContent,
      @NonNull TextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.ivCover = ivCover;
    this.ivMood = ivMood;
    this.llContent = llContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming the parameter, since @NonNull alone does not stop a null
    // argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so the
    // result is not kept.
    inflater.inflate(R.layout.mdr_travel_part_recommend, parent);
    // findChildViewById searches the whole container, including any views it held before, so IDs
    // must be distinct within parent.
    return bind(parent);
  }

  @NonNull
  public static RecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, which after a break is the one that was missing.
    missingId: {
      id = R.id.btn_jump;
      ImageView btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new RecommendItemBinding(rootView, btnJump, ivCover, ivMood,
          llContent, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
