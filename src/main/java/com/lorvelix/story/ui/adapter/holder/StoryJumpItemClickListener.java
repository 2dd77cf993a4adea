/*
 * Reports a click on a whole jump row to the adapter's item-click callback, with the position
 * captured at bind time.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.lorvelix.listener.SingleClickListener;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;
import com.lorvelix.story.ui.adapter.StoryListAdapter;

 class StoryJumpItemClickListener extends SingleClickListener {

     final StoryJumpHolder holder;
     final BaseStoryAdapter adapter;
     final int position;

     StoryJumpItemClickListener(final StoryJumpHolder holder,final BaseStoryAdapter adapter,final int position) {
         this.holder = holder;
         this.adapter = adapter;
         this.position = position;
     }

     @Override
     public void onSingleClick(View v) {


         // If there is no callback, or the adapter is not a StoryListAdapter, the click goes
         // unhandled.
         if (adapter instanceof StoryListAdapter) {
             StoryListAdapter.OnItemClickListener onClickListener = ((StoryListAdapter) adapter).getOnItemClickListener();
             if (onClickListener != null) {
                 onClickListener.onItemClick(v, position);
             }
         }
 }
}
