/*
 * Builds the share panel in code: a row of four equal-width text targets, then a full-width cancel
 * button. Each target's click handler reads the url and title from the ShareInfo at click time. It
 * hands them to AppInstallChecker with an empty description and null as the last argument. The QQ
 * and Qzone handlers need an Activity context and do nothing otherwise. The cancel button gets
 * only its id and text here, so whatever holds the panel must find it by share_canle_btn to react
 * to taps.
 */
package com.lorvelix.ui.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * A share panel for a page: WeChat, WeChat Moments, QQ and Qzone, and a cancel button
 * (share_canle_btn) under them. A target shares the page's address with its title.
 */
public class ShareView extends LinearLayout {

    private final ShareInfo info;

    public ShareView(Context context, ShareInfo info) {
        super(context);
        this.info = info;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 12 dp converted to pixels for the current screen density, used as padding on all four
        // sides.
        int pad = DensityUtils.dip2px(context, 12);
        setPadding(pad, pad, pad, pad);

        LinearLayout targets = new LinearLayout(context);
        targets.setOrientation(HORIZONTAL);
        addTarget(targets, "WeChat", new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInstallChecker.shareWebpage(getContext(), new WXWebpageObject(ShareView.this.info.url),
                        ShareView.this.info.title, "", null);
            }
        });
        addTarget(targets, "Moments", new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInstallChecker.shareToMoments(getContext(), new WXWebpageObject(ShareView.this.info.url),
                        ShareView.this.info.title, "", null);
            }
        });
        addTarget(targets, "QQ", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    // QQ gets the url twice, as its second and third arguments, followed by the
                    // title.
                    AppInstallChecker.shareToQQ((Activity) getContext(), ShareView.this.info.url,
                            ShareView.this.info.url, ShareView.this.info.title, "", null);
                }
            }
        });
        addTarget(targets, "Qzone", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    // Qzone takes its arguments in a different order: url, title, then url again.
                    AppInstallChecker.shareToQzone((Activity) getContext(), ShareView.this.info.url,
                            ShareView.this.info.title, ShareView.this.info.url, "", null);
                }
            }
        });
        addView(targets, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Button cancel = new Button(context);
        cancel.setId(R.id.share_canle_btn);
        cancel.setText(android.R.string.cancel);
        addView(cancel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addTarget(LinearLayout row, String name, OnClickListener listener) {
        TextView target = new TextView(getContext());
        target.setText(name);
        target.setGravity(Gravity.CENTER);
        int pad = DensityUtils.dip2px(getContext(), 12);
        target.setPadding(0, pad, 0, pad);
        target.setOnClickListener(listener);
        // Zero width with weight 1 splits the row evenly among the four targets, whatever their
        // text length.
        row.addView(target, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
