/*
 * Lays out child panels left to right and wraps to a new line when the next panel would pass the
 * content width; any child whose bottom would pass a fixed height limit is removed. onMeasure
 * gives each visible child a line number and records the height of each finished line, and
 * onLayout places children from those maps, so it depends on the latest measure pass. Panels are
 * built from an ActionEntityAdapter and added to the layout set by setCurrentLayout. A click goes
 * to an item listener, and a long click opens a dialog that forwards or removes the item. Listener
 * callbacks report when trimming happened and when the last panel is removed.
 */
package com.lorvelix.ui.view.interact;

import com.lorvelix.qdapp.R;

import com.lorvelix.utils.Logger;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lorvelix.entity.interact.CustomActionModel.ActionEntity;
import com.lorvelix.ui.adapter.ActionEntityAdapter;
import com.lorvelix.ui.adapter.ItemAdapter;
import com.lorvelix.ui.tools.DimenUtil;
import com.lorvelix.ui.view.DialogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CustomFlowLayout extends ViewGroup {
    final static String TAG = CustomFlowLayout.class.getSimpleName();

    /**
     * New panels are added to this layout and removed panels are taken from it. It must be set
     * before setCustomAdapter, because addView is called on it with no null check, and it also
     * serves as the inflate root.
     */
    private CustomFlowLayout mCurrentFlowLayout;

    /**
     * 储存所有的View，按行记录
     */
    private HashMap<Integer, Integer> mLineViewMap;
    /**
     * 记录每一行的高度
     */
    private HashMap<Integer, Integer> mLineHeightMap;
    /**
     * 超出容器后显示view的个数。
     */
    private int mTempChildViewCount = 0;
    /**
     * 记录容器内显示view的个数
     * @see #getDisplayChildViewCount()
     */
    private int mDisplayChildViewCount  = 0;

    /**
     * Any ItemAdapter passed to setCustomAdapter is cast to this type.
     */
    private ActionEntityAdapter mCustomAdapter;

    /**
     * When true, the panel for adapter position 0 gets the selected background and is put into the
     * shared selection map.
     */
    private boolean mIsSelectFirstChildView;


    public CustomFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomFlowLayout(Context context) {
        this(context,null);
    }

    public CustomFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Wrapping the params here lets onMeasure and onLayout cast every child's params to
        // MarginLayoutParams.
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        //限制子view为MarginLayoutParams或者其子类
        return new ViewGroup.MarginLayoutParams(this.getContext(), attrs);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获得它的父容器为它设置的测量模式和大小
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //获取自己的宽度和高度
        int childWidth = 0;
        int childHeight = 0;

        int lineWidth = 0;
        int lineHeight = 0;
        //计算行数
        int lineNum = 0;

        //获取子view的个数
        int cCount = getChildCount();

        // Both maps are rebuilt on each pass. mLineViewMap maps a visible child's index to its
        // line number, and mLineHeightMap maps each finished line to its tallest child including
        // margins. The last line's height is never stored, because onLayout only looks back one
        // line.
        mLineViewMap = new HashMap<Integer, Integer>();
        mLineHeightMap = new HashMap<Integer, Integer>();

        //遍历子view
        for(int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            // A gone child takes no space and gets no line entry, but if it is the last child the
            // running line still has to be closed here.
            if (childView.getVisibility() == GONE) {
                if (i == cCount - 1) {
                    childHeight += lineHeight;
                    childWidth = Math.max(childWidth, lineWidth);
                }
                continue;
            }
            //测量子view的宽和高
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            //==得到LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            //子View占据的宽和高，总宽和高的原则
            int childSpaceWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childSpaceHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            //当前行宽度 + 子view宽度 大于 整个容器的宽度
            //==控件支持左右额外padding之后
            //这里很关键，实质上换行操作！
            if (lineWidth + childSpaceWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                //换行，高度为这一行最大的高度
                childHeight += lineHeight;
                //新起一行，将当前的childView作为该行的第一个元素
                //将该行的高度最大高度加入到mLineHeightMap里去
                mLineHeightMap.put(lineNum, lineHeight);
                //设置当前宽度的最大值
                childWidth = Math.max(childWidth, lineWidth);
                //新的一行从该childView的宽度开始
                lineWidth = childSpaceWidth;
                lineNum++;
                //该行的最大高度是该childView的高度
                lineHeight = childSpaceHeight;
            } else {
                //不换行，增加该行的宽度
                lineWidth += childSpaceWidth;
                //子View高度可能不同，保存最大行的高度
                lineHeight = Math.max(lineHeight, childSpaceHeight);
            }

            //如果是最后一个Item项，则重新保存
            if (i == cCount - 1) {
                // Closes the final line, since no later wrap will add its height.
                childHeight += lineHeight;
                childWidth = Math.max(childWidth, lineWidth);
            }
            // The keys are child indices, so onLayout can look up a child's line by the same
            // index.
            mLineViewMap.put(i, lineNum);
        }

        //获取测量的模式
        int width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth :
                getPaddingLeft() + childWidth + getPaddingRight();

        // In AT_MOST or UNSPECIFIED mode the size is the padding plus the widest line, or plus the
        // summed line heights.
        int height = modeHeight == MeasureSpec.EXACTLY ? sizeHeight :
                getPaddingTop() + childHeight + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        Logger.log(TAG, "onLayout:" + changed);
        // Here lineWidth and lineHeight are the x and y cursors rather than sizes, and lineNum is
        // the line currently being filled.
        int lineNum = 0;
        //设置子view的定位
        int lineWidth = getPaddingLeft();
        int lineHeight = getPaddingTop();

        int cCount = getChildCount();

        Logger.log(TAG, "cCount:" + cCount);

        if (mTempChildViewCount != 0) {
            Logger.log(TAG, "mTempChildViewCount:" + mTempChildViewCount);
        }

        //遍历子view
        for (int i = 0; i < cCount; i++) {
            //获取子view并测量宽和高
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE)
                continue;

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int cWidth = childView.getMeasuredWidth();
            final int cHeight = childView.getMeasuredHeight();

            //换行时，赋值新的行的top，left
            int lineViewNum = mLineViewMap.get(i);
            Logger.log(TAG, "lineNum:" + lineViewNum);
            // Consecutive visible children differ by at most one line, so one step down by the
            // previous line's height is enough.
            if (lineNum != lineViewNum) {
                lineWidth = getPaddingLeft();
                lineHeight += mLineHeightMap.get(lineViewNum - 1);
                lineNum++;
            }

            //超出容器高度，移除后面的view
            if (lineHeight + lp.topMargin
                    + lp.bottomMargin + cHeight > getContentViewDimen() && i > 0) {
                //前全部view数量
                mTempChildViewCount = 0 + i;
                // The limit is the custom_scroll_height dimension, not this view's own height.
                // Index i becomes the kept count, so gone children before it are counted, and the
                // i > 0 test always keeps the first child. For example, with a limit of 200 and
                // two lines of 80, a 60-high child at y 160 reaches 220, so it and every child
                // after it are removed.
                removeViews(0 + i, cCount - (0 + i));
                initDisplayChildViewCount(mTempChildViewCount);
                // Layout stops here, and the removed children are not placed.
                return;
            }
                //left
                int cl = lineWidth + lp.leftMargin;
                //设置top
                int ct = lineHeight + lp.topMargin;
                //right
                int cr = cl + cWidth;
                //bottom
                int cb = ct + cHeight;
                //layout
                childView.layout(cl, ct, cr, cb);

            //将left平移childView的宽度和左右margin
            lineWidth += lp.leftMargin + cWidth + lp.rightMargin;
        }
    }

    public void setCustomAdapter(ItemAdapter adapter, int startPos) {
        if (mCustomAdapter != null) {
            mCustomAdapter = null;
        }
        // Replaces any earlier adapter; an adapter that is not an ActionEntityAdapter throws
        // ClassCastException here.
        mCustomAdapter = (ActionEntityAdapter) adapter;
        Logger.log(TAG, "itemCount:" + mCustomAdapter.getCount());
        //add sub childView.
        makeAndAddView(startPos);
    }

    /**
     * Inflates a panel for every adapter item from startPos on and adds it to the current layout.
     */
    private void makeAndAddView(int startPos) {
        Logger.log(TAG, "startPos:" + startPos + ";count:" + mCustomAdapter.getCount());

        Logger.log(TAG, "startPos:" + startPos);
        if (mCustomAdapter == null || mCustomAdapter.isEmpty()) {
            return;
        }

        //默认单选样式
        Drawable drawable = getContext().getResources()
                .getDrawable(R.drawable.emo_custom_selector);

        // rc is the radio-circle diameter in pixels, and the bounds are an rc-by-rc square at the
        // top-left.
        int rc = getContext().getResources().getDimensionPixelSize(R.dimen.emo_item_radio_circle_diameter);
        // setCompoundDrawables draws using the drawable's own bounds. Each button gets its own
        // copy of the drawable with these bounds.
        drawable.setBounds(0, 0, rc, rc);

        for (int i = startPos; i < (mCustomAdapter.getCount()); i++) {

            // Inflating against mCurrentFlowLayout without attaching gives the panel
            // MarginLayoutParams from that layout's generateLayoutParams, which the casts in
            // measure and layout need.
            RelativeLayout actionViewPanel = (RelativeLayout) LayoutInflater
                    .from(getContext()).inflate(R.layout.emo_action_custom_panel,
                            mCurrentFlowLayout, false);
            actionViewPanel.setClickable(true);
            Button button = (Button) actionViewPanel.findViewById(R.id.emo_action_item_name);
            button.setTextColor(getResources().getColor(R.color.text1));
            Drawable buttonDrawable = drawable.getConstantState().newDrawable(getResources()).mutate();
            buttonDrawable.setBounds(drawable.getBounds());
            button.setCompoundDrawables(buttonDrawable, null, null, null);


            actionViewPanel.setOnLongClickListener(mCustomViewOnLongClickListener);
            // Both listeners belong to this instance, even when the panels are added to another
            // layout.
            actionViewPanel.setOnClickListener(mCustomViewOnClickListener);

            final ActionEntity entity = (ActionEntity) mCustomAdapter.getItem(i);

            button.setText(entity.msg + "他" + entity.msg2);

            actionViewPanel.setTag(entity);
            // The id is the adapter position, and the click handler passes it back as the item
            // position.
            actionViewPanel.setId(i);

            // Only position 0 gets an explicit background, and only when startPos is 0; other
            // panels keep the default from the layout.
            if (i == 0) {
                Logger.log(TAG, "getSelectFirstChildView():" + getSelectFirstChildView());
                if (getSelectFirstChildView()) {
                    actionViewPanel.setBackgroundResource(R.drawable.custom_select_bg);
                    // Key 0 points to the selected panel in the map set by setGlobalSelectViewMap;
                    // this is skipped when no map is set.
                    if (mGlobalSelectedViewMap != null)
                        mGlobalSelectedViewMap.put(i, actionViewPanel);
                } else {
                    actionViewPanel.setBackgroundResource(R.drawable.emo_white_bg_selector);
                }
            }

            mCurrentFlowLayout.addView(actionViewPanel);
        }
    }

    public void setCurrentLayout(CustomFlowLayout mLayout) {
        mCurrentFlowLayout = mLayout;
    }

    final CustomFlowLayout getCurrentLayout() {
        return mCurrentFlowLayout;
    }

    public void setOnViewTreeLayoutListener(OnViewTreeLayoutListener listener) {
        mOnViewTreeLayoutListener = listener;
    }

    OnViewTreeLayoutListener mOnViewTreeLayoutListener;
    /**
     * The count is stored only when a listener exists, so without one getDisplayChildViewCount
     * keeps its old count plus mStartPosition.
     */
    private void initDisplayChildViewCount(int childViewCount) {
        Logger.log(TAG, "initDisplayChildViewCount:" + childViewCount);
        if (mOnViewTreeLayoutListener != null) {
            mDisplayChildViewCount = childViewCount;
            mOnViewTreeLayoutListener.onViewTreeLoaded();
        }
    }

    /**
     * For example, a start position of 5 with 4 panels kept after trimming gives 9.
     * mDisplayChildViewCount changes only when onLayout trims, so it stays 0 if nothing was ever
     * removed.
     */
    public int getDisplayChildViewCount() {
        return mDisplayChildViewCount + mStartPosition;
    }

    private int mStartPosition;
    public void setStartPosition(int position) {
        mStartPosition = position;
    }

    private int getContentViewDimen() {
        // The cast truncates the float dimension to whole pixels.
        return (int) DimenUtil.getDimension(R.dimen.custom_scroll_height);
    }

    public void setOnActionViewItemClickListener(EmoCustomActionView.OnEmoCustomActionViewItemClickListener listener) {
        mActionViewItemClickListener = listener;
    }

    EmoCustomActionView.OnEmoCustomActionViewItemClickListener mActionViewItemClickListener;
    private OnClickListener mCustomViewOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View panel) {
            // The panel's parent is cast to CustomFlowLayout, and setOnActionViewItemClickListener
            // must have been called first.
            mActionViewItemClickListener.onItemClick(panel.getTag(),
                    (CustomFlowLayout)panel.getParent(), panel, panel.getId());
        }
    };

    /**
     * Holds the most recent dialog so that the row handler can dismiss it.
     */
    Dialog mOperationDialog;

    public void setOnFlowItemViewClickListener(FunnyCustomView.OnGlobalItemViewClickListener listener) {
        mOnCustomFlowItemViewClickListener = listener;
    }

    FunnyCustomView.OnGlobalItemViewClickListener mOnCustomFlowItemViewClickListener;
    private OnLongClickListener mCustomViewOnLongClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(final View panel) {

            final ActionEntity entity = (ActionEntity) panel.getTag();

            Resources res = getContext().getResources();

            // The dialog rows come from fold_custom_item. Row 0 forwards the entity with false,
            // row 1 removes the panel and forwards it with true, and any other row only closes the
            // dialog.
            final List<String> foldItemName = Arrays.asList(res.getStringArray(R.array.fold_custom_item));

            mOperationDialog = DialogUtils.generateListDialog(getContext(),
                    foldItemName, res.getString(R.string.cancel), new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
                            switch (position) {
                                case 0:
                                    mOnCustomFlowItemViewClickListener.onFlowItemViewClick(entity, false);
                                    break;

                                case 1:
                                    // The panel is removed before the count is read, so removing
                                    // the last panel gives a count of 0 and fires onLayoutEmpty
                                    // before the item callback.
                                    getCurrentLayout().removeView(panel);
                                    Logger.log(TAG, "getChildCount - " +getCurrentLayout().getChildCount());
                                    if (getCurrentLayout().getChildCount() == 0 && mOnViewTreeLayoutListener != null) {
                                        mOnViewTreeLayoutListener.onLayoutEmpty();
                                    }
                                    mOnCustomFlowItemViewClickListener.onFlowItemViewClick(entity, true);
                                    break;

                                default:
                                    break;
                            }

                            if (mOperationDialog != null) {
                                mOperationDialog.dismiss();
                            }
                        }
                    });
            mOperationDialog.show();

            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        }
    };

    private boolean getSelectFirstChildView() {
        return mIsSelectFirstChildView;
    }

    public void setSelectFirstChildView(boolean selectChildView) {
        mIsSelectFirstChildView = selectChildView;
        Logger.log(TAG, "setSelectFirstChildView:" + mIsSelectFirstChildView);
    }
    /**
     * A selection map shared from outside; it is null until setGlobalSelectViewMap is called.
     */
    private HashMap<Integer, View> mGlobalSelectedViewMap = null;

    public void setGlobalSelectViewMap(HashMap<Integer, View> globalViewMap) {
        mGlobalSelectedViewMap = globalViewMap;
    }

    /**
     * onViewTreeLoaded fires after onLayout trims overflowing children, and onLayoutEmpty fires
     * after the dialog removes the last panel.
     */
    public interface OnViewTreeLayoutListener {
        void onViewTreeLoaded();
        void onLayoutEmpty();
    }
}
