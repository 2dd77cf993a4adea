/*
 * Bottom sheet with three puzzle options, whose choice lives in selectedOption: -1 for none, 0 for
 * A, 1 for B and any other value for C. A caller sets it before show so that onCreate can mark the
 * option.
 */
package com.lorvelix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lorvelix.qdapp.R;

public class PuzzleDialog extends Dialog {

    View optionA;
    View optionB;
    private View optionC;
    /**
     * Defaults to 0, so option A appears selected the first time unless setSelectedOption(-1) is
     * called.
     */
    int selectedOption;

    private View.OnClickListener clickListener = new PuzzleClickListener(this);

    /**
     * 相机拼图选项的底部弹框
     * */
    public PuzzleDialog(Context context) {
        super(context, R.style.FullScreenDialog_BottomIn);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_camera_puzzle);
        // The option views exist only after onCreate, and clearSelection needs all three.
        optionA = findViewById(R.id.btn_puzzle_a);
        optionB = findViewById(R.id.btn_puzzle_b);
        optionC = findViewById(R.id.btn_puzzle_c);

        optionA.setOnClickListener(clickListener);
        optionB.setOnClickListener(clickListener);
        optionC.setOnClickListener(clickListener);

        clearSelection();
        // With -1 all three options stay unselected after clearSelection.
        if(this.selectedOption == -1) {
            optionA.setSelected(false);
        } else if(this.selectedOption == 0){
            optionA.setSelected(true);
        } else if(this.selectedOption == 1) {
            optionB.setSelected(true);
        } else {
            optionC.setSelected(true);
        }
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    final void clearSelection() {
        optionA.setSelected(false);
        optionB.setSelected(false);
        optionC.setSelected(false);
    }
}
