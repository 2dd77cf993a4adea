/*
 * Drives the popup menu on a user's profile screen. showMenu fills a popup list from a string
 * array chosen by relation and blacklist state, and taps go to ProfileMenuItemListener, which
 * calls the show and send methods here. Those methods open dialogs or send requests, and their
 * listeners and result callbacks read and write this object's package fields: user, remark,
 * blacklisted and the dialogs. showMenu must run before any item action, because it is what sets
 * user.
 */
package com.lorvelix.ui.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.group.UserInfoRequester;
import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.TransitMsgActivity;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.PopWindowUtils;
import com.lorvelix.utils.DensityUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * profile 菜单
 * 
 */
public class ProfileMenuController {
	
	Context context;
	private View anchor;
	private PopWindowUtils popupUtils;
	/**
	 * Set by showMenu; every action and callback reads the profile user through it.
	 */
	UserInfo user;
	
	Dialog deleteDialog;
	Dialog reportDialog;
	Dialog blacklistDialog;
	Dialog remarkDialog;
	
	/**
	 * Text in the remark dialog, kept current by RemarkTextWatcher and trimmed before it is sent.
	 */
	String remark;
	/**
	 * Selects the menu array and the blacklist direction; a successful remove clears it, and
	 * callers set it through setBlacklisted.
	 */
	boolean blacklisted;
	
	public ProfileMenuController(Context context, View anchorView)
	{
		this.context = context;
		blacklisted = false;
		this.anchor = anchorView;
		deleteDialog = null;
		remark ="";
		popupUtils = new PopWindowUtils();
		// menuListener is a field initializer, so it is already assigned when it is passed here
		// even though it is declared further down: initializers run before the constructor body.
		popupUtils.getPopupWindow(this.context, anchorView, 540.0, 1, menuListener);
	}

	public void showMenu(UserInfo user) {
		// A null user leaves the popup unchanged and unshown.
		if (null != user) {
			this.user = user;
			List<String> menuList = new ArrayList<String>();
			String suffix;
			// Only "f" picks the first suffix; any other value, including null, picks the second.
			if("f".equals(this.user.gender)){
				suffix = "她";
			}else{
				suffix = "他";
			}
			
			// Arrays.asList gives a fixed-size list backed by the resource array, so set works but
			// adding would throw. The entry formatted with the suffix is the send-card item: index
			// 0 for strangers and index 1 for buddies.
			if (0 == this.user.is_relation) {
				if (blacklisted) {
					 menuList = Arrays.asList(context.getResources().getStringArray(R.array.profile_stranger_black_arr));
				} else {
					menuList = Arrays.asList(context.getResources().getStringArray(R.array.profile_stranger_arr));
				}
				menuList.set(0, String.format(menuList.get(0), suffix));
			} else {
				menuList = Arrays.asList(context.getResources().getStringArray(R.array.profile_buddy_arr));
				menuList.set(1, String.format(menuList.get(1), suffix));
			}
			popupUtils.setPopList(menuList);

			// Shows the popup only when it exists and is not already visible.
			if (null != getPopupWindow() && !getPopupWindow().isShowing()) {
				getPopupWindow().showAsDropDown(anchor, DensityUtils.dip2px(context, -140), DensityUtils.dip2px(context, -40));
			}
		}
	}

	public void setBlacklisted(boolean black){
		this.blacklisted = black;
	}

	protected PopupWindow getPopupWindow()
	{
		return popupUtils.getPopView();
	}

	AdapterView.OnItemClickListener menuListener = new ProfileMenuItemListener(this);

	/**
	 * The dialog is rebuilt on every call because its text depends on blacklisted; the remove
	 * prompt fills in the user's nickname.
	 */
	final void showBlacklistDialog() {
		String promptInfo = "";
		Resources resources = context.getResources();
		if (!blacklisted) {
			promptInfo = resources.getString(R.string.add_ban_alert);
		} else {
			String sb = String.format(resources.getString(R.string.delete_ban_alert), user.nickname);
			promptInfo = sb;
		}
		blacklistDialog = DialogUtils.generateDialog(context, promptInfo, new BlacklistConfirmListener(this),
				new BlacklistDialogCancelListener(this));
		if(!blacklistDialog.isShowing()) {
			blacklistDialog.show();
		}
	}

	/**
	 * Serialises the whole user to JSON as the content of a type 7 message addressed to the user's
	 * jid, then passes it to TransitMsgActivity.start.
	 */
	final void sendUserCard() {
		TransitMsgContent content = new TransitMsgContent();
		content.msgtype = 7;
		content.jid = this.user.jid;
		Gson gson = new Gson();
		content.content = !(gson instanceof Gson) ? gson.toJson(this.user)
				: NBSGsonInstrumentation.toJson(gson, this.user);
		TransitMsgActivity.start(context, content);
	}

	void addToBlacklist(List<String> ids){
		UserManager.getInstance().addDislikes(ids, new BlacklistAddCallback(this));
	}

	final void removeFromBlacklist(List<String> ids){
		UserManager.getInstance().deleteDislikes(ids, new BlacklistRemoveCallback(this));
	}

	/**
	 * Built once and reused, since its items come from a fixed array.
	 */
	final void showReportDialog() {
		if (reportDialog == null) {
			String[] menu = context.getResources().getStringArray(R.array.black_report_menus_arr);
			List<String> menuList = Arrays.asList(menu);
			reportDialog = DialogUtils.generateListDialog(context, menuList, new ReportMenuItemListener(this));
		}
		reportDialog.show();
	}

	/**
	 * Sends a request for the current user with the reason code mapped by ReportMenuItemListener
	 * and an empty JSON object; the result arrives in ComplainCallback.
	 */
	public void complain(int reason) {
		JSONObject reportmsg = new JSONObject();
		UserInfoRequester.getInstance().sendRequest(this.user.jid, 1,
				reason, reportmsg, new ComplainCallback(this));
	}

	/**
	 * Built once and cached; ReleaseBuddySuccessTask later dismisses this same instance.
	 */
	final void showDeleteBuddyDialog() {
		if (deleteDialog == null) {
			deleteDialog = DialogUtils.generateDialog(context,
					context.getResources().getString(R.string.delete_buddy_alert), "确认取关", "再想想",
					new ReleaseBuddyListener(this), new DismissDialogClickListener(this));
		}
		deleteDialog.show();
	}

	/**
	 * Rebuilt on every call from the current alias and the given name; the filter limits input to
	 * 16 characters, and the watcher copies each edit into remark.
	 */
	public void showRemarkDialog(String remarkName){
		remarkDialog = DialogUtils.generateDialogAvater(context, R.string.alter_profile_remark, user.alias, remarkName, user.avatar,
				new RemarkConfirmListener(this), new RemarkDialogCancelListener(this), new RemarkTextWatcher(this), new InputFilter.LengthFilter(16));
		remarkDialog.show();
	}
}
