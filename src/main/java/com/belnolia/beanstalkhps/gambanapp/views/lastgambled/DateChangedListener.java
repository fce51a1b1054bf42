package com.belnolia.beanstalkhps.gambanapp.views.lastgambled;

import android.widget.DatePicker;

import app.reflect.t_2;

import java.util.Calendar;

public final class DateChangedListener implements DatePicker.OnDateChangedListener {

   public final LastGambledFragment fragment;


   public DateChangedListener(LastGambledFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDateChanged(DatePicker picker, int year, int month, int dayOfMonth) {
      t_2[] delegatedProperties = LastGambledFragment.properties;
      Calendar calendar = ((LastGambledViewModel)this.fragment.viewModel$delegate.getValue()).calendar;
      // Calendar.YEAR, Calendar.MONTH and Calendar.DAY_OF_MONTH
      calendar.set(1, year);
      calendar.set(2, month);
      calendar.set(5, dayOfMonth);
   }
}
