/*
 * Maps a restricted-settings step index to the string resource id for its title. Step 0 gives
 * restrict_settings, step 1 gives create_password, and any other value, negatives included, gives
 * verification_method.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings;

import com.belnolia.beanstalkhps.gambanapp.R;

public final class StepTitleResource implements StringResResult {

    public final int step;

    public StepTitleResource(int step) {
        this.step = step;
    }

    @Override
    public final int getStringResId() {
        switch (step) {
            case 0:
                return R.string.restrict_settings;
            case 1:
                return R.string.create_password;
            default:
                return R.string.verification_method;
        }
    }

}
