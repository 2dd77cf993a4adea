/*
 * Shows a web page ad inside a list row. The constructor sets up one WebView per holder, with
 * scripts and file access on and zoom off. Each bind loads the ad's showUrl and attaches a click
 * listener that reports the row position to the adapter. Page load events go to StoryAdWebClient.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.story.model.net.data.StoryIndexV3Info;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.item.ItemData;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;

/**
 * Declares item types 10 and 11 for this holder.
 */
@ViewHolder(type = {10, 11})
public class StoryAdHolder extends StoryBaseHolder {

    static final String TAG = StoryAdHolder.class.getSimpleName();

    private WebView webAd;

    private Context context;
    private WebViewClient webClient = new StoryAdWebClient(this);

    public StoryAdHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        webAd = (WebView) itemView.findViewById(R.id.web_ad);

        WebSettings webSettings = webAd.getSettings();
        webSettings.setAllowFileAccess(true);
        // Wide viewport plus overview mode lays the page out at its viewport width and scales it
        // to fit the WebView.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        webAd.setWebViewClient(webClient);
    }

    @Override
    public void bind(StoryListItem item, int position, BaseStoryAdapter adapter) {
        ItemData data = item.getData();
        if (data instanceof StoryIndexV3Info.StoryADIndex) {
            StoryIndexV3Info.StoryADIndex adIndex = (StoryIndexV3Info.StoryADIndex) data;
            if (adIndex != null) {
                // The URL is reloaded on every bind, so a recycled holder replaces whatever page
                // it showed before.
                webAd.loadUrl(adIndex.showUrl);
            }

            // The click listener is attached only when the data is a StoryADIndex. Other data
            // leaves the row's previous listener in place.
            itemView.setOnClickListener(new StoryAdClickListener(this, adapter,position));
        }
    }




}
