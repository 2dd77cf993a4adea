/*
 * Builds a container of per-message child views. addMessageViews clears the existing children and
 * walks the item list in order. For each message it appends a newly constructed view, chosen by
 * the message's data type. A MessageBatch carries the previous and current group/type keys from
 * one iteration to the next, so the image case can choose between a single-image view and a
 * multi-image view.
 */
package com.lorvelix.chat.ui.adapter.holder.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvelix.chat.model.MessageBatch;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.db.bean.QdBaseMsg;

import java.util.List;

/**
 * complex message content view
 *
 */
public class ComplexContentMessageView extends BaseLinearMessageView {

    private static final String TAG = ComplexContentMessageView.class.getSimpleName();

    /**
     * Each typed field is overwritten whenever addMessageViews adds a view of its kind. After a
     * rebuild it refers to the last such child, or still holds an older instance if no item of
     * that kind appeared.
     */
    private TxtWithEmojiMessageView txtWithEmojiView;

    private SystemMessageView systemView;

    private BuddyOperMessageView buddyOperView;

    private CardMessageView cardView;

    private StoryMessageView storyView;

    private UrlMessageView urlView;

    private SnapshotMessageView snapshotView;

    private OneImageMessageView oneImageView;

    private OneVideoMessageView oneVideoView;

    private MultiImageMessageView multiImageView;
    private MultiGifMessageView multiGifView;
    private MultiAudioMessageView multiAudioView;

    public ComplexContentMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ComplexContentMessageView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs from both constructors and creates a text view without adding it as a child, so a new
     * instance shows no children until addMessageViews runs.
     */
    private void initViews() {
            txtWithEmojiView = new TxtWithEmojiMessageView(getContext());
    }

    /**
     * Replaces the child views with one per item, in list order, picked by the item's data type.
     * Every item must be a QdBaseMsg, or the cast throws ClassCastException.
     */
    public void addMessageViews(List<IItemData> sourceDatas) {
        // Clearing first makes every call a full rebuild rather than an append, so repeated calls
        // do not stack views from earlier lists.
        removeAllViews();
        // The batch is created on the first item and then shared by every later iteration, so its
        // keys carry state between messages; an empty list leaves it null and adds no children.
        MessageBatch batch = null;
        for (int i = 0; i < sourceDatas.size(); i++) {
            QdBaseMsg data = (QdBaseMsg) sourceDatas.get(i);
            if (null == batch) batch = new MessageBatch();
            // The first item has no earlier key, so prevKey is set to its own key; after that
            // prevKey takes the key computed for the previous item. For items A, B, C: at B,
            // prevKey=key(A) and currKey=key(B); at C, prevKey=key(B) and currKey=key(C).
            if (null == batch.prevKey) {
                batch.prevKey = new MessageBatch.GroupTypeKey(data.group_id, data.getDataType());
            } else {
                batch.prevKey = batch.currKey;
            }
            batch.currKey = new MessageBatch.GroupTypeKey(data.group_id, data.getDataType());
            // pick the view by the message data type
            switch (data.getDataType()) {
                case 10001:
                case 10002:
                    // A new view is built for each matching item; the assignment only repoints the
                    // field and does not reuse the instance from initViews.
                    addView(txtWithEmojiView = new TxtWithEmojiMessageView(getContext()));
                    break;
                case 10003:
                case 10004:
                    // Only this case consults the batch: isMultiple(), evaluated after the keys
                    // above are set for this item, decides between a single-image view and a
                    // multi-image view.
                    if (!batch.isMultiple()) addView(oneImageView = new OneImageMessageView(getContext()));
                    else addView(multiImageView = new MultiImageMessageView(getContext()));
                    break;
                case 10005:
                case 10006:
                    addView(multiAudioView = new MultiAudioMessageView(getContext()));
                    break;
                case 10007:
                case 10008:
                    addView(oneVideoView = new OneVideoMessageView(getContext()));
                    break;
                case 10009:
                case 10010:
                    addView(urlView = new UrlMessageView(getContext()));
                    break;
                case 10013:
                case 10014:
                    addView(multiGifView = new MultiGifMessageView(getContext()));
                    break;
                case 10015:
                case 10016:
                    addView(cardView = new CardMessageView(getContext()));
                    break;
                case 10017:
                case 10018:
                case 10019:
                    addView(buddyOperView = new BuddyOperMessageView(getContext()));
                    break;
                case 10020:
                case 10023:
                case 10024:
                case 10025:
                    addView(systemView = new SystemMessageView(getContext()));
                    break;
                case 10021:
                case 10022:
                    addView(snapshotView = new SnapshotMessageView(getContext()));
                    break;
                case 10026:
                case 10027:
                    addView(storyView = new StoryMessageView(getContext()));
                    break;
                default:
                    break;
            }
        }
    }
}
