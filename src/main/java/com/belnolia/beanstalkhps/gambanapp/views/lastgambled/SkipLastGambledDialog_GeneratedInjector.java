package com.belnolia.beanstalkhps.gambanapp.views.lastgambled;

/**
 * Empty interface. Hilt_SkipLastGambledDialog casts its generated component to this type on
 * attach.
 */
public interface SkipLastGambledDialog_GeneratedInjector {
}
