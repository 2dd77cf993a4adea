/*
 * Placeholder screen for guest users. It shows a sign-in tip and a title chosen by the
 * "tab_select" argument, and offers register and login buttons. Each button opens its activity
 * with extras copied from getIntent() and a slide transition. Clicks are bracketed by trace enter
 * and exit calls.
 */
package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.NewLoginActivity;
import com.lorvelix.ui.activity.NewRegisterAcitivty;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class GuestFragment extends LazyFragment implements View.OnClickListener {
    private static final String TAG = GuestFragment.class.getSimpleName();
    private int tabIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateViewLazy(Bundle arg0) {
        View rootView = inflater.inflate(R.layout.fragment_guest, null);
        setContentView(rootView);
        TextView tipView1 = (TextView)rootView.findViewById(R.id.guest_login_tip_tv);
        TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
        View buddyDivider = rootView.findViewById(R.id.buddy_divider);
        rootView.findViewById(R.id.btn_reg).setOnClickListener(this);
        rootView.findViewById(R.id.btn_login).setOnClickListener(this);

        // Without arguments, tabIndex stays 0 and the default buddy tip is kept.
        Bundle bundle = getArguments();
        if(bundle!=null){
            tabIndex=getArguments().getInt("tab_select");
        }

        Resources resources = getResources();
        // Defaults are applied first, and the switch below overrides the text for tabs 1 and 3.
        tipView1.setText(R.string.guest_login_buddy_tip);
        titleView.setTextColor(resources.getColor(R.color.color_28b9c6));
        titleView.setBackgroundResource(com.lorvelix.R.color.white);
        buddyDivider.setVisibility(View.VISIBLE);

        // Tab 1 shows the chat title with the message tip, and tab 3 shows the buddy title with
        // the me tip. Any other index keeps the buddy tip and the layout's own title.
        switch (tabIndex){
            case 1:
                titleView.setText(R.string.main_tab_chat);
                tipView1.setText(R.string.guest_login_message_tip);
                break;
            case 3:
                titleView.setText(R.string.main_tab_buddy);
                tipView1.setText(R.string.guest_login_me_tip);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_reg: {
                Intent intent = new Intent(getContext(), NewRegisterAcitivty.class);
                // Carries the extras of getIntent() into the register screen.
                intent.putExtras(getIntent());
                startActivity(intent);
                // The new screen slides in from the right while this one leaves to the left.
                getActivity().overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
            }
            break;
            case R.id.btn_login: {
                Intent intent = new Intent(getContext(), NewLoginActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
            }
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
