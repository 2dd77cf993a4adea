/*
 * Shows the current user's score on the score screen from the FriendScoreResult passed to the UI
 * callback. A null result changes nothing. Otherwise the score is displayed and saved locally as
 * text, the defeat tip is set, and the score list is replaced.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.result.FriendScoreResult;
import com.lorvelix.qdapp.R;

class MyScoreCallback extends UICallBack {
    final MyScoreActivity activity;

    MyScoreCallback(MyScoreActivity myScoreActivity) {
        this.activity = myScoreActivity;
    }

    @Override // com.lorvelix.components.common.network.UICallBack
    public void onUICallBack(Object result) {
        showScore((FriendScoreResult) result);
    }

    public void showScore(FriendScoreResult result) {
        if (result != null) {
            // A missing user_score counts as 0.
            int score = result.user_score == null ? 0 : result.user_score.intValue();
            this.activity.scoreView.setText(String.valueOf(score));
            UserInfoDAO.updateScore(CurrentUserHolder.getCurUser().jid, String.valueOf(score));
            // A score of 0 hides the tip but keeps its space (INVISIBLE). Otherwise %s in the tip
            // string becomes the percent plus a % sign, so 42 gives 42%.
            if (score == 0) {
                this.activity.defeatTipsView.setVisibility(View.INVISIBLE);
            } else {
                this.activity.defeatTipsView.setVisibility(View.VISIBLE);
                this.activity.defeatTipsView.setText(this.activity.getResources().getString(R.string.my_score_defeat_tips).replace("%s", result.user_percent + "%"));
            }
            // Cleared before adding, so a null list leaves it empty; the adapter is refreshed only
            // if it has already been created.
            this.activity.scoreList.clear();
            if (result.list != null) {
                this.activity.scoreList.addAll(result.list);
            }
            if (this.activity.adapter != null) {
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
