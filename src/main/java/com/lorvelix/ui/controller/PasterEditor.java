/*
 * Selection and transform frame for pasters inside an EditViewLayout. The layout reports
 * selection, matrix changes and translations through the ViewEditor callbacks. The editor keeps
 * the selected view's untransformed bounds, derives scale, rotation and center from each new
 * matrix, and moves, sizes and rotates one shared frame view (with delete and scale buttons) to
 * match. It also reports selection and a pivot point in window coordinates to a SelectionListener,
 * and passes deletes and text edits to an EditListener. Its helper listeners read and write its
 * package-private fields directly.
 */
package com.lorvelix.ui.controller;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.EditViewLayout;
import com.lorvelix.ui.view.listener.DoubleClickListener;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

public class PasterEditor implements EditViewLayout.ViewEditor {
    /**
     * Window offset of the edit layout, refreshed on every select and added to the mapped pivot
     * before each onMove.
     */
    private int[] location;

    public static interface SelectionListener {
        void onSelect(View view);

        void onMove(float x, float y);

        void onUnSelect();
    }

    public static interface EditListener {
        void onDelete(View view);

        void onEdit(View view, int i);
    }

    /**
     * Top-left and bottom-right corners (x1,y1,x2,y2) of the selected view after the current
     * matrix; bounds holds the same corners before it.
     */
    float[] mappedBounds;
    View editView;
    private ViewGroup editRoot;

    /**
     * Center of the transformed paster in layout coordinates, which DragTouchListener uses as the
     * fixed point for scaling.
     */
    PointF position = new PointF();
    /**
     * Center of the edit layout in its parent's coordinates, the parent that also holds the frame.
     * The frame's translation is position minus this center.
     */
    private PointF center = new PointF();
    float[] bounds;

    /**
     * Bottom-center of the selected view before transformation. It is mapped through each matrix
     * into movedPoint and reported to onMove.
     */
    private float[] pivot;
    private float[] movedPoint;
    View selectedView;

    View scaleButton;
    /**
     * Margin of 14 dp, in pixels, added on every side of the frame around the paster.
     */
    private float padding;

    //edit parameters

    private double angle;
    private float scale;
    private float scaledWidth;
    private float scaledHeight;
    /**
     * Untransformed corner-to-corner length of the selected view. Scale is the mapped diagonal
     * divided by this value.
     */
    private double initialDiagonal;
    private double currentDiagonal;
    private double predictedDiagonal;
    private float[] matrixValues;
    TextInputOverlay textEditor;
    private SelectionListener selectionListener;
    EditListener editListener;
    View deleteButton;
    private DoubleClickListener doubleClickListener = new PasterDoubleClickListener(this);
    private View.OnClickListener deleteClickListener = new DeleteClickListener(this);
    private View.OnTouchListener dragListener = new DragTouchListener(this);
    /**
     * Touch mode last passed in by the layout. DragTouchListener acts only while it is 0.
     */
    int touchMode;
    EditViewLayout editLayout;

    public PasterEditor() {

    }

    /**
     * Clears the selection and hides the frame and text editor. The listener, frame and editor may
     * each be absent, so each one is null-checked.
     */
    @Override
    public void onUnSelect() {
        selectedView = null;
        if (selectionListener != null)
            selectionListener.onUnSelect();
        if (editView != null)
            editView.setVisibility(View.GONE);
        if (textEditor != null)
            textEditor.hide();
    }

    @Override
    public void onSelectView(EditViewLayout parent, View view, int touchMode) {

        // Runs when a new layout reports in. The frame is built only the first time (editRoot
        // null). Every new layout gets the double-click listener, a recomputed center, and the
        // frame moved into its parent.
        if (parent != editLayout) {
            editLayout = parent;
            editLayout.mDoubleClickListener = doubleClickListener;
            ViewGroup root = (ViewGroup) editLayout.getParent();
            if (editRoot == null) {
                bounds = new float[4];
                mappedBounds = new float[4];
                matrixValues = new float[9];
                padding = DensityUtils.dpToPx(QDApplication.getAppContext(), 14.0f);
                editRoot = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_edit_view, root, false);
                editView = editRoot.findViewById(R.id.view_edit);
                deleteButton = editRoot.findViewById(R.id.btn_delete);
                scaleButton = editRoot.findViewById(R.id.btn_scale);
                editRoot.setOnTouchListener(dragListener);
                deleteButton.setOnClickListener(deleteClickListener);
                editView.setVisibility(View.GONE);
            }

            center.x = (editLayout.getLeft() + editLayout.getRight()) / 2.0f;
            center.y = (editLayout.getTop() + editLayout.getBottom()) / 2.0f;
            // A view can have only one parent, so the frame is detached from the previous layout's
            // parent before it is added here.
            if (editRoot.getParent() != null) {
                ((ViewGroup) editRoot.getParent()).removeView(editRoot);
            }
            root.addView(editRoot);
        }

        // Switching pasters first closes the text editor and reports an unselect for the old one.
        // Reselecting the same view keeps its stored bounds.
        if (view != selectedView) {
            if (selectedView != null) {
                if (textEditor != null)
                    textEditor.hide();
                if (selectionListener != null)
                    selectionListener.onUnSelect();
            }
            selectView(view);
        }

        this.touchMode = touchMode;
        if (selectionListener != null) {
            if (location == null) {
                location = new int[2];
            }
            editLayout.getLocationInWindow(location);
            if (pivot == null) {
                pivot = new float[2];
            }

            // For example, left 100, top 50, width 80 and height 40 give a pivot of (140, 90).
            pivot[0] = selectedView.getLeft() + selectedView.getWidth() / 2.0f;
            pivot[1] = selectedView.getTop() + selectedView.getHeight();

            if (movedPoint == null) {
                movedPoint = new float[2];
            }
            selectionListener.onSelect(selectedView);
        }
    }


    /**
     * Stores the view's current layout edges as untransformed bounds along with their diagonal,
     * then sizes the frame to the view plus padding on each side. Placement and rotation come from
     * the next onChangePosition call.
     */
    void selectView(View view) {
        bounds[0] = view.getLeft();
        bounds[1] = view.getTop();
        bounds[2] = view.getRight();
        bounds[3] = view.getBottom();

        // For example, a 30×40 view gives initialDiagonal 50.
        initialDiagonal = Math.sqrt((bounds[0] - bounds[2]) * (bounds[0] - bounds[2]) +
                (bounds[1] - bounds[3]) * (bounds[1] - bounds[3]));
        selectedView = view;
        editView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) editView.getLayoutParams();
        // For example, a 200 px wide view with 42 px of padding gives a 284 px frame.
        p.width = (int) (view.getRight() - view.getLeft() + padding * 2);
        p.height = (int) (view.getBottom() - view.getTop() + padding * 2);
        editView.requestLayout();
    }

    /**
     * Maps the two stored corners through the layout's matrix, then derives scale, center,
     * rotation and the new frame size from them.
     */
    @Override
    public void onChangePosition(Matrix matrix) {
        matrix.mapPoints(mappedBounds, bounds);
        matrix.getValues(matrixValues);
        currentDiagonal = Math.sqrt((mappedBounds[0] - mappedBounds[2]) * (mappedBounds[0] - mappedBounds[2]) + (mappedBounds[1] - mappedBounds[3]) *
                (mappedBounds[1] - mappedBounds[3]));
        // For example, a matrix that doubles the paster turns a diagonal of 50 into 100, which
        // gives scale 2.
        scale = (float) (currentDiagonal / initialDiagonal);
        position.x = (mappedBounds[0] + mappedBounds[2]) / 2.0f;
        position.y = (mappedBounds[1] + mappedBounds[3]) / 2.0f;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) editView.getLayoutParams();
        // Unrotated scaled size, cut down to whole pixels.
        scaledWidth = (int) ((bounds[2] - bounds[0]) * scale);
        scaledHeight = (int) ((bounds[3] - bounds[1]) * scale);
        // Distance from where the bottom-right corner would be without rotation (mapped top-left
        // plus scaled size) to where it actually landed.
        predictedDiagonal = Math.sqrt((mappedBounds[0] + scaledWidth - mappedBounds[2]) *
                (mappedBounds[0] + scaledWidth - mappedBounds[2]) + (mappedBounds[1] + scaledHeight - mappedBounds[3]) *
                (mappedBounds[1] + scaledHeight - mappedBounds[3]));

        // The law of cosines on the triangle formed by the top-left corner and the unrotated and
        // rotated bottom-right corners gives the turn in degrees, since two sides equal the
        // current diagonal. No rotation gives 0; a half turn makes predictedDiagonal twice the
        // diagonal, and acos(-1) gives 180.
        angle = Math.acos(1.0 - predictedDiagonal * predictedDiagonal /
                (2 * currentDiagonal * currentDiagonal)) / Math.PI * 180.0;
        editView.setTranslationX(position.x - center.x);
        editView.setTranslationY(position.y - center.y);
        // acos cannot tell direction. The sign of the cross product of the top-left, unrotated and
        // actual corners picks the side.
        if (crossProduct(mappedBounds[0], mappedBounds[1], mappedBounds[0] + scaledWidth,
                mappedBounds[1] + scaledHeight, mappedBounds[2], mappedBounds[3]) < 0) {
            editView.setRotation(-(float) angle);
        } else {
            editView.setRotation((float) angle);
        }
        // Relayout is asked for when the stored size differs from the scaled size plus padding;
        // otherwise a redraw is enough.
        if (params.width != (scaledWidth + padding * 2) || params.height
                != (scaledHeight + padding * 2)) {
            params.width = (int) (scaledWidth + padding * 2);
            params.height = (int) (scaledHeight + padding * 2);
            editView.requestLayout();
        } else {
            editView.invalidate();
        }

        Logger.info("jjjjj", "change-Matrix");
        if (selectionListener != null) {
            // The pivot is mapped fresh from its untransformed value, then offset by the layout's
            // window position so the listener gets window coordinates.
            matrix.mapPoints(movedPoint, pivot);
            selectionListener.onMove(movedPoint[0] + location[0], movedPoint[1] + location[1]);
            Logger.info("jjjjj", "change-Matrix--end");
        }
    }

    /**
     * Pure translation path: it shifts the frame, position and reported pivot by the same delta
     * with no matrix math. bounds stay untransformed, so a later onChangePosition still starts
     * from them.
     */
    @Override
    public void onPostTranslate(float dx, float dy) {
        editView.setTranslationX(editView.getTranslationX() + dx);
        editView.setTranslationY(editView.getTranslationY() + dy);
        position.x += dx;
        position.y += dy;
        if (selectionListener != null) {
            movedPoint[0] += dx;
            movedPoint[1] += dy;
            selectionListener.onMove(movedPoint[0] + location[0], movedPoint[1] + location[1]);
        }
        editView.invalidate();
    }

    /**
     * Twice the signed area of the triangle through the three points. Its sign tells which side of
     * the line through the first two points the third one lies on.
     */
    private float crossProduct(float x1, float y1, float x2, float y2, float x3, float y3) {
        return (y1 - y2) * x3 + (x2 - x1) * y3 + x1 * y2 - x2 * y1;
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

}
