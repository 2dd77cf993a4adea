/*
 * Lays out four animal images at random inside their LinearLayout parents and runs their frame
 * animations. The constructor finds the four views and calls random(), which spreads the four
 * animation drawables over them and gives each parent a random visibility, weight and gravity.
 * startAnim can reshuffle and then start the animations of the visible images. Each image's parent
 * must be a LinearLayout and each drawable an AnimationDrawable, because the code casts to both.
 */
package com.lorvelix.components.story.controller;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.qdapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class StoryAnimalController {
    Context mContext;

    private Random random;
    private Integer[] resArray = new Integer[]{R.drawable.anim_story_animal_fox, R.drawable.anim_story_animal_cat,
            R.drawable.anim_story_animal_foxcat, R.drawable.anim_story_animal_rabbit};
    ImageView mFoxCat, mFox, mCat, mRabbit;
    /**
     * The constructor fills these slots in the order fox, foxcat, cat, rabbit, replacing the
     * values given here.
     */
    private ImageView[] viewArray = new ImageView[]{mFox, mFoxCat, mCat, mRabbit};

    public StoryAnimalController(View rootView) {
        mContext=rootView.getContext();
//        初始化动物imageview顺序
        viewArray[0] = (ImageView) rootView.findViewById(R.id.iv_fox);
        viewArray[1] = (ImageView) rootView.findViewById(R.id.iv_foxcat);
        viewArray[2] = (ImageView) rootView.findViewById(R.id.iv_cat);
        viewArray[3] = (ImageView) rootView.findViewById(R.id.iv_rabbit);
        random();
    }

    /**
     * random reshuffles first and start runs the animations; startAnim(false, true) replays the
     * current layout.
     */
    public void startAnim(boolean random, boolean start) {
        if (random) {
            random();
        }
        if (start) {
            for (int i = 0; i < viewArray.length; i++) {
                start(viewArray[i]);
            }
        }
    }

    /*
        *随机控制动物顺序
        * */
    private void random() {
        //        随机控制动物顺序
        random = new Random(System.currentTimeMillis());

        List<Integer> list = new ArrayList<>();
        Collections.addAll(list, resArray);
        // Reversing and rotating by 0 to 3 gives one of eight orders, not all 24. For example, the
        // reversed list rabbit, foxcat, cat, fox rotated by 1 becomes fox, rabbit, foxcat, cat.
        if (random.nextBoolean()) {
            Collections.reverse(list);
        }
        Collections.rotate(list, random.nextInt(4));
        // Relies on viewArray and the list both holding four entries.
        for (int i = 0; i < viewArray.length; i++) {
            viewArray[i].setImageResource(list.get(i));
//            随机显示动物
            randomShow(viewArray[i]);
        }
    }


    private void start(final ImageView iv) {
        // Only images whose parent is visible are animated; invisible or gone slots stay still.
        if (((LinearLayout) iv.getParent()).getVisibility() == View.VISIBLE) {
            final AnimationDrawable d = (AnimationDrawable) iv.getDrawable();
            // The start is posted to the view's queue rather than called directly, so it runs on a
            // later pass of the UI thread.
            iv.post(new Runnable(){

                @Override
                public void run() {
                    d.start();
                }
            });

        }

    }

    private void randomShow(View iv) {
        // Case 0 is invisible but keeps its space, cases 1 and 2 are visible (two chances in
        // four), and case 3 is gone.
        int type = random.nextInt(4);
        LinearLayout fl = (LinearLayout) iv.getParent();
        switch (type) {
            case 0: {
                fl.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams flp= (LinearLayout.LayoutParams) fl.getLayoutParams();
                // The weight is drawn from 1 to 4, so invisible slots still take a random share of
                // the row.
                flp.weight= random.nextInt(4)+1;
                fl.setLayoutParams(flp);
                break;
            }
            case 1:
            case 2:
                fl.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams flp= (LinearLayout.LayoutParams) fl.getLayoutParams();
                flp.weight= random.nextInt(4)+1;
                fl.setLayoutParams(flp);
                // Left, right and centered placement each have one chance in three.
                switch (random.nextInt(3)) {
                    case 0:
                        ((LinearLayout) iv.getParent()).setGravity(Gravity.LEFT);
                        break;
                    case 1:
                        ((LinearLayout) iv.getParent()).setGravity(Gravity.RIGHT);
                        break;
                    case 2:
                        ((LinearLayout) iv.getParent()).setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                }
                break;
            case 3:
                // A gone parent keeps its old weight but takes no space.
                fl.setVisibility(View.GONE);
                break;
        }
    }
}
