/*
 * Handles clicks on the report-app screen, with the branch chosen by an action code fixed at
 * construction: 0 hides the keyboard and hands the app-name field's text to the view model, and
 * any other code navigates.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportapp;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import util.FragmentUtils;

public final class ReportAppClickListener implements View.OnClickListener {
   /**
    * Branch selector for onClick, where 0 submits and every other value, negative ones included,
    * navigates.
    */
   public final int actionType;
   public final ReportAppFragment fragment;

   public ReportAppClickListener(ReportAppFragment fragment, int actionType) {
      this.actionType = actionType;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View it) {
      ReportAppFragment fragment = this.fragment;
      switch (actionType) {
         case 0:
            {
               // Submit the entered app name as a report.
               FragmentUtils.hideKeyboard(fragment);
               ReportAppViewModel viewModel = fragment.getViewModel();
               // String.valueOf turns whatever the field's getText returns into a String before
               // reportApp receives it.
               String appName = String.valueOf(fragment.getBinding().itApp.getText());
               viewModel.reportApp(appName);
               return;
            }
         default:
            {
               // ActionOnlyNavDirections carries only the destination id and an empty argument
               // bundle, and null is passed as the second argument.
               fragment.navigate(new ActionOnlyNavDirections(2131362709), null);
               return;
            }
      }
   }
}
