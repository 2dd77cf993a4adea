/*
 * A ViewFlipper that shows one text message at a time and animates from the old message to the new
 * one. The constructor reads style attributes into fields (interval, animation duration, text
 * size, color, single line, gravity) and sets the in and out animations. start builds a TextView
 * from those fields for each message and flips to it, keeping at most two children.
 */
package com.lorvelix.components.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorvelix.qdapp.R;

public class MarqueeView extends ViewFlipper {
	private static final int TEXT_GRAVITY_LEFT = 0;
	private static final int TEXT_GRAVITY_CENTER = 1;
	private static final int TEXT_GRAVITY_RIGHT = 2;

	private Context mContext;

	/**
	 * True only when the layout sets attribute 1; otherwise the loaded animations keep their own
	 * durations.
	 */
	private boolean isSetAnimDuration = false;
	private int interval = 2000;
	private int animDuration = 500;
	/**
	 * Stored in sp, because TextView.setTextSize with a plain number uses sp.
	 */
	private int textSize = 14;
	private int textColor = 0xFFFFFFFF;
	private boolean singleLine = false;
	private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

	private OnItemClickListener onItemClickListener;

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle);
		init(context, typedArray);
		typedArray.recycle();
	}

	private void init(Context context, TypedArray typedArray) {
		this.mContext = context;

		// attribute indices within R.styleable.MarqueeViewStyle
		interval = typedArray.getInteger(0, interval);
		isSetAnimDuration = typedArray.hasValue(1);
		singleLine = typedArray.getBoolean(4,false);
		animDuration = typedArray.getInteger(1, animDuration);
		if (typedArray.hasValue(2)) {
			float textSizePx = typedArray.getDimension(2, textSize);
			// Converts the pixel dimension back to sp; for example, 42px at a scaledDensity of 3
			// gives 14.
			textSize = Math.round(textSizePx / context.getResources().getDisplayMetrics().scaledDensity);
		}
		textColor = typedArray.getColor(3, textColor);

		int gravity = typedArray.getInt(5, TEXT_GRAVITY_LEFT);
		switch (gravity) {
		// Any unrecognised gravity value falls through to the left case.
		default:
		case TEXT_GRAVITY_LEFT:
			this.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			break;
		case TEXT_GRAVITY_CENTER:
			this.gravity = Gravity.CENTER;
			break;
		case TEXT_GRAVITY_RIGHT:
			this.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			break;
		}

		Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
		if (isSetAnimDuration) animIn.setDuration(animDuration);
		setInAnimation(animIn);
		Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
		if (isSetAnimDuration) animOut.setDuration(animDuration);
		setOutAnimation(animOut);
	}

	public boolean start(String message) {
		boolean isStart = false;
		// A null or empty message changes nothing and returns false.
		if (!TextUtils.isEmpty(message)) {
			int count = getChildCount();
			// Dropping the older child first keeps the count at two after the add. For example:
			// the first message gives one child and no flip, the second gives two children and a
			// flip, and the third removes one, adds one, and flips again.
			if (count > 1) {
				removeViewAt(0);
			}
			addView(createTextView(message, 0));
			if (getChildCount() > 1) {
				showNext();
			}
			isStart = true;
		}
		return isStart;
	}
	
	public void startWithOne(String message) {
		start(message);
	}

	private TextView createTextView(String text, int orient) {
		TextView textView = new TextView(mContext);
		textView.setGravity(gravity);
		textView.setText(text);
		textView.setTextColor(textColor);
		textView.setTextSize(textSize);
		textView.setSingleLine(singleLine);
		// The tag holds orient, which start always passes as 0.
		textView.setTag(orient);
		return textView;

	}

	public void clear(){
		removeAllViews();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position, TextView textView);
	}

}
