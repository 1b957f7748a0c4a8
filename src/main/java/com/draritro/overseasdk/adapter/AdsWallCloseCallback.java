/*
 * Receives the close notification of the ads wall that EfunAdapter.showAdsWall opens, holding that
 * adapter.
 */
package com.draritro.overseasdk.adapter;

import com.efun.web.ads.inter.EfunAdsWeb;

class AdsWallCloseCallback implements EfunAdsWeb.CloseCallBack {

    final EfunAdapter adapter;

    AdsWallCloseCallback(EfunAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void webViewClosed() {
    }
}
