/*
 * Holds the password tips views: fourteen indexed bullet and text views, a title, and the root
 * exposed twice, as getRoot() and as passwordTips. inflate creates the tree from
 * R.layout.view_password_tips and passes its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks up all fifteen children by id in a fixed order and stops at the first
 * missing one with a NullPointerException that names it, so a finished binding has every field
 * set.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

/**
 * Binds seven numbered tips plus a title inside a BelnoliaLayout root.
 */
public final class ViewPasswordTipsBinding implements ViewBinding {
  @NonNull
  private final BelnoliaLayout rootView;

  /**
   * bulletTip0 to bulletTip6 are all found before any tip text, so their ids are checked first.
   */
  @NonNull
  public final ImageView bulletTip0;

  @NonNull
  public final ImageView bulletTip1;

  @NonNull
  public final ImageView bulletTip2;

  @NonNull
  public final ImageView bulletTip3;

  @NonNull
  public final ImageView bulletTip4;

  @NonNull
  public final ImageView bulletTip5;

  @NonNull
  public final ImageView bulletTip6;

  /**
   * Not found by id: bind sets it from the root cast, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final BelnoliaLayout passwordTips;

  @NonNull
  public final TextView txtTip0;

  @NonNull
  public final TextView txtTip1;

  @NonNull
  public final TextView txtTip2;

  @NonNull
  public final TextView txtTip3;

  @NonNull
  public final TextView txtTip4;

  @NonNull
  public final TextView txtTip5;

  @NonNull
  public final TextView txtTip6;

  /**
   * Looked up last of the fifteen children, so it is named in the exception only when every bullet
   * and tip text is present.
   */
  @NonNull
  public final TextView txtTipsTitle;

  private ViewPasswordTipsBinding(@NonNull BelnoliaLayout rootView, @NonNull ImageView bulletTip0,
      @NonNull ImageView bulletTip1, @NonNull ImageView bulletTip2, @NonNull ImageView bulletTip3,
      @NonNull ImageView bulletTip4, @NonNull ImageView bulletTip5, @NonNull ImageView bulletTip6,
      @NonNull BelnoliaLayout passwordTips, @NonNull TextView txtTip0, @NonNull TextView txtTip1,
      @NonNull TextView txtTip2, @NonNull TextView txtTip3, @NonNull TextView txtTip4,
      @NonNull TextView txtTip5, @NonNull TextView txtTip6, @NonNull TextView txtTipsTitle) {
    this.rootView = rootView;
    this.bulletTip0 = bulletTip0;
    this.bulletTip1 = bulletTip1;
    this.bulletTip2 = bulletTip2;
    this.bulletTip3 = bulletTip3;
    this.bulletTip4 = bulletTip4;
    this.bulletTip5 = bulletTip5;
    this.bulletTip6 = bulletTip6;
    this.passwordTips = passwordTips;
    this.txtTip0 = txtTip0;
    this.txtTip1 = txtTip1;
    this.txtTip2 = txtTip2;
    this.txtTip3 = txtTip3;
    this.txtTip4 = txtTip4;
    this.txtTip5 = txtTip5;
    this.txtTip6 = txtTip6;
    this.txtTipsTitle = txtTipsTitle;
  }

  @Override
  @NonNull
  public BelnoliaLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // returning the root itself; attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_password_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id on the view that was not
      // found: if bullet_tip_3 is absent, bullet_tip_0 to 2 succeed, the break leaves id at
      // R.id.bullet_tip_3, and the message names it.
      id = R.id.bullet_tip_0;
      ImageView bulletTip0 = ViewBindings.findChildViewById(rootView, id);
      if (bulletTip0 == null) {
        break missingId;
      }

      id = R.id.bullet_tip_1;
      ImageView bulletTip1 = ViewBindings.findChildViewById(rootView, id);
      if (bulletTip1 == null) {
        break missingId;
      }

      id = R.id.bullet_tip_2;
      ImageView bulletTip2 = ViewBindings.findChildViewById(rootView, id);
      if (bulletTip2 == null) {
        break missingId;
      }

      id = R.id.bullet_tip_3;
      ImageView bulletTip3 = ViewBindings.findChildViewById(rootView, id);
      if (bulletTip3 == null) {
        break missingId;
      }

      id = R.id.bullet_tip_4;
      ImageView bulletTip4 = ViewBindings.findChildViewById(rootView, id);
      if (bulletTip4 == null) {
        break missingId;
      }

      id = R.id.bullet_tip_5;
      ImageView bulletTip5 = ViewBindings.findChildViewById(rootView, id);
      if (bulletTip5 == null) {
        break missingId;
      }

      id = R.id.bullet_tip_6;
      ImageView bulletTip6 = ViewBindings.findChildViewById(rootView, id);
      if (bulletTip6 == null) {
        break missingId;
      }

      // The cast sits between the two lookup groups: with a root that is not a BelnoliaLayout, a
      // missing bullet id is still reported, but a missing text or title id never is, because
      // ClassCastException is thrown here first.
      BelnoliaLayout passwordTips = (BelnoliaLayout) rootView;

      // Past the cast, a failure can only be a missing text view, not a wrong root type.
      id = R.id.txt_tip_0;
      TextView txtTip0 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip0 == null) {
        break missingId;
      }

      id = R.id.txt_tip_1;
      TextView txtTip1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip1 == null) {
        break missingId;
      }

      id = R.id.txt_tip_2;
      TextView txtTip2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip2 == null) {
        break missingId;
      }

      id = R.id.txt_tip_3;
      TextView txtTip3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip3 == null) {
        break missingId;
      }

      id = R.id.txt_tip_4;
      TextView txtTip4 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip4 == null) {
        break missingId;
      }

      id = R.id.txt_tip_5;
      TextView txtTip5 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip5 == null) {
        break missingId;
      }

      id = R.id.txt_tip_6;
      TextView txtTip6 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip6 == null) {
        break missingId;
      }

      id = R.id.txt_tips_title;
      TextView txtTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTipsTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView; this repeat cannot fail, because passwordTips came
      // from the same cast.
      return new ViewPasswordTipsBinding((BelnoliaLayout) rootView, bulletTip0, bulletTip1,
          bulletTip2, bulletTip3, bulletTip4, bulletTip5, bulletTip6, passwordTips, txtTip0,
          txtTip1, txtTip2, txtTip3, txtTip4, txtTip5, txtTip6, txtTipsTitle);
    }
    // getResourceName gives the package:id/entry form of the failed id, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
