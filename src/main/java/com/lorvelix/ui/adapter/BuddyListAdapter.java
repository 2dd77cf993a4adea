/*
 * Shows buddies as an alphabetical list split into letter sections, each a header row followed by
 * its users. buildSections sorts the users with UserInfoComparator, groups them into BuddyLabel
 * entries by the first letter of their display name, and records each header's position. Headers
 * and users share one flat position space, which getItemViewType, getLabelIndex and getItem map
 * back to a header or a user index by walking the section counts. Every notifyDataSetChanged
 * rebuilds the sections first.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.BuddyLabel;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.PinyinHelper;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuddyListAdapter extends BaseAdapter {
	private final static String TAG = BuddyListAdapter.class.getSimpleName();

	/**
	 * Sections in list order, each with its letter, its user count and those users.
	 */
	protected List<BuddyLabel> labels;
	protected List<UserInfo> users;
	protected Context context;
	/**
	 * Header letter to list position. It is refilled by buildSections as a side effect of
	 * getItemViewType.
	 */
	protected Map<String, Integer> sectionPositions;
	public UserInfo selectedUser;

	public Map<String, Integer> getSectionPositions() {
		return sectionPositions;
	}

    /**
     * Keeps the caller's list itself, so buildSections sorts that list in place; setUsers copies
     * instead.
     */
    public BuddyListAdapter(List<UserInfo> users, Context context) {
		this.users = users;
		this.context = context;
		this.sectionPositions = new HashMap<String, Integer>();
		buildSections();
	}

	public void setUsers(List<UserInfo> users) {
		this.users =  new ArrayList<UserInfo>(users);
		notifyDataSetChanged();
	}

	private void buildSections() {
		if (this.users == null) {
			return;
		}
		Collections.sort(this.users, new UserInfoComparator(this));
		sectionPositions.clear();

		if (labels != null) {
			labels.clear();
		} else {
			labels = new ArrayList<BuddyLabel>();
		}

		// A user joins the previous section only when its label equals the last label, so grouping
		// depends on the sort putting same-letter users next to each other. The i != 0 test makes
		// the first user always open a section, whatever lastLabel starts as.
		char lastLabel = 'A';
		int index = -1;
		for (int i = 0; i < users.size(); ++i) {
			UserInfo u = users.get(i);
            char curLabel;
            String nick = u.alias;
            if (TextUtils.isEmpty(nick)) {
                nick = u.nickname;
            }
            if (!TextUtils.isEmpty(nick)) {
                ArrayList<PinyinHelper.PinyinToken> tokens = PinyinHelper.getInstance().getTokens(nick);
                if (tokens.size() > 0) {
                    // A type-2 first token gives its target text and any other token gives its
                    // source text, uppercased. Empty names, names with no tokens and non-letter
                    // starts all go under '#'.
                    if (tokens.get(0).type == 2) {
                        curLabel = tokens.get(0).target.toUpperCase().charAt(0);
                    } else {
                        curLabel = tokens.get(0).source.toUpperCase().charAt(0);
                    }
				} else {
					curLabel = '#';
				}
			} else {
				curLabel = '#';
			}
            if (!Character.isLetter(curLabel)) {
                curLabel = '#';
            }
			// For names sorting as Amy, Ann, Bob this builds A with count 2 and B with count 1.
			// The flat positions are then 0 header A, 1 and 2 users, 3 header B, 4 user.
			if (i != 0 && curLabel == lastLabel) {
				labels.get(index).persons.add(u);
				labels.get(index).count++;
			} else {
				BuddyLabel f = new BuddyLabel();
				f.index = curLabel;
				f.count = 1;
				f.persons.add(u);
				lastLabel = f.index;
				labels.add(f);
				index++;
			}
		}

        // fills sectionPositions for every section header
        for (int i = 0; i < this.getCount(); ++i) {
            // In the example above this stores A at 0 and B at 3.
            this.getItemViewType(i);
        }
	}

	@Override
	public int getCount() {
		// One row per user plus one header per section, so the example gives 3 + 2 = 5.
		int count = users == null? 0: users.size();
		count += (labels == null? 0: labels.size());
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		// curCount jumps from one header position to the next, adding one header plus its count
		// users. A position that lands exactly on a header is type 0 and is recorded; anything
		// else is a user row, type 1. For position 3, curCount goes 0 then 3 and matches B.
		if (labels != null) {
			int index = 0;
			int curCount = 0;
			while (curCount <= position && index < labels.size()) {
				if (curCount == position) {
					sectionPositions.put(String.valueOf(labels.get(index).index), position);
					return 0;
				}
				curCount += labels.get(index).count;
				curCount += 1;
				index++;
			}
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public Object getItem(int position) {
		// A user's index is its position minus the labelIndex + 1 headers before it. For example,
		// position 4 lies in section 1, which gives users[4 - 1 - 1] = users[2].
		switch(getItemViewType(position)) {
			case 0: // label
				return null;
			case 1: // ppl
			{
                int labelIndex = getLabelIndex(position);
				UserInfo v = users.get(position - labelIndex - 1);
				return v;
			} default:
				return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 * Adds count + 1 per section until the sum passes the position. The result is -1 with no
	 * sections, and the last section for a position past the end.
	 */
	public int getLabelIndex(int position) {
		if (this.labels == null || labels.size() == 0) {
			return -1;
		}
		int index = -1;
        int preCount = 0;
        for (int i = 0; i < labels.size(); ++i) {
            preCount += labels.get(i).count + 1;
            if (position < preCount) {
                index = i;
                break;
            }
        }
		return index == -1? this.labels.size() - 1 : index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Separate view types make the list pass back only a recycled view of the same kind, so a
		// header row never reaches getBuddyView.
		switch(getItemViewType(position)) {
			case 0: // label
				return getSectionView(position, convertView, parent);
			case 1: // ppl
				return getBuddyView(position, convertView, parent);
			default:
				return null;
		}
	}

	protected View getBuddyView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		BuddyViewHolder holder = null;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");

			row = inflater.inflate(R.layout.buddy_list_item, null);

			holder = new BuddyViewHolder();
			holder.nickView = (TextView)row.findViewById(R.id.nick);
			holder.avatarView = (ImageView)row.findViewById(R.id.avatar);
			holder.cameraButton = (ImageView) row.findViewById(R.id.chat_camera_btn);
			holder.bottomLine = row.findViewById(R.id.bottom_line);

			row.setTag(holder);
		} else {
			holder = (BuddyViewHolder)row.getTag();
		}

		UserInfo user = (UserInfo) getItem(position);

        String nick = user.alias;
        if (TextUtils.isEmpty(nick)) {
            nick = user.nickname;
        }

		holder.nickView.setText(nick);
		AvatarLoader.loadAvatar(holder.avatarView, user.gender, user.avatar);
		// New listeners are attached on each bind because a recycled row may have shown another
		// user.
		row.setOnClickListener(new BuddyClickListener(this, user));

		holder.cameraButton.setVisibility(View.VISIBLE);
		holder.cameraButton.setOnClickListener(new BuddyAvatarClickListener(this, user));
		holder.bottomLine.setVisibility(View.VISIBLE);
		return row;
	}

	protected View getSectionView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.buddy_section, null);
		}
		TextView title = (TextView)row.findViewById(R.id.section_name);
		title.setText(String.valueOf(labels.get(getLabelIndex(position)).index));
		return row;
	}

	@Override
	public void notifyDataSetChanged() {
		// Sections must be rebuilt before observers are told, or they would read counts and
		// positions for the old data.
		buildSections();
		super.notifyDataSetChanged();
	}

	private static class BuddyViewHolder {
		public TextView nickView;
		public ImageView avatarView;
		public View bottomLine;
		public ImageView cameraButton;
	}
}
