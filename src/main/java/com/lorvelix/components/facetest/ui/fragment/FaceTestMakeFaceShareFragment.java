/*
 * Shows a share offer, or a success screen after showSuccess, above the check fragment, and
 * dismisses itself back to it. showSuccess and shareUrl store state before the view is built.
 * onActivityCreated restores that state after recreation, picks which layout to show and, on
 * success, schedules an automatic close after 3000 ms. Sharing sends the stored url as a web page,
 * with a title built from userName and a thumbnail loaded from picPath, and then closes. Closing
 * removes this fragment and calls showShare on the check fragment found by tag, and a close that
 * throws is retried from onStart.
 */
package com.lorvelix.components.facetest.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.fragment.QDFragment;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tendcloud.tenddata.TCAgent;

public class FaceTestMakeFaceShareFragment extends QDFragment implements View.OnClickListener {

    private TextView share_btn;
    ImageView back;
    private TextView titletext;
    private RelativeLayout titlebar;
    private ImageView logo;

    private String url;
    private String userName;
    private String picPath;

    private RelativeLayout share_layout;
    private RelativeLayout success_layout;
    private LinearLayout titlebar_layout;

    /**
     * Chooses the success layout over the share layout. showSuccess must set it before
     * onActivityCreated for it to take effect.
     */
    private boolean isSuccess = false;
    /**
     * Set when the close in onClick throws, so that the next onStart schedules another attempt.
     */
    private boolean failed_exit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_test_makeface_share_frag, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Each restored value falls back to the current field, so values set through shareUrl
            // or showSuccess are kept when a key is absent.
            isSuccess = savedInstanceState.getBoolean("isSuccess", isSuccess);
            url = savedInstanceState.getString("url", url);
            userName = savedInstanceState.getString("userName", userName);
            picPath = savedInstanceState.getString("picPath", picPath);
        }
        titlebar_layout = (LinearLayout) getView().findViewById(R.id.makeface_share_titlebar);
        share_btn = (TextView) getView().findViewById(R.id.makeface_share_btn);
        back = (ImageView) getView().findViewById(R.id.makeface_titlebar_btn_back);
        titletext = (TextView) getView().findViewById(R.id.makeface_titlebar_title_text);
        titlebar = (RelativeLayout) getView().findViewById(R.id.makeface_titlebar_layout);
        logo = (ImageView) getView().findViewById(R.id.makeface_share_logo);
        share_layout = (RelativeLayout) getView().findViewById(R.id.makeface_share_share_layout);
        success_layout = (RelativeLayout) getView().findViewById(R.id.makeface_share_success_layout);

        if (isSuccess) {
            // The success screen hides the share layout, the title bar and the logo.
            share_layout.setVisibility(View.GONE);
            success_layout.setVisibility(View.VISIBLE);
            titlebar_layout.setVisibility(View.INVISIBLE);
            logo.setVisibility(View.GONE);
            // leave the success screen automatically
            UiThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClick(back);
                }
            }, 3000);

        } else {
            // Share mode keeps the title bar but makes it transparent, with no title text and a
            // different back icon.
            titletext.setVisibility(View.INVISIBLE);
            titlebar.setBackgroundColor(getResources().getColor(R.color.transparent));
            back.setImageResource(R.drawable.estory_back_selector);
        }

        share_btn.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    public void showSuccess() {
        isSuccess = true;
    }

    /**
     * Must be called before the share button is tapped. The values are also written out in
     * onSaveInstanceState, so they outlive recreation.
     */
    public void shareUrl(String url_, String userName_, String picPath_) {
        url = url_;
        userName = userName_;
        picPath = picPath_;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isSuccess", isSuccess);
        outState.putString("url", url);
        outState.putString("userName", userName);
        outState.putString("picPath", picPath);
    }

    @Override
    public boolean onBackPressed() {
        // On the success screen, back is consumed without closing, and the scheduled automatic
        // close does the closing instead.
        if (!isSuccess)
            onClick(back);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // retry closing if the earlier attempt failed
        if (failed_exit) {
            UiThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClick(back);
                }
            }, 3000);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view == share_btn) {
            // Logs an analytics event, then builds the share payload from url. The url is set both
            // in the constructor and on webpageUrl, and the description argument is empty.
            TCAgent.onEvent(getContext(), "cece_real_know_click_share_to_we_chat");
            WXWebpageObject webpage = new WXWebpageObject(url);
            webpage.webpageUrl = url;
            AppInstallChecker.shareWebpage(getContext(), webpage, "你真的认识"+ userName + "吗？口说无凭，试试看！","",  AppInstallChecker.loadThumb(picPath));
            // Sharing always closes this fragment afterwards, whatever the share call returned.
            onClick(back);

        } else if (view == back) {
            try {
                // Any exception from the removal or the tag lookup is caught and logged, and it
                // sets failed_exit for a retry in onStart.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                FaceTestMakeFaceCheckFragment check = (FaceTestMakeFaceCheckFragment) getFragmentManager().findFragmentByTag(FaceTestMakeFaceCheckFragment.class.getName());
                // If the check fragment is still present, it is asked to showShare after this one
                // is removed.
                if (check != null)
                    check.showShare();
            } catch (Exception e) {
                failed_exit = true;
                e.printStackTrace();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
