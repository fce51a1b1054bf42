package com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation

enum class PlanSpecs {
    AnnualPlan,
    AnnualPlanWithTrial,
    MonthlyPlan,
    MonthlyPlanWithTrial,
    /**
     * This semicolon ends the constant list, so members can follow it.
     */
    ;
}
