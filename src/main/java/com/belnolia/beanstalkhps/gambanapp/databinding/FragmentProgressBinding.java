/*
 * Gives typed access to the views of the fragment_progress layout. Either inflate overload builds
 * the view tree and passes its root to bind. A caller that already has an inflated tree can call
 * bind directly. bind finds the ten required children by id and only then calls the private
 * constructor, so every public field of a returned binding is non-null. The root must be a
 * RefreshLayout, which getRoot returns, and all references are final, so a binding is read-only
 * once bind returns.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton;
import com.belnolia.beanstalkhps.design.components.layout.RefreshLayout;
import com.belnolia.beanstalkhps.design.components.progress.MissingPersonalisationView;
import com.belnolia.beanstalkhps.design.components.progress.MoneySavedView;
import com.belnolia.beanstalkhps.design.components.progress.TimeSavedView;
import com.belnolia.beanstalkhps.design.components.text.MilestoneView;
import com.belnolia.beanstalkhps.design.components.text.number.LabeledNumberView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class FragmentProgressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * RefreshLayout.
   */
  @NonNull
  private final RefreshLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching snake-case id, here
   * R.id.missing_personalisation.
   */
  @NonNull
  public final MissingPersonalisationView missingPersonalisation;

  @NonNull
  public final MilestoneView moneyMilestone;

  @NonNull
  public final MoneySavedView moneySaved;

  @NonNull
  public final OneTapLinkButton progressGambled;

  @NonNull
  public final OneTapButton progressMoreInfo;

  @NonNull
  public final LabeledNumberView progressNumberFirst;

  @NonNull
  public final LabeledNumberView progressNumberSecond;

  @NonNull
  public final OneTapButton progressShare;

  @NonNull
  public final MilestoneView timeMilestone;

  @NonNull
  public final TimeSavedView timeSaved;

  /**
   * Private, so a binding can only come from bind, which has already checked that each argument
   * was found.
   */
  private FragmentProgressBinding(@NonNull RefreshLayout rootView,
      @NonNull MissingPersonalisationView missingPersonalisation,
      @NonNull MilestoneView moneyMilestone, @NonNull MoneySavedView moneySaved,
      @NonNull OneTapLinkButton progressGambled, @NonNull OneTapButton progressMoreInfo,
      @NonNull LabeledNumberView progressNumberFirst,
      @NonNull LabeledNumberView progressNumberSecond, @NonNull OneTapButton progressShare,
      @NonNull MilestoneView timeMilestone, @NonNull TimeSavedView timeSaved) {
    this.rootView = rootView;
    this.missingPersonalisation = missingPersonalisation;
    this.moneyMilestone = moneyMilestone;
    this.moneySaved = moneySaved;
    this.progressGambled = progressGambled;
    this.progressMoreInfo = progressMoreInfo;
    this.progressNumberFirst = progressNumberFirst;
    this.progressNumberSecond = progressNumberSecond;
    this.progressShare = progressShare;
    this.timeMilestone = timeMilestone;
    this.timeSaved = timeSaved;
  }

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build the root's LayoutParams
    // from, and the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the inflater returns the layout's own top view rather
    // than the parent. A given parent only supplies LayoutParams for the root, and any attaching
    // is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingIds: {
      // Worked case: if missing_personalisation is found but money_milestone is not, id is left as
      // R.id.money_milestone, the break skips every later lookup, and the exception names
      // money_milestone.
      id = R.id.missing_personalisation;
      MissingPersonalisationView missingPersonalisation = ViewBindings.findChildViewById(rootView, id);
      if (missingPersonalisation == null) {
        break missingIds;
      }

      id = R.id.money_milestone;
      MilestoneView moneyMilestone = ViewBindings.findChildViewById(rootView, id);
      if (moneyMilestone == null) {
        break missingIds;
      }

      id = R.id.money_saved;
      MoneySavedView moneySaved = ViewBindings.findChildViewById(rootView, id);
      if (moneySaved == null) {
        break missingIds;
      }

      id = R.id.progress_gambled;
      OneTapLinkButton progressGambled = ViewBindings.findChildViewById(rootView, id);
      if (progressGambled == null) {
        break missingIds;
      }

      id = R.id.progress_more_info;
      OneTapButton progressMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressMoreInfo == null) {
        break missingIds;
      }

      id = R.id.progress_number_first;
      LabeledNumberView progressNumberFirst = ViewBindings.findChildViewById(rootView, id);
      if (progressNumberFirst == null) {
        break missingIds;
      }

      id = R.id.progress_number_second;
      LabeledNumberView progressNumberSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressNumberSecond == null) {
        break missingIds;
      }

      id = R.id.progress_share;
      OneTapButton progressShare = ViewBindings.findChildViewById(rootView, id);
      if (progressShare == null) {
        break missingIds;
      }

      id = R.id.time_milestone;
      MilestoneView timeMilestone = ViewBindings.findChildViewById(rootView, id);
      if (timeMilestone == null) {
        break missingIds;
      }

      id = R.id.time_saved;
      TimeSavedView timeSaved = ViewBindings.findChildViewById(rootView, id);
      if (timeSaved == null) {
        break missingIds;
      }

      // Throws ClassCastException if rootView is not a RefreshLayout, even when every child was
      // found.
      return new FragmentProgressBinding((RefreshLayout) rootView, missingPersonalisation,
          moneyMilestone, moneySaved, progressGambled, progressMoreInfo, progressNumberFirst,
          progressNumberSecond, progressShare, timeMilestone, timeSaved);
    }
    // Reached only through a break, so id is the first id whose lookup returned null;
    // getResourceName turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
