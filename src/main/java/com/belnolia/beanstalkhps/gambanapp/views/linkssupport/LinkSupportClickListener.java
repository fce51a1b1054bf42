/*
 * Click listener that forwards one LinkAndSupport item to one of the adapter's two callbacks,
 * chosen by the clickType given at construction.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport;

import android.view.View;

import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport;

public final class LinkSupportClickListener implements View.OnClickListener {
    /**
     * Passed unchanged to whichever callback fires.
     */
    public final LinkAndSupport support;
    public final LinksSupportAdapter adapter;
    /**
     * Fixed per instance; it selects the callback in onClick.
     */
    public final int clickType;

    public LinkSupportClickListener(LinksSupportAdapter linksSupportAdapter, LinkAndSupport linkAndSupport, int clickType) {
        this.clickType = clickType;
        this.adapter = linksSupportAdapter;
        this.support = linkAndSupport;
    }

    @Override
    public final void onClick(View view) {
        LinkAndSupport linkAndSupport = this.support;
        LinksSupportAdapter linksSupportAdapter = this.adapter;
        // clickType 0 invokes the more-click callback; every other value, such as 1, invokes the
        // share-click callback.
        switch (this.clickType) {
            case 0: {
                linksSupportAdapter.getOnMoreClickListener().invoke(linkAndSupport);
                return;
            }
            default: {
                linksSupportAdapter.getOnShareClickListener().invoke(linkAndSupport);
                return;
            }
        }
    }
}
