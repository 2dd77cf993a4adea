/*
 * Holds one single-line EditText that moves inside an area given by initView; every text change
 * goes to the listener. A drag moves the box by the finger's raw movement. Each move goes through
 * moveBy, which keeps the box inside the area less the padding. initPos and getPosition use the
 * same centre coordinates, one adding offsetY and the other taking it off, so a position read back
 * can be passed to initPos again.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A one-line text box the user drags over a picture; it reports its text to the listener and its
 * centre through getPosition.
 */
public class QdMovedEditView extends FrameLayout {

    public interface OnMovedEditListener {
        void editBack(String text);
    }

    private EditText editText;
    private OnMovedEditListener listener;
    private int areaWidth;
    private int areaHeight;
    private int padding;
    private int offsetY;
    private float lastX;
    private float lastY;

    public QdMovedEditView(Context context) {
        this(context, null);
    }

    public QdMovedEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.editBack(s.toString());
                }
            }
        });
    }

    /** The area the box may move in, the padding kept from its edges and a vertical offset. */
    public void initView(int width, int height, int padding, int offsetY) {
        // A width or height of zero or less turns off clamping on that axis; the new values apply
        // from the next move, not at once.
        this.areaWidth = width;
        this.areaHeight = height;
        this.padding = padding;
        this.offsetY = offsetY;
    }

    /** Lets the user drag the box with a finger. */
    public void setTouchEvent() {
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only down and move are read. The last raw point is kept between events, so each
                // move shifts the box by the step since the event before.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                }
                // Returning false lets the EditText still handle the touch, so it can take focus
                // and place its cursor.
                return false;
            }
        });
    }

    /** Puts the box's centre at (x, y). */
    public void initPos(int x, int y) {
        // Before layout the width and height are still zero, so the measured size is used to
        // centre the box.
        int w = editText.getWidth() > 0 ? editText.getWidth() : editText.getMeasuredWidth();
        int h = editText.getHeight() > 0 ? editText.getHeight() : editText.getMeasuredHeight();
        editText.setX(x - w / 2f);
        editText.setY(y - h / 2f + offsetY);
        // A move by zero applies the clamp to the box just placed.
        moveBy(0, 0);
    }

    private void moveBy(float dx, float dy) {
        float x = editText.getX() + dx;
        float y = editText.getY() + dy;
        if (areaWidth > 0) {
            // The left edge stays between padding and the area width less the box width and
            // padding. An area of 500 with a box of 100 and padding 10 gives a range of 10 to 390.
            // A box too wide for any range sits at padding.
            x = Math.max(padding, Math.min(x, areaWidth - editText.getWidth() - padding));
        }
        if (areaHeight > 0) {
            y = Math.max(padding, Math.min(y, areaHeight - editText.getHeight() - padding));
        }
        editText.setX(x);
        editText.setY(y);
    }

    public void setEditListener(OnMovedEditListener listener) {
        this.listener = listener;
    }

    /** The box's centre in this view's coordinates. */
    public Point getPosition() {
        // offsetY is taken off here, matching initPos, so a centre passed in comes back unchanged
        // unless the clamp moved it.
        return new Point((int) (editText.getX() + editText.getWidth() / 2f),
                (int) (editText.getY() + editText.getHeight() / 2f - offsetY));
    }

    public EditText getEditView() {
        return editText;
    }
}
