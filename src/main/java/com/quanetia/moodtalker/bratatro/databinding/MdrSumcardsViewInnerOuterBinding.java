/*
 * Binds the fourteen views of the mdr_sumcards_view_inner_outer layout into final, typed fields.
 * The views form two groups of seven with matching types: an inner group and a surface group, each
 * with content text, two dots, a line, a title and two title images. inflate adds the layout's
 * views to the caller's parent and then calls bind on that parent. bind checks every required ID
 * in order and throws on the first one it cannot find, so callers get either a complete binding or
 * an exception naming the missing view.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;

public final class MdrSumcardsViewInnerOuterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each field is assigned once in the constructor and is never null, because bind refuses to
   * build the binding while any lookup fails.
   */
  @NonNull
  public final ThinBoldTextView innerContent;

  @NonNull
  public final ImageView innerDotLeft;

  @NonNull
  public final ImageView innerDotRight;

  @NonNull
  public final ImageView innerLine;

  @NonNull
  public final TextView innerTitle;

  @NonNull
  public final ImageView innerTitleLeft;

  @NonNull
  public final ImageView innerTitleRight;

  @NonNull
  public final ThinBoldTextView surfaceContent;

  @NonNull
  public final ImageView surfaceDotLeft;

  @NonNull
  public final ImageView surfaceDotRight;

  @NonNull
  public final ImageView surfaceLine;

  @NonNull
  public final TextView surfaceTitle;

  @NonNull
  public final ImageView surfaceTitleLeft;

  @NonNull
  public final ImageView surfaceTitleRight;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which guarantee that
   * every argument was found.
   */
  private MdrSumcardsViewInnerOuterBinding(@NonNull View rootView,
      @NonNull ThinBoldTextView innerContent, @NonNull ImageView innerDotLeft,
      @NonNull ImageView innerDotRight, @NonNull ImageView innerLine, @NonNull TextView innerTitle,
      @NonNull ImageView innerTitleLeft, @NonNull ImageView innerTitleRight,
      @NonNull ThinBoldTextView surfaceContent, @NonNull ImageView surfaceDotLeft,
      @NonNull ImageView surfaceDotRight, @NonNull ImageView surfaceLine,
      @NonNull TextView surfaceTitle, @NonNull ImageView surfaceTitleLeft,
      @NonNull ImageView surfaceTitleRight) {
    this.rootView = rootView;
    this.innerContent = innerContent;
    this.innerDotLeft = innerDotLeft;
    this.innerDotRight = innerDotRight;
    this.innerLine = innerLine;
    this.innerTitle = innerTitle;
    this.innerTitleLeft = innerTitleLeft;
    this.innerTitleRight = innerTitleRight;
    this.surfaceContent = surfaceContent;
    this.surfaceDotLeft = surfaceDotLeft;
    this.surfaceDotRight = surfaceDotRight;
    this.surfaceLine = surfaceLine;
    this.surfaceTitle = surfaceTitle;
    this.surfaceTitleLeft = surfaceTitleLeft;
    this.surfaceTitleRight = surfaceTitleRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewInnerOuterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it, since the annotation alone does not
    // stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent makes the inflater attach the new views to it, which is why bind
    // below searches parent rather than a returned view.
    inflater.inflate(R.layout.mdr_sumcards_view_inner_outer, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewInnerOuterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for every failed lookup; id always holds the ID being
    // checked, so the code after the block knows which one was missing.
    missingId: {
      id = R.id.innerContent;
      // findChildViewById is generic, so its result is cast to ThinBoldTextView here; a view with
      // this ID of another class would fail with ClassCastException, not with the missing-view
      // message.
      ThinBoldTextView innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.innerDotLeft;
      ImageView innerDotLeft = ViewBindings.findChildViewById(rootView, id);
      if (innerDotLeft == null) {
        break missingId;
      }

      id = R.id.innerDotRight;
      ImageView innerDotRight = ViewBindings.findChildViewById(rootView, id);
      if (innerDotRight == null) {
        break missingId;
      }

      id = R.id.innerLine;
      ImageView innerLine = ViewBindings.findChildViewById(rootView, id);
      if (innerLine == null) {
        break missingId;
      }

      id = R.id.innerTitle;
      TextView innerTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerTitle == null) {
        break missingId;
      }

      id = R.id.innerTitleLeft;
      ImageView innerTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (innerTitleLeft == null) {
        break missingId;
      }

      id = R.id.innerTitleRight;
      ImageView innerTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (innerTitleRight == null) {
        break missingId;
      }

      // The inner group is checked in full before the surface group, so when views from both
      // groups are absent the exception names an inner one.
      id = R.id.surfaceContent;
      ThinBoldTextView surfaceContent = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContent == null) {
        break missingId;
      }

      id = R.id.surfaceDotLeft;
      ImageView surfaceDotLeft = ViewBindings.findChildViewById(rootView, id);
      if (surfaceDotLeft == null) {
        break missingId;
      }

      id = R.id.surfaceDotRight;
      ImageView surfaceDotRight = ViewBindings.findChildViewById(rootView, id);
      if (surfaceDotRight == null) {
        break missingId;
      }

      id = R.id.surfaceLine;
      ImageView surfaceLine = ViewBindings.findChildViewById(rootView, id);
      if (surfaceLine == null) {
        break missingId;
      }

      id = R.id.surfaceTitle;
      TextView surfaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (surfaceTitle == null) {
        break missingId;
      }

      id = R.id.surfaceTitleLeft;
      ImageView surfaceTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (surfaceTitleLeft == null) {
        break missingId;
      }

      id = R.id.surfaceTitleRight;
      ImageView surfaceTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (surfaceTitleRight == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups returned a view.
      return new MdrSumcardsViewInnerOuterBinding(rootView, innerContent, innerDotLeft,
          innerDotRight, innerLine, innerTitle, innerTitleLeft, innerTitleRight, surfaceContent,
          surfaceDotLeft, surfaceDotRight, surfaceLine, surfaceTitle, surfaceTitleLeft,
          surfaceTitleRight);
    }
    // getResourceName turns the numeric ID into a name such as package:id/surfaceLine, so the
    // exception text shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
