/*
 * Copies each date the user picks on a DatePicker into the Calendar held by the fragment's view
 * model, setting the year, month and day fields in place.
 */
package com.belnolia.beanstalkhps.gambanapp.views.lastgambled;

import android.widget.DatePicker;

import java.util.Calendar;

public final class DateChangedListener implements DatePicker.OnDateChangedListener {

   public final LastGambledFragment fragment;


   public DateChangedListener(LastGambledFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDateChanged(DatePicker picker, int year, int month, int dayOfMonth) {
      // Changes the view model's Calendar directly. DatePicker's month is zero-based, as
      // Calendar.MONTH is.
      Calendar calendar = this.fragment.getViewModel().getCalendar();
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, month);
      calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
   }
}
