/*
 * Binds the item_game layout, a MaterialCardView root holding a logo image and four text views,
 * into one object with a typed field per view. Inflating goes through bind, which finds each child
 * by id and throws naming the first one absent. A binding that gets constructed therefore always
 * has all five views.
 */
package com.weldadex.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldadex.affiliate.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemGameBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees it is a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemGameBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvBonus, @NonNull TextView tvCategory, @NonNull TextView tvName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvBonus = tvBonus;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the card is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so bind always receives the card itself. With
    // attachToParent true the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Lookups run from ivLogo to tvStatus, and the first null breaks to the throw with id naming
    // that view.
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Runs only when all five views were found. A root that is not a MaterialCardView makes this
      // cast throw ClassCastException.
      return new ItemGameBinding((MaterialCardView) rootView, ivLogo, tvBonus, tvCategory, tvName,
          tvStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
