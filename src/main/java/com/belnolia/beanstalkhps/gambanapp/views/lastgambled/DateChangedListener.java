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
      Calendar calendar = this.fragment.getViewModel().getCalendar();
      // Calendar.YEAR, Calendar.MONTH and Calendar.DAY_OF_MONTH
      calendar.set(1, year);
      calendar.set(2, month);
      calendar.set(5, dayOfMonth);
   }
}
