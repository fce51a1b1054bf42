package app.banner;

import androidx.viewpager2.widget.ViewPager2;

import com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings.RestrictedSettingsFragment$onViewCreated$2;
import com.zhpan.bannerview.BannerViewPager;

import indicator.PageIndicator;

/**
 * Maps the pager's raw positions to real page indexes before forwarding events to the outer
 * callback and the indicator.
 */
public final class BannerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BannerViewPager pager;

    public BannerPageChangeListener(BannerViewPager bannerViewPager) {
        this.pager = bannerViewPager;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int i) {
        // Scroll-state changes carry no position, so they are forwarded without remapping.
        super.onPageScrollStateChanged(i);
        ViewPager2.OnPageChangeCallback onPageChangeCallback = this.pager.n;
        if (onPageChangeCallback != null) {
            onPageChangeCallback.onPageScrollStateChanged(i);
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int i, float f, int i2) {
        super.onPageScrolled(i, f, i2);
        BannerViewPager bannerViewPager = this.pager;
        int size = bannerViewPager.m.e.size();
        bannerViewPager.k.a().getClass();
        // Wraps a raw position into the range 0 to size-1, e.g. position 503 with 4 pages gives 3;
        // with no pages it is 0.
        int i3 = size == 0 ? 0 : (i + size) % size;
        // With no pages nothing is forwarded, so listeners never get an index into an empty list.
        if (size > 0) {
            ViewPager2.OnPageChangeCallback onPageChangeCallback = bannerViewPager.n;
            if (onPageChangeCallback != null) {
                onPageChangeCallback.onPageScrolled(i3, f, i2);
            }
            PageIndicator indicator = bannerViewPager.h;
            if (indicator != null) {
                indicator.onPageScrolled(i3, f, i2);
            }
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        BannerViewPager bannerViewPager = this.pager;
        int size = bannerViewPager.m.e.size();
        boolean looping = bannerViewPager.k.a().b;
        int i2 = size == 0 ? 0 : (i + size) % size;
        // The wrapped index is stored before any jump, so the listeners below always receive the
        // real page index.
        bannerViewPager.e = i2;
        // At either end of the looping range, jump back to the matching page near the middle.
        if (size > 0 && looping && (i == 0 || i == 999)) {
            if (bannerViewPager.c()) {
                // Largest multiple of the page count not above 500, so adding i2 lands on the same
                // page; e.g. 3 pages gives 498, and page 2 becomes item 500.
                int loopStart = 500 - (500 % bannerViewPager.m.e.size());
                // false turns off smooth scrolling, so the jump is not shown as a scroll.
                bannerViewPager.j.setCurrentItem(loopStart + i2, false);
            } else {
                // When c() is false, the item is set to the wrapped index itself.
                bannerViewPager.j.setCurrentItem(i2, false);
            }
        }
        RestrictedSettingsFragment$onViewCreated$2 restrictedSettingsFragment$onViewCreated$2 = bannerViewPager.n;
        if (restrictedSettingsFragment$onViewCreated$2 != null) {
            restrictedSettingsFragment$onViewCreated$2.onPageSelected(bannerViewPager.e);
        }
        PageIndicator indicator = bannerViewPager.h;
        if (indicator != null) {
            indicator.onPageSelected(bannerViewPager.e);
        }
    }
}
