/*
 * Shows a pager of final-page items starting at a given position, taking the item list from an
 * application-wide extra rather than from the intent. Both go to a bottom controller built from
 * the inflated layout. The activity also registers its handler with the search, contact and friend
 * protocol handlers.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.android.R;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.entity.BaseFinalPage;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.controller.ImageFinalBotttomController;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ImageFinalPagerActivity extends QDActivity implements View.OnClickListener {

    private static final String className = ImageFinalPagerActivity.class.getSimpleName();

    private List<BaseFinalPage> finalPages = new ArrayList<BaseFinalPage>();
    private int initialPosition;

    private ImageFinalBotttomController bottomController; //页面View控制器


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createContentView also builds bottomController, so it must run before setData below.
        setContentView(createContentView());

        if (getIntent() != null) {
            // A missing extra starts the pager at position 0.
            initialPosition = getIntent().getIntExtra("extra.finalpage.postion", 0);
        }
        Object obj = QDApplication.getInstance().getExtra("extra.finalpage.list");
        // A missing or non-List extra leaves the empty list, so the controller still gets a
        // non-null list.
        if (obj != null) {
            if (obj instanceof List) {
                finalPages = (ArrayList) obj;
            }
        }
        bottomController.setData(finalPages, initialPosition);

        ProtocolHandlers.getInstance().searchHandler.registerObserver(mHandler);
        ProtocolHandlers.getInstance().contactHandler.registerObserver(mHandler);
        ProtocolHandlers.getInstance().friendHandler.registerObserver(mHandler);
    }

    private View createContentView() {
        LayoutInflater inflater = getLayoutInflater();
        inflater = LayoutInflater.from(ImageFinalPagerActivity.this);
        View rootView = inflater.inflate(R.layout.activity_image_final_pager, null);
        bottomController = new ImageFinalBotttomController(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are only traced; nothing else is done.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

}
