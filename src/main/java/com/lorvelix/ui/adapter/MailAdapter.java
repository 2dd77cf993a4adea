/*
 * Shows each MailBox in a list row built from mail_item, with the name, a pin marker, a group icon
 * and a status icon and text chosen from mail_type, msg_type and stat. getView hands off to
 * bindItemView, which makes or reuses the ViewHolder2 stored in the view's tag and fills the fixed
 * parts. It then calls updateStatusView and applyOnlineStyle in that order, so online styling has
 * the last word on the name's color. The list is read by reference on every call, and
 * notifyDataSetChanged also tells an optional DataChangeListener.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.SnapRecord;
import com.lorvelix.snap.SnapRecordManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.CircleProgressBar;
import com.lorvelix.ui.view.QDAnimUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.TimeFormatter;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class MailAdapter extends BaseAdapter {
    private Context context;
    private List<MailBox> boxes;
    private DataChangeListener listener;

    public MailAdapter(Context context, List<MailBox> data) {
        this.context = context;
        this.boxes = data;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        return bindItemView(i, convertView, viewGroup);
    }

    private View bindItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The Context must be an Activity or this cast throws ClassCastException. Inflating
            // with a null parent means the root's XML layout parameters are not applied.
            convertView = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.mail_item, null);
        }
        ViewHolder2 holder2;
        // A non-null tag means this view was inflated here before and already carries its
        // ViewHolder2, so the findViewById lookups run only once per view.
        if (convertView.getTag() != null) {
            holder2 = (ViewHolder2) convertView.getTag();
        } else {
            holder2 = new ViewHolder2();
            holder2.icon = (ImageView) convertView.findViewById(R.id.msg_left_icon);
            holder2.nameView = (TextView) convertView.findViewById(R.id.nick);
            holder2.statusView = (TextView) convertView.findViewById(R.id.status_and_time);
            holder2.groupIcon = (ImageView) convertView.findViewById(R.id.group_icon);
            holder2.countdownView = (TextView) convertView.findViewById(R.id.msg_countdown);
            holder2.topView = convertView.findViewById(R.id.top_view);
            holder2.topLine = convertView.findViewById(R.id.top_line);
            holder2.progressBar = (CircleProgressBar) convertView.findViewById(R.id.circle_progress);
            holder2.progressView = (TextView) convertView.findViewById(R.id.tv_progress);
            convertView.setTag(holder2);
        }

        // position must be a valid index into boxes; the list is read live, so it must match what
        // getCount reported.
        final MailBox mailBox = this.boxes.get(position);
        // A null or empty name is replaced by "" and written back into the shared MailBox object
        // itself, not just into the view.
        if (TextUtils.isEmpty(mailBox.name)) {
            mailBox.name = "";
        }
        holder2.nameView.setText(mailBox.name);

        // Both branches set visibility because a recycled view may still show the state of the row
        // it last held.
        if (mailBox.top == 1) {
            holder2.topView.setVisibility(View.VISIBLE);
        } else {
            holder2.topView.setVisibility(View.GONE);
        }
        // Only mail_type 1 shows the group icon here; updateStatusView may hide it again for rows
        // showing a snap countdown.
        holder2.groupIcon
                .setVisibility(mailBox.mail_type == 1 ? View.VISIBLE : View.GONE);
        //设置是否显示上面线条
        if (position == 0) {
            ViewVisibilityUtils.show(holder2.topLine);
        } else {
            // Hiding is needed because a view recycled from the first row would otherwise keep its
            // top line.
            ViewVisibilityUtils.hide(holder2.topLine);
        }

        // Status runs before online styling, since both set the name's color and the later call
        // must win for online rows.
        updateStatusView(holder2, mailBox);
        applyOnlineStyle(holder2, mailBox);
        return convertView;
    }

    /**
     * True when the box has one or more unread messages.
     */
    private boolean hasUnread(MailBox Mail) {
        return Mail.unread > 0;
    }

    /**
     * False when no user is signed in; otherwise compares the current user's jid with from_jid.
     */
    private boolean isFromSelf(MailBox Mail) {
        return CurrentUserHolder.getCurUser() != null &&
                CurrentUserHolder.getCurUser().jid.equals(Mail.from_jid);
    }

    /**
     * Resets the countdown, progress bar, progress text and status color first, because the view
     * may be recycled from a row that showed them. Then it branches: mail_type 9 is a pending
     * send, 8 a mass send, 7 a stranger mail, and all others go by stat 5, by sender, then by
     * msg_type.
     */
    private void updateStatusView(ViewHolder2 holder2, MailBox Mail) {
        holder2.countdownView.setVisibility(View.GONE);
        holder2.progressBar.setVisibility(View.GONE);
        holder2.progressView.setVisibility(View.GONE);
        holder2.statusView.setTextColor(context.getResources().getColor(R.color.color_91989e));
        // The formatted time is computed once and reused by most branches below.
        String time = TimeFormatter.formatTime(context, Mail._time,
                DensityUtils.getTimeFormat(context));
        holder2.nameView.clearAnimation();

        // An unread box with noremind == 1 uses the same color as a read box; only unread boxes
        // with reminders on get black.
        if (Mail.unread > 0) {
            if (Mail.noremind == 1) {
                holder2.nameView.setTextColor(context.getResources().getColor(R.color.color_303030));
            } else {
                holder2.nameView.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            holder2.nameView.setTextColor(context.getResources().getColor(R.color.color_303030));
        }
        if (Mail.mail_type == 9) {
            //用于发送中的状态
            if (Mail.stat == 0) {
                try {
                    // Decoding the GIF can throw IOException, which is only printed; the sending
                    // text is still set.
                    GifDrawable drawable = new GifDrawable(context.getResources(), R.drawable.color_loading_progress);
                    holder2.icon.setImageDrawable(drawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder2.statusView.setText("发送中...");
            } else if (Mail.stat == 2) {
                holder2.icon.setImageResource(R.drawable.chat_fail_send);
                holder2.statusView.setTextColor(context.getResources().getColor(R.color.color_ff3b30));
                holder2.statusView.setText("发送失败");
            }
        } else if (Mail.mail_type == 8) {
            // Mass-send rows replace the name set in bindItemView with a fixed label.
            holder2.nameView.setText("群发");

            // Example: 3 read and 0 screenshots gives "time  3人已阅"; 3 read and 1 screenshot gives
            // "time  3人已阅(1人截屏)". With 0 read, the sent icon shows whatever the screenshot count.
            if (Mail.mass_read_count > 0 && Mail.mass_snap_count == 0) {
                holder2.icon.setImageResource(R.drawable.chat_read);
                holder2.statusView.setText(time + "  " + Mail.mass_read_count + "人已阅");
            } else if (Mail.mass_read_count > 0 && Mail.mass_snap_count > 0) {
                holder2.icon.setImageResource(R.drawable.chat_screenshot);
                holder2.statusView.setText(time + "  " + Mail.mass_read_count + "人已阅"
                        + "(" + Mail.mass_snap_count + "人截屏)");
            } else {
                holder2.icon.setImageResource(R.drawable.chat_send);
                holder2.statusView.setText(time + "  " + "已发送");
            }
        } else if (Mail.mail_type == 7) {
            // An unread stranger mail gets an animated icon and a "点击查看 - " prefix; a read one
            // gets a still icon and only the time.
            boolean isReaded = Mail.strangerMailReaded;
            Logger.log("MailAdapter", "isReaded:" + isReaded);
            if (!isReaded) {
                QDAnimUtils.doFrameAnim(holder2.icon, R.drawable.chat_stranger_msg_anim);
            } else {
                holder2.icon.setImageResource(R.drawable.chat_stranger_ed);
            }

            StringBuilder sb = new StringBuilder();
            if (!isReaded) {
                sb.append("点击查看").append(" - ");
            }
            sb.append(time);
            holder2.statusView.setText(sb.toString());
        } else {
            // stat 5 is checked before the sender. Such rows get the sent icon and the time here.
            boolean isstranger = Mail.stat == 5;
            if (isstranger) {
                holder2.icon.setImageResource(R.drawable.chat_send);
                holder2.statusView.setText(time);
            } else {
                // For outgoing mail, stat 0 is sending, 1 sent, 4 read and 2 failed.
                if (isFromSelf(Mail)) {
                    if(Mail.stat == 0){
                        try {
                            GifDrawable drawable = new GifDrawable(context.getResources(), R.drawable.color_loading_progress);
                            holder2.icon.setImageDrawable(drawable);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        holder2.statusView.setText("发送中...");
                    }else if (Mail.stat == 1) {
                        holder2.icon.setImageResource(R.drawable.chat_send);
                        holder2.statusView.setText(time + "  " + "已发送");
                    } else if (Mail.stat == 4) {
                        holder2.icon.setImageResource(R.drawable.chat_read);
                        holder2.statusView.setText(time + "  " + "已阅");
                    } else if (Mail.stat == 2) {
                        holder2.icon.setImageResource(R.drawable.chat_fail_send);
                        holder2.statusView.setTextColor(context.getResources().getColor(R.color.color_ff3b30));
                        holder2.statusView.setText("发送失败");
                    }
                    // This runs after the stat branch, so for mail_type 0 with shot_snap > 0 it
                    // replaces that branch's icon and text. The red color set for stat 2 stays in
                    // place.
                    if (Mail.shot_snap > 0 && Mail.mail_type == 0) {
                        holder2.icon.setImageResource(R.drawable.chat_screenshot);
                        holder2.statusView.setText(time + "  " + "对方截屏");
                    }
                } else {
                    // Holds the hasUnread result, so true here means there are unread messages.
                    boolean readed = hasUnread(Mail);
                    // Voice types 3 and 1003: stat 3 animates the icon and adds a "点击收听 - " prefix
                    // before the time.
                    if (Mail.msg_type == 3 ||
                            Mail.msg_type == 1003) {
                        if (Mail.stat == 3) {
                            QDAnimUtils
                                    .doFrameAnim(holder2.icon, R.drawable.chat_audio_msg_anim);
                        } else {
                            holder2.icon.setImageResource(R.drawable.chat_voice_ed);
                        }
                        StringBuilder sb = new StringBuilder();
                        if (Mail.stat == 3) {
                            sb.append("点击收听").append(" - ");
                        }
                        sb.append(time);
                        holder2.statusView.setText(sb.toString());
                    } else if (Mail.msg_type == 1023 ||
                            Mail.msg_type == 1024 ||
                            Mail.msg_type == 21 ||
                            Mail.msg_type == 22 ||
                            Mail.msg_type == 31 ||
                            Mail.msg_type == 32) {
                        // Snap-type messages look up a SnapRecord by msg_uuid; a record means
                        // viewing has started and a countdown may still be running.
                        SnapRecord record = SnapRecordManager.getInstance().getRecord(Mail.msg_uuid);
                        Logger.log("MailAdapter", "record >>>" + record);

                        if (record != null) {
                            // Elapsed seconds since start_time. Example: keep_time 10 and a start
                            // 4 seconds ago gives temp 4, so the text reads "6" and the bar
                            // animates to 40 with 1000 as the second argument. A start 12 seconds
                            // ago gives 12 ≥ 10, so the viewed icon shows.
                            int temp = (int) (System.currentTimeMillis() / 1000 - record.start_time);
                            if (temp >= record.keep_time) {
                                holder2.icon.setImageResource(R.drawable.chat_video_ed);
                                holder2.statusView.setText(time);
                            } else {
                                holder2.progressBar.setVisibility(View.VISIBLE);
                                holder2.progressView.setVisibility(View.VISIBLE);
                                // The group icon is hidden while the countdown occupies the row.
                                holder2.groupIcon.setVisibility(View.GONE);
                                holder2.progressView.setText(String.valueOf((record.keep_time - temp)));
                                holder2.progressBar.setProgressByAni(((float) temp)
                                        / ((float) record.keep_time) * 100, 1000);
                            }
                        } else if (Mail.shot_snap > 0) {
                            // The screenshot state is shown only for mail_type 0 or 1. Other types
                            // show the viewed state.
                            if (Mail.mail_type == 0 || Mail.mail_type == 1) {
                                holder2.icon.setImageResource(R.drawable.chat_screenshot);
                                holder2.statusView.setText(time + "  " + "已截屏");
                            } else {
                                holder2.icon.setImageResource(R.drawable.chat_video_ed);
                                holder2.statusView.setText(time);
                            }
                        } else {
                            Logger.log("MailAdapter", "snapchot is read :>>>" + Mail.stat);
                            // With no record and no screenshot, stat 7 shows a loading animation,
                            // 8 a finished animation with a tap prompt, 3 a prompt to load, and
                            // any other value the viewed icon with the time.
                            if (Mail.stat == 7) {
                                QDAnimUtils.doFrameAnim(holder2.icon, R.drawable.snapshot_loading_anim);
                                holder2.statusView.setText("加载中...");
                            } else if (Mail.stat == 8) {
                                QDAnimUtils.doFrameAnim(holder2.icon, R.drawable.snapshot_finished_anim);
                                holder2.statusView.setText("点击查看" + " - " + time);
                            } else if (Mail.stat == 3) {
                                holder2.icon.setImageResource(R.drawable.chat_video_load);
                                holder2.statusView.setText("点击加载随手拍" + " - " + time);
                            } else {
                                holder2.icon.setImageResource(R.drawable.chat_video_ed);
                                holder2.statusView.setText(time);
                            }
                        }
                    } else {
                        // Other incoming messages: when unread, the icon is animated and the text
                        // gets a "点击聊天 - " prefix.
                        if (readed) {
                            QDAnimUtils.doFrameAnim(holder2.icon, R.drawable.chat_default_msg_anim);
                        } else {
                            holder2.icon.setImageResource(R.drawable.chat_default_ed);
                        }
                        StringBuilder sb = new StringBuilder();
                        if (readed) {
                            sb.append("点击聊天").append(" - ");
                        }
                        sb.append(time);
                        holder2.statusView.setText(sb.toString());
                    }
                }
            }
        }
    }

    /**
     * Clears any breathing animation first, so a recycled view from an online row stops pulsing.
     * Only mail_type 0 rows marked online get the teal name and a breathing animation between 1.0
     * and 0.6.
     */
    private void applyOnlineStyle(ViewHolder2 holder, MailBox mailBox) {
        holder.nameView.clearAnimation();
        if (mailBox.mail_type == 0 && mailBox.online) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_28b9c6));
            QDAnimUtils.showBreathAnim(holder.nameView, 1.0F, 0.6F);
        }
    }




    @Override
    public int getCount() {
        // boxes must be non-null; its current size is the row count.
        return boxes.size();
    }

    @Override
    public Object getItem(int i) {
        return boxes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than boxes when the list
        // changes.
        return i;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base notify runs first, then the listener is called synchronously, once per notify.
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    /**
     * Passing null stops the callbacks.
     */
    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public interface DataChangeListener {
        void onDataChanged();
    }

    /**
     * Caches the row's child views so binding skips repeated findViewById calls; some fields may
     * be null if the layout lacks that id.
     */
    private class ViewHolder2 {
        ImageView icon;
        TextView nameView;
        TextView statusView;
        ImageView groupIcon;
        TextView countdownView;
        View topView;
        View topLine;
        CircleProgressBar progressBar;
        TextView progressView;
    }

}
