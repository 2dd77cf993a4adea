/*
 * Lays out up to 16 tag slots from one inflated layout and reports slot taps through an
 * ICoallBack. initData posts a TagSlotFillRunnable to the hosting Activity's UI thread, which
 * fills the slots and gives each a TagSlotClickListener that calls the callback. The context must
 * be an Activity, since initData casts it to one.
 */
package com.lorvelix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.db.bean.MomentTag;

import java.util.List;

public class ArrangeTagLayout extends LinearLayout {
    /**
     * The three arrays run in parallel: index i in each gives the text, background and type icon
     * of slot i, and their length of 16 caps how many tags are shown.
     */
    int[] textIds = {2131165388, 2131165392, 2131165395, 2131165399, 2131165402, 2131165405, 2131165409, 2131165412,
            2131165416, 2131165419, 2131165422, 2131165426, 2131165429, 2131165433, 2131165436, 2131165439};
    int[] bgIds = {2131165386, 2131165390, 2131165393, 2131165397, 2131165400, 2131165403, 2131165407, 2131165410,
            2131165414, 2131165417, 2131165420, 2131165424, 2131165427, 2131165431, 2131165434, 2131165437};
    int[] imageIds = {2131165387, 2131165391, 2131165394, 2131165398, 2131165401, 2131165404, 2131165408, 2131165411,
            2131165415, 2131165418, 2131165421, 2131165425, 2131165428, 2131165432, 2131165435, 2131165438};

    View myView;

    /**
     * 构造函数
     * @param context
     * @param attributeset
     */
    public ArrangeTagLayout(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        // Kept for initData, which needs it as an Activity.
        this.context = context;
        init(context);

    }

    /**
     * 初始化
     */
    private void init(Context context) {
        // Inflated without a parent, then added as a child of this layout.
        myView = LayoutInflater.from(context).inflate(2130903055, null);
        this.addView(myView);
    }

    /**
     * 初始化数据
     * @param list
     */
    public void initData(final List<MomentTag> list) {

        ((Activity) context).runOnUiThread(new TagSlotFillRunnable(this, list));

    }

    private Context context;

    /**
     * 初始化类型图片
     * @param type
     * @param imageView
     */
    final void initTypeIma(int type, ImageView imageView) {
        // Types 1 to 7 pick an icon; 0 and any other value leave the image as it was.
        switch (type) {
            case 0:
                break;
            case 1:
                imageView.setImageResource(2130837520);
                break;
            case 2:
                imageView.setImageResource(2130837514);
                break;
            case 3:
                imageView.setImageResource(2130837523);
                break;
            case 4:
                imageView.setImageResource(2130837526);
                break;
            case 5:
                imageView.setImageResource(2130837529);
                break;
            case 6:
                imageView.setImageResource(2130837517);
                break;
            case 7:
                imageView.setImageResource(2130837532);
                break;
            default:
                break;
        }
    }

    /**
     * Must be set before a filled slot is tapped, since TagSlotClickListener calls it directly.
     */
    ICoallBack coallBack;

    /**
     * 设置回调
     * @param coallBack
     */
    public void setCallBack(ICoallBack coallBack) {
        this.coallBack = coallBack;
    }

    /**
     * Receives the tapped slot's TextView, whose tag holds a TagGroup, and its type icon.
     */
    public interface ICoallBack {
        void onClickBack(View textView, ImageView imageView);
    }
}
