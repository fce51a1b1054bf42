/*
 * Binds the dialog_download_update layout, exposing twenty-one required children under a
 * DialogLayout root: six OneTapButtons, a ProgressCircle, three ClickableHtmlTextViews and eleven
 * plain TextViews. inflate creates the tree and passes it to bind. bind looks up each child by id
 * in declaration order, abandons the whole binding at the first one missing, and otherwise hands
 * all of them to the private constructor in one call. Every text field pairs a body view with a
 * view of the same name plus Title. The binding holds no state beyond these final references;
 * which views are visible is left to callers.
 */
package com.belnolia.beanstalkhps.gambanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolia.beanstalkhps.design.components.input.button.OneTapButton;
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout;
import com.belnolia.beanstalkhps.design.components.progressbar.ProgressCircle;
import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView;
import com.belnolia.beanstalkhps.gambanapp.R;

public final class DialogDownloadUpdateBinding implements ViewBinding {
  @NonNull
  private final DialogLayout rootView;

  /**
   * The six OneTapButton fields share a type, so the compiler cannot catch two of them being
   * swapped in the constructor or in the bind call; their argument order must match the field
   * order.
   */
  @NonNull
  public final OneTapButton btnGrantPermission;

  @NonNull
  public final OneTapButton btnInstall;

  @NonNull
  public final OneTapButton btnInstalling;

  @NonNull
  public final OneTapButton btnRetryDownload;

  @NonNull
  public final OneTapButton btnRetryInstallCancel;

  @NonNull
  public final OneTapButton btnRetryInstallFail;

  /**
   * This is the single ProgressCircle the binding exposes; bind sets no progress value, so it
   * starts at whatever the layout defines.
   */
  @NonNull
  public final ProgressCircle progress;

  /**
   * This is one of three ClickableHtmlTextView fields, along with tvInstallCancelled and
   * tvInstallFail; the other text fields are plain TextViews.
   */
  @NonNull
  public final ClickableHtmlTextView tvDownloadFail;

  @NonNull
  public final TextView tvDownloadFailTitle;

  @NonNull
  public final TextView tvDownloading;

  @NonNull
  public final TextView tvDownloadingTitle;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final ClickableHtmlTextView tvInstallCancelled;

  @NonNull
  public final TextView tvInstallCancelledTitle;

  @NonNull
  public final ClickableHtmlTextView tvInstallFail;

  @NonNull
  public final TextView tvInstallFailTitle;

  /**
   * Fields follow the sorted order of their ids, which puts tvInstallTitle after the
   * InstallCancelled and InstallFail pairs rather than next to tvInstall.
   */
  @NonNull
  public final TextView tvInstallTitle;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSuccessTitle;

  private DialogDownloadUpdateBinding(@NonNull DialogLayout rootView,
      @NonNull OneTapButton btnGrantPermission, @NonNull OneTapButton btnInstall,
      @NonNull OneTapButton btnInstalling, @NonNull OneTapButton btnRetryDownload,
      @NonNull OneTapButton btnRetryInstallCancel, @NonNull OneTapButton btnRetryInstallFail,
      @NonNull ProgressCircle progress, @NonNull ClickableHtmlTextView tvDownloadFail,
      @NonNull TextView tvDownloadFailTitle, @NonNull TextView tvDownloading,
      @NonNull TextView tvDownloadingTitle, @NonNull TextView tvInstall,
      @NonNull ClickableHtmlTextView tvInstallCancelled, @NonNull TextView tvInstallCancelledTitle,
      @NonNull ClickableHtmlTextView tvInstallFail, @NonNull TextView tvInstallFailTitle,
      @NonNull TextView tvInstallTitle, @NonNull TextView tvPermission,
      @NonNull TextView tvPermissionTitle, @NonNull TextView tvSuccess,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnGrantPermission = btnGrantPermission;
    this.btnInstall = btnInstall;
    this.btnInstalling = btnInstalling;
    this.btnRetryDownload = btnRetryDownload;
    this.btnRetryInstallCancel = btnRetryInstallCancel;
    this.btnRetryInstallFail = btnRetryInstallFail;
    this.progress = progress;
    this.tvDownloadFail = tvDownloadFail;
    this.tvDownloadFailTitle = tvDownloadFailTitle;
    this.tvDownloading = tvDownloading;
    this.tvDownloadingTitle = tvDownloadingTitle;
    this.tvInstall = tvInstall;
    this.tvInstallCancelled = tvInstallCancelled;
    this.tvInstallCancelledTitle = tvInstallCancelledTitle;
    this.tvInstallFail = tvInstallFail;
    this.tvInstallFailTitle = tvInstallFailTitle;
    this.tvInstallTitle = tvInstallTitle;
    this.tvPermission = tvPermission;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvSuccess = tvSuccess;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  /**
   * The return type is DialogLayout, narrower than the View declared by ViewBinding, so callers
   * get the dialog layout without casting.
   */
  @Override
  @NonNull
  public DialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand keeps the return value as the
    // inflated root; passing true to the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_download_update, parent, false);
    // A null parent with attachToParent true throws at addView, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Suppose a layout is missing both progress and tvSuccess. The checks stop at progress, the
    // seventh lookup, and the message names only that id; tvSuccess is never searched for.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      id = R.id.btnGrantPermission;
      OneTapButton btnGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantPermission == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      OneTapButton btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btnInstalling;
      OneTapButton btnInstalling = ViewBindings.findChildViewById(rootView, id);
      if (btnInstalling == null) {
        break missingId;
      }

      id = R.id.btnRetryDownload;
      OneTapButton btnRetryDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryDownload == null) {
        break missingId;
      }

      id = R.id.btnRetryInstallCancel;
      OneTapButton btnRetryInstallCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryInstallCancel == null) {
        break missingId;
      }

      id = R.id.btnRetryInstallFail;
      OneTapButton btnRetryInstallFail = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryInstallFail == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById is generic and takes its type from this assignment, so a view with this
      // id of another type fails with ClassCastException rather than returning null.
      ProgressCircle progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDownloadFail;
      ClickableHtmlTextView tvDownloadFail = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadFail == null) {
        break missingId;
      }

      id = R.id.tvDownloadFailTitle;
      TextView tvDownloadFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadFailTitle == null) {
        break missingId;
      }

      id = R.id.tvDownloading;
      TextView tvDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloading == null) {
        break missingId;
      }

      id = R.id.tvDownloadingTitle;
      TextView tvDownloadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingTitle == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tvInstallCancelled;
      ClickableHtmlTextView tvInstallCancelled = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallCancelled == null) {
        break missingId;
      }

      id = R.id.tvInstallCancelledTitle;
      TextView tvInstallCancelledTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallCancelledTitle == null) {
        break missingId;
      }

      id = R.id.tvInstallFail;
      ClickableHtmlTextView tvInstallFail = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallFail == null) {
        break missingId;
      }

      id = R.id.tvInstallFailTitle;
      TextView tvInstallFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallFailTitle == null) {
        break missingId;
      }

      id = R.id.tvInstallTitle;
      TextView tvInstallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallTitle == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // This is reached only when all twenty-one lookups succeed. The cast to DialogLayout is the
      // last check and throws ClassCastException for any other root type.
      return new DialogDownloadUpdateBinding((DialogLayout) rootView, btnGrantPermission, btnInstall,
          btnInstalling, btnRetryDownload, btnRetryInstallCancel, btnRetryInstallFail, progress,
          tvDownloadFail, tvDownloadFailTitle, tvDownloading, tvDownloadingTitle, tvInstall,
          tvInstallCancelled, tvInstallCancelledTitle, tvInstallFail, tvInstallFailTitle,
          tvInstallTitle, tvPermission, tvPermissionTitle, tvSuccess, tvSuccessTitle);
    }
    // Any of the twenty-one breaks lands here; getResourceName converts id into a
    // package:type/name string so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so callers that catch it must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
