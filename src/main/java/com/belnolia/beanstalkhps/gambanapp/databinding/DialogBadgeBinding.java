/*
 * Typed access to the badge dialog: a DialogLayout root with a close image, a badge image, an
 * unlocked-state row, a tick toggle and six text views for title, description, earned-on, locked
 * and unlocked state labels and encouragement. inflate creates the layout and calls bind, which
 * looks up all ten children in a fixed order and builds the binding only when each one is found.
 * The first absent id stops the search and is reported in a NullPointerException, so a change to
 * any of these ids in the layout must be matched here.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.icon.TickToggle;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogBadgeBinding implements ViewBinding {
  /**
   * The dialog's root view, returned by getRoot.
   */
  @NonNull
  private final DialogLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final LinearLayout llBadgeUnlocked;

  @NonNull
  public final TickToggle ttBadgeState;

  @NonNull
  public final TextView tvBadgeDescription;

  @NonNull
  public final TextView tvBadgeEarnedOn;

  @NonNull
  public final TextView tvBadgeStateLocked;

  @NonNull
  public final TextView tvBadgeStateUnlocked;

  @NonNull
  public final TextView tvBadgeTitle;

  @NonNull
  public final TextView tvEncouragement;

  private DialogBadgeBinding(@NonNull DialogLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView ivBadge, @NonNull LinearLayout llBadgeUnlocked,
      @NonNull TickToggle ttBadgeState, @NonNull TextView tvBadgeDescription,
      @NonNull TextView tvBadgeEarnedOn, @NonNull TextView tvBadgeStateLocked,
      @NonNull TextView tvBadgeStateUnlocked, @NonNull TextView tvBadgeTitle,
      @NonNull TextView tvEncouragement) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivBadge = ivBadge;
    this.llBadgeUnlocked = llBadgeUnlocked;
    this.ttBadgeState = ttBadgeState;
    this.tvBadgeDescription = tvBadgeDescription;
    this.tvBadgeEarnedOn = tvBadgeEarnedOn;
    this.tvBadgeStateLocked = tvBadgeStateLocked;
    this.tvBadgeStateUnlocked = tvBadgeStateUnlocked;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvEncouragement = tvEncouragement;
  }

  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attaching happens below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup and left untouched by a break, so it always names the view
    // that was not found; a missing tv_encouragement is only detected after the nine lookups
    // before it succeed.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ll_badge_unlocked;
      LinearLayout llBadgeUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (llBadgeUnlocked == null) {
        break missingId;
      }

      id = R.id.tt_badge_state;
      TickToggle ttBadgeState = ViewBindings.findChildViewById(rootView, id);
      if (ttBadgeState == null) {
        break missingId;
      }

      id = R.id.tv_badge_description;
      TextView tvBadgeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDescription == null) {
        break missingId;
      }

      id = R.id.tv_badge_earned_on;
      TextView tvBadgeEarnedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeEarnedOn == null) {
        break missingId;
      }

      id = R.id.tv_badge_state_locked;
      TextView tvBadgeStateLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeStateLocked == null) {
        break missingId;
      }

      id = R.id.tv_badge_state_unlocked;
      TextView tvBadgeStateUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeStateUnlocked == null) {
        break missingId;
      }

      id = R.id.tv_badge_title;
      TextView tvBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_encouragement;
      TextView tvEncouragement = ViewBindings.findChildViewById(rootView, id);
      if (tvEncouragement == null) {
        break missingId;
      }

      // Every argument is non-null by this point; the cast to DialogLayout throws for a root of
      // another type.
      return new DialogBadgeBinding((DialogLayout) rootView, btnClose, ivBadge, llBadgeUnlocked,
          ttBadgeState, tvBadgeDescription, tvBadgeEarnedOn, tvBadgeStateLocked,
          tvBadgeStateUnlocked, tvBadgeTitle, tvEncouragement);
    }
    // getResourceName turns the int id into its package:id/name form; it throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
