/*
 * Backs a list that shows contacts grouped under one-letter section headers. buildLabels sorts the
 * contact list in place, then splits it into BuddyLabel sections. Each section is drawn as a
 * header row followed by its contacts, so a list position has to be mapped back to a header or a
 * contact by walking the section counts. Contact rows get a ContactActionClickListener, which
 * calls back into showInviteDialog or sendInvite; the dialog listeners and callbacks then write
 * inviteDialog and inviteMessage. After the contact list changes, setContacts or refresh(true)
 * must run so the sections and header positions are rebuilt.
 */
package com.lorvelix.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelix.entity.BuddyLabel;
import com.lorvelix.entity.ContactPerson;
import com.lorvelix.group.RegEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.PinyinHelper;
import com.lorvelix.utils.PinyinHelper.PinyinToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请用户的列表适配器
 * 
 * mode : 0 表示邀请列表(contact list)
 * mode : 1 表示屏蔽列表
 *
 */
public class ContactListAdapter extends BaseAdapter {

	private static final String TAG = ContactListAdapter.class
			.getSimpleName();
	/**
	 * Sections in display order; each label's count matches the size of its person list.
	 */
	protected List<BuddyLabel> labels;
	protected List<ContactPerson> contacts;
	private LayoutInflater inflater;
	/**
	 * Maps a header letter to its list position; it is filled as a side effect of getItemViewType.
	 */
	protected Map<String, Integer> sectionPositions;
	protected Context context;
	/**
	 * Receives what=1 from ContactActionClickListener after a block toggle.
	 */
	Handler handler;
	
	int mode = 0;
	private String inviteSource;
	private String inviteJid;
	private String inviteSmsBody;
	/**
	 * Set by InviteNameCallback or InviteTipCallback and passed to inviteFriend in sendInvite.
	 */
	String inviteMessage;
	/**
	 * The most recently built invite dialog; the click listeners dismiss it after sending.
	 */
	Dialog inviteDialog;
	
	protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.global_avatar_frame_xl)
			.showImageOnFail(R.drawable.global_avatar_frame_xl)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.displayer(new RoundedBitmapDisplayer(6))
			.resetViewBeforeLoading(false)
			.build();

	public Map<String, Integer> getSectionPositions() {
		return sectionPositions;
	}

	/**
	 * The caller's list is sorted in place by buildLabels, so the caller sees the new order too.
	 */
	public ContactListAdapter(List<ContactPerson> contacts, Context context, Handler handler, int mode) {
		this.contacts = contacts;
		this.context = context;
		this.handler = handler;
		this.mode = mode;
		sectionPositions = new HashMap<String, Integer>();
		buildLabels();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setInviteInfo(String source, String jid, String body){
		this.inviteSource = source;
		this.inviteJid = jid;
		this.inviteSmsBody = body;
	}
	
	/**
	 * Rebuilds the sections from scratch. For example, sorted names "An", "Bo", "Bu" give section
	 * A (count 1) and section B (count 2), so there are 5 rows in total.
	 */
	private void buildLabels() {
		sectionPositions.clear();
		if (contacts != null) {
			Collections.sort(this.contacts, new ContactComparator(this));
			// The starting value of last does not matter, because the i != 0 test always makes the
			// first contact open a new section.
			char last = 'A';
			if(labels != null)
				labels.clear();
			else
				labels = new ArrayList<BuddyLabel>();
			// Index of the section currently being filled; it goes up by one each time a new label
			// is added.
			int j = -1;
			for (int i = 0; i < contacts.size(); i++) {
				ContactPerson contact = this.contacts.get(i);
				char ch;
				String name = contact.name;
				if(!TextUtils.isEmpty(name)){
					ArrayList<PinyinToken> pinyinTokens = PinyinHelper.getInstance().toTokens(name);
					// The first token alone picks the letter, using the same full-or-initial rule
					// as ContactComparator so that grouping follows the sort order.
					if(pinyinTokens.size()>0){
						if(pinyinTokens.get(0).type==2){
							ch = pinyinTokens.get(0).full.toUpperCase().charAt(0);
						}else{
							ch = pinyinTokens.get(0).initial.toUpperCase().charAt(0);
						}
					}else{
						ch = '#';
					}
				}else {
					ch = '#';
				}
				// Digits, symbols and empty names all collect under '#'.
				if(!Character.isLetter(ch)){
					ch = '#';
				}
				// Only consecutive contacts with the same letter are merged, so this grouping
				// depends on the sort above.
				if (i != 0 && (ch == last)) {
					labels.get(j).person.add(contact);
					labels.get(j).count++;
				} else {
					last = ch;
					BuddyLabel label = new BuddyLabel();
					label.index = ch;
					label.count = 1;
					label.person.add(contact);
					labels.add(label);
					j++;
				}
			}
			// fills sectionPositions for every section header
			for (int i = 0; i < getCount(); i++) {
				getItemViewType(i);
			}
		} else if (labels != null) {
			labels.clear();
		}
	}

	@Override
	public int getCount() {
		// Each section adds one header row; for example, 3 contacts in 2 sections give 5 rows.
		return (contacts == null ? 0 : contacts.size())
				+ (labels == null ? 0 : labels.size());
	}

	@Override
	public int getItemViewType(int position) {
		// Header positions are 0, then each previous header position plus that section's count
		// plus 1. With A(1) and B(2), headers sit at 0 and 2, and rows 1, 3 and 4 are contacts.
		// Returns 0 for a header and 1 for a contact.
		if (labels != null) {
			int s = 0;
			int labelPos = 0;
			while (labelPos <= position && s < labels.size()) {
				if (labelPos == position) {
					sectionPositions.put(String.valueOf(labels.get(s).index),
							position);
					return 0;
				} else {
					labelPos += labels.get(s).count + 1;
				}
				s++;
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
		// A contact's index is its position minus the labelIndex + 1 headers before it; for
		// example, position 4 is in section 1, so it maps to contact 4 - 2 = 2.
		switch (this.getItemViewType(position)) {
		case 0:
			return null;
		case 1:
			int lableIndex = this.getLabelIndex(position);
			return contacts.get(position - lableIndex - 1);
		default:
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the section that covers a position, or -1 when there are no sections. For position 2
	 * with A(1) and B(2), labelPos becomes 2 (not greater than 2), then 5, so the result is 1.
	 * Positions past the end are clamped to the last section.
	 */
	public int getLabelIndex(int position) {
		if (labels == null || labels.size() == 0)
			return -1;

		int s = 0, labelPos = 0;
		int index = -1;

		while (s < labels.size()) {
			labelPos += labels.get(s).count + 1;
			if (position < labelPos) {
				index = s;
				break;
			}
			s++;
		}
		if (index == -1) {
			index = labels.size() - 1;
		}
		return index;
	}

	/**
	 * 获取 Item 分割线显示位置
     */
	private int getDividerType(ContactPerson buddy){
		// Returns 0 when buddy is the last contact of a section that is not the final one, 1 when
		// it is last in the final section, and -1 otherwise. Matching uses indexOf, which relies
		// on equals.
		int index = -1;
		for(int i = 0; i < labels.size(); i++){
			BuddyLabel label = labels.get(i);
			int temp = label.person.indexOf(buddy);
			if(temp >= 0 && temp == label.count - 1){
				index = 0;
				if(i == labels.size() - 1)
					index = 1;
				break;
			}
		}
		return index;
	}

	/**
	 * 返回以 buddy 开头的 label 的 index
     */
	private int findLabelIndex(ContactPerson buddy){
		// Returns the index of the section whose first contact is buddy, or -1 if buddy does not
		// start any section.
		int index = -1;
		for(int i = 0; i < labels.size(); i++){
			BuddyLabel label = labels.get(i);
			int temp = label.person.indexOf(buddy);
			if(temp == 0){
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		switch (this.getItemViewType(position)) {
		case 0:
			v = getSectionView(position, convertView, parent);
			break;
		case 1:
			v = getContactView(position, convertView, parent);
			break;
		default:
			break;
		}
		return v;
	}

	protected View getContactView(int position, View convertView, ViewGroup parent) {
		View view;
		if(convertView == null){
			view = inflater.inflate(R.layout.invite_contact_list_item, null);
		}else {
			view = convertView;
		}

		ContactViewHolder holder;
		// A reused view keeps its holder in its tag, so the findViewById lookups run only once per
		// inflated row.
		if (view.getTag() == null) {
			holder = new ContactViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.nick);
			holder.relationView = (TextView) view.findViewById(R.id.relation_invite);
			holder.topLine = view.findViewById(R.id.top_line);
			holder.divider = view.findViewById(R.id.divider);
			holder.bottomLine = view.findViewById(R.id.bottom_line);

			view.setTag(holder);
		}else {
			holder = (ContactViewHolder)view.getTag();
		}

		// The button is re-enabled because a recycled row may have been disabled while showing an
		// invited contact.
		holder.relationView.setEnabled(true);
		ContactPerson person = (ContactPerson) getItem(position);

		holder.nameView.setText(person.name);
		// Mode 1 first shows the unblocked look, then switches to the blocked look for state 2, so
		// recycled rows never keep the previous row's look.
		if(mode == 1){
			holder.relationView.setText(R.string.invite_contacts_block_btn);
			holder.relationView.setBackgroundResource(R.drawable.add_friend_normal);
			// ContactActionClickListener reads this tag to know which person was tapped.
			holder.relationView.setTag(person);
			if(person.state == 2){
				holder.relationView.setBackgroundResource(R.drawable.add_friend_enable);
				holder.relationView.setText(R.string.invite_contacts_blocked_btn);
			}
		}else {
			holder.relationView.setText(R.string.invite);
			holder.relationView.setTag(person);
			// State 1 means sendInvite already ran for this person, so the button shows as invited
			// and cannot be tapped.
			if(person.state == 1){
					holder.relationView.setText(R.string.invited);
					holder.relationView.setEnabled(false);
			}
		}
		holder.relationView.setOnClickListener(new ContactActionClickListener(this));

		int index = findLabelIndex(person);
		if(index >= 0)
			holder.topLine.setVisibility(View.GONE);
		else
			holder.topLine.setVisibility(View.GONE);

		index = getDividerType(person);
		if(index == -1){
			holder.divider.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}else {
			holder.divider.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		
		if(person.state == 1){
			
		}
		return view;
	}

	/**
	 * 短信邀请对话框
     */
	final void showInviteDialog(final ContactPerson p){
		// With both an invite source and a jid, the dialog shows the jid and reports the chosen
		// message through InviteNameCallback; otherwise it shows a tip that names the contact.
		if(!TextUtils.isEmpty(inviteSource) && !TextUtils.isEmpty(inviteJid)){
			String name = inviteJid;
			inviteDialog = DialogUtils.generateInviteDialog(context, true, name,
					new InviteConfirmClickListener(this, p), new InviteNameCallback(this));
		}else {
			String tips = String.format(context.getResources().getString(R.string.buddy_invite_dialog_tips1), p.name);
			inviteDialog = DialogUtils.generateInviteDialog(context,
					tips, new InviteSecondaryClickListener(this, p), new InviteTipCallback(this));
		}

		if(!inviteDialog.isShowing())
			inviteDialog.show();
	}
	
	protected void sendInvite(ContactPerson p){
		String smsTxt;
		// The message carries the current user's vip_jid when one is set; otherwise it uses the
		// current user's plain jid.
		if(CurrentUserHolder.getCurUserInfo() != null && !TextUtils.isEmpty(CurrentUserHolder.getCurUserInfo().vip_jid))
			smsTxt = String.format(context.getResources().getString(R.string.invite_buddy_req_info_1), CurrentUserHolder.getCurUserInfo().vip_jid);
		else
			smsTxt = String.format(context.getResources().getString(R.string.invite_buddy_req_info_1), CurrentUserHolder.getCurUser().jid);
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.putExtra("address", p.phone);
		// A preset SMS body is used only when an invite source is also set.
		if(!TextUtils.isEmpty(inviteSource) && !TextUtils.isEmpty(inviteSmsBody))
			intent.putExtra("sms_body", inviteSmsBody);
		else 
			intent.putExtra("sms_body", smsTxt);
		// This MIME type asks the system to open an SMS composer, with "address" and "sms_body"
		// already filled in.
		intent.setType("vnd.android-dir/mms-sms");
		context.startActivity(intent);

		// Marks the person as invited; the row shows this only after it is rebound, because no
		// notifyDataSetChanged call happens here.
		p.state = 1;

		// The server-side invite is recorded only for contacts with a phone number, even though
		// the SMS composer has already opened.
		if(!TextUtils.isEmpty(p.phone)){
			RegEngine.getInstance().inviteFriend(p, inviteMessage, false, inviteSource, null);
		}
	}

	protected View getSectionView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.buddy_section, null);
		}
		TextView nameView = (TextView) convertView
				.findViewById(R.id.section_name);
		int labelIndex = getLabelIndex(position);
		// A header shows the letter of the section that getLabelIndex finds for its position.
		nameView.setText(String.valueOf(labels.get(labelIndex).index));
		
		return convertView;
	}
	
	public void setContacts(List<ContactPerson> contacts) {
		this.contacts = contacts;
		refresh(true);
	}

	/**
	 * Passing false only redraws the list; pass true whenever contacts or their names have
	 * changed.
	 */
	public void refresh(boolean isChanged) {
		if (isChanged) {
			buildLabels();
		}
		notifyDataSetChanged();
	}

	private static class ContactViewHolder {
		public TextView nameView;
		public View topLine, divider, bottomLine;
		public TextView relationView;
	}
}
