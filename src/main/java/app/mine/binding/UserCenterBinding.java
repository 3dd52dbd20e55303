/*
 * Binds the mdr_mine_act_center layout to typed fields for settings and back icons, a circular
 * avatar, a menu fragment container, a header image, age and nickname texts, and a unique view
 * with its text. inflate creates the layout and bind checks the nine IDs in order, throwing on the
 * first absent one, so a built binding holds all nine views.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.moodtalker.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FragmentContainerView menu;

  @NonNull
  public final ImageView header;

  @NonNull
  public final AppCompatTextView age;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView back;

  /**
   * unique is the ll_unique view typed as plain View, while uniqueText is the separate tv_unique
   * text in the same layout.
   */
  @NonNull
  public final View unique;

  @NonNull
  public final TextView uniqueText;

  /**
   * The order of the assignments does not matter; all fields are final and each is set exactly
   * once here.
   */
  private UserCenterBinding(@NonNull ConstraintLayout root, @NonNull ImageView settingButton,
      @NonNull CircleImageView avatar, @NonNull FragmentContainerView menu, @NonNull ImageView header,
      @NonNull AppCompatTextView age, @NonNull TextView nickname, @NonNull ImageView back, @NonNull View unique, @NonNull TextView uniqueText) {
    this.uniqueText = uniqueText;
    this.unique = unique;
    this.back = back;
    this.root = root;
    this.settingButton = settingButton;
    this.avatar = avatar;
    this.menu = menu;
    this.header = header;
    this.age = age;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false returns the layout root itself; with attach true, inflate would return the
    // parent and the cast in bind would be on the wrong view.
    View root = inflater.inflate(R.layout.mdr_mine_act_center, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the error.
    int id;
    // Lookups follow the order btn_setting, civ_avatar, frag_menu, iv_header, tv_age, tv_nickname,
    // btn_back, ll_unique, tv_unique; for example, a layout lacking both btn_back and tv_unique
    // reports btn_back.
    missingId: {
      id = R.id.btn_setting;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.frag_menu;
      FragmentContainerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_age;
      AppCompatTextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_unique;

      // Any view type is accepted here, since the field is a plain View.
      View unique = ViewBindings.findChildViewById(rootView, id);

      if (unique == null) {

        break missingId;

      }


      id = R.id.tv_unique;


      TextView uniqueText = ViewBindings.findChildViewById(rootView, id);


      if (uniqueText == null) {


        break missingId;


      }



      // Reached only after all nine lookups succeed; the root cast expects a ConstraintLayout.
      return new UserCenterBinding((ConstraintLayout) rootView, settingButton, avatar, menu, header,
          age, nickname, back, unique, uniqueText);
    }
    // The error names the resource entry of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
