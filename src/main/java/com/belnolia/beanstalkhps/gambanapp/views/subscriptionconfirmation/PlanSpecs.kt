package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation

/** SubscriptionConfirmationFragment picks its labels by this order (month, year, then the others). */
enum class PlanSpecs {
    MonthlyPlan,
    AnnualPlan,
    MonthlyPlanWithTrial,
    AnnualPlanWithTrial,
    /**
     * This semicolon ends the constant list, so members can follow it.
     */
    ;
}
