/*
 * Shows the outcome of the plus test. It picks a rank word from the random boost volume, chooses
 * the chart and icon for the random test type, and builds a sized result sentence. It then fades
 * in the result views and turns the plus chart into a copy of the chosen chart with the user's
 * face.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.components.facetest.ui.view.LuckChartView;
import com.lorvelix.qdapp.R;

class PlusTestResultRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    PlusTestResultRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String text;
        // Volumes up to 4 get the first rank word, 5 to 7 the second, and anything higher the
        // third.
        if (this.activity.mRandomPlusTestVolumn <= 4) {
            text = "福星";
        } else if (this.activity.mRandomPlusTestVolumn <= 7) {
            text = "小贵人";
        } else {
            text = "大贵人";
        }
        this.activity.mTvHelperKnickname.setText(text);
        LuckChartView chartView;
        String resultText;
        // Type 1 is money, 2 is love and 4 is health; any other type, including 3, falls back to
        // money.
        switch (this.activity.mRandomPlusTestType) {
            case 1:
                chartView = this.activity.mChartMoney;
                this.activity.mPlusTestIcon.setImageResource(R.drawable.result_icon_money_nor);
                // The format arguments are the helper's name, the category plus rank word, the
                // category alone and the volume.
                resultText = this.activity.getString(R.string.face_master_plus_test_result_format, new Object[]{this.activity.mHelper.getmName(), "财运" + text, "财运", Integer.valueOf(this.activity.mRandomPlusTestVolumn)});
                break;
            case 2:
                chartView = this.activity.mChartLove;
                this.activity.mPlusTestIcon.setImageResource(R.drawable.result_icon_love_nor);
                resultText = this.activity.getString(R.string.face_master_plus_test_result_format, new Object[]{this.activity.mHelper.getmName(), "桃花" + text, "桃花", Integer.valueOf(this.activity.mRandomPlusTestVolumn)});
                break;
            case 4:
                chartView = this.activity.mChartHealth;
                this.activity.mPlusTestIcon.setImageResource(R.drawable.result_icon_health_nor);
                resultText = this.activity.getString(R.string.face_master_plus_test_result_format, new Object[]{this.activity.mHelper.getmName(), "健康" + text, "健康", Integer.valueOf(this.activity.mRandomPlusTestVolumn)});
                break;
            default:
                chartView = this.activity.mChartMoney;
                this.activity.mPlusTestIcon.setImageResource(R.drawable.result_icon_money_nor);
                resultText = this.activity.getString(R.string.face_master_plus_test_result_format, new Object[]{this.activity.mHelper.getmName(), "财运" + text, "财运", Integer.valueOf(this.activity.mRandomPlusTestVolumn)});
                break;
        }

        SpannableString resultSpan = new SpannableString(resultText);
        // The spans assume the text ends with the volume followed by one character, so the
        // volume's digits are enlarged to 30 dp and the rest stays 17 dp.
        if (this.activity.mRandomPlusTestVolumn == 10) {
            // Volume 10 has two digits: for a 20-character text, 0..17 is 17 dp and 17..19 is 30
            // dp.
            resultSpan.setSpan(new AbsoluteSizeSpan((int) (17.0F * this.activity.getResources().getDisplayMetrics().density)), 0, resultText.length() - 3, 33);
            resultSpan.setSpan(new AbsoluteSizeSpan((int) (30.0F * this.activity.getResources().getDisplayMetrics().density)), resultText.length() - 3, resultText.length() - 1, 33);
        } else {
            // A one-digit volume, such as 7 in a 19-character text, gives 0..17 at 17 dp and
            // 17..18 at 30 dp.
            resultSpan.setSpan(new AbsoluteSizeSpan((int) (17.0F * this.activity.getResources().getDisplayMetrics().density)), 0, resultText.length() - 2, 33);
            resultSpan.setSpan(new AbsoluteSizeSpan((int) (30.0F * this.activity.getResources().getDisplayMetrics().density)), resultText.length() - 2, resultText.length() - 1, 33);
        }

        // The last character is always 17 dp; AbsoluteSizeSpan here takes pixels, hence the
        // density factor.
        resultSpan.setSpan(new AbsoluteSizeSpan((int) (17.0F * this.activity.getResources().getDisplayMetrics().density)), resultText.length() - 1, resultText.length(), 33);
        this.activity.mTvPlusTestResult.setText(resultSpan);
        this.activity.mTvPlusTestGrow.setText(this.activity.getString(R.string.face_master_plus_volumn, new Object[]{Integer.valueOf(this.activity.mRandomPlusTestVolumn)}));
        this.activity.mTvPlusTesting.setVisibility(View.INVISIBLE);
        ViewAnimations.fadeIn(this.activity.mTvHelperKnickname, 2000L, 0);
        ViewAnimations.fadeIn(this.activity.mPlusTestIcon, 2000L, 0);
        ViewAnimations.fadeIn(this.activity.mTvPlusTestGrow, 2000L, 0);
        ViewAnimations.fadeIn(this.activity.mTvPlusTestResult, 2000L, 0);
        // The plus chart uses its own type numbers: test type 4 maps to 2, type 2 maps to 1, and
        // anything else maps to 0.
        if (this.activity.mRandomPlusTestType == 4) {
            this.activity.mPlusChartView.setType(2);
        } else if (this.activity.mRandomPlusTestType == 2) {
            this.activity.mPlusChartView.setType(1);
        } else {
            this.activity.mPlusChartView.setType(0);
        }
        // Copies the chosen result chart's titles, operation points, operator degree, score and
        // score point, then sets the user's bitmap as head and redraws.
        this.activity.mPlusChartView.setInitAnimationRunning(true);
        this.activity.mPlusChartView.setKeyPointTitles(chartView.getKeyPointTitles());
        this.activity.mPlusChartView.setOperationPoints(chartView.getOperationPoints());
        this.activity.mPlusChartView.setOperatorDegree(chartView.getOperatorDegree());
        this.activity.mPlusChartView.setScore(chartView.getScore());
        this.activity.mPlusChartView.setScorePoint(chartView.getmScorePoint());
        this.activity.mPlusChartView.setHeadMap(this.activity.mBitmap);
        this.activity.mPlusChartView.invalidate();
        ViewAnimations.fadeIn(this.activity.mPlusChartView, 2000L, 0);
    }
}
