/*
 * Holds the current user and their info in static fields, loaded lazily from the DAOs; when no
 * user is stored, a guest User with jid "-1" is used instead. Guest checks compare jid with "-1",
 * and user info is never queried for the guest. logout closes the database and connection when
 * present, clears mailboxes, deletes the stored user and falls back to the guest.
 */
package com.lorvelix.model;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.User;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UpdateFlagDAO;
import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.session.SessionManager;

public class CurrentUserHolder {

	private static User currentUser;
	private static UserInfo currentUserInfo;

	public static User getCurUser() {
		if (currentUser == null) {
			currentUser = com.lorvelix.db.dao.UserDAO.getCurUser();
			if (currentUser == null) {
				useGuestUser();
			}
		}
		return currentUser;
	}

	public static UserInfo getCurUserInfo() {
		if (currentUserInfo == null && getCurUser() != null && !"-1".equals(currentUser.jid)) {
			currentUserInfo = com.lorvelix.db.dao.UserInfoDAO.queryUserInfoByJid(getCurUser().jid);
		}
		return currentUserInfo;
	}

	/**
	 * Swaps a guest for a newly stored user if one exists and re-queries info; returns null for a
	 * guest, and the cached info when currentUser was never loaded.
	 */
	public static UserInfo refreshCurUserInfo() {
		if (currentUser != null) {
			if ("-1".equals(currentUser.jid) && com.lorvelix.db.dao.UserDAO.getCurUser() != null) {
				currentUser = com.lorvelix.db.dao.UserDAO.getCurUser();
			}
			if (currentUser != null && !"-1".equals(currentUser.jid)) {
				currentUserInfo = com.lorvelix.db.dao.UserInfoDAO.queryUserInfoByJid(currentUser.jid);
			} else {
				return null;
			}
		}
		return currentUserInfo;
	}

	public static void logout() {
		if (getCurUser() != null) {
			// Written before closeDB, while the database is still open.
			UpdateFlagDAO.initLogoutStatus(getCurUser().jid);

			if (IMDBHelper.getInstance() != null) {
				IMDBHelper.getInstance().closeDB();
			}
		}

		if (SessionManager.getInstance().connection != null) {
			SessionManager.getInstance().connection.close();
			SessionManager.getInstance().connection = null;
		}

		MailBoxCache.getInstance().clearMailBoxes();

		UserDAO.delCurUser();
		useGuestUser();
		currentUserInfo = null;
	}

	public static void useGuestUser() {
		currentUser = new User();
		currentUser.jid = "-1";
		currentUser.pwd = "GUEST_PASSWORD_PLACEHOLDER";
	}

	public static boolean isGuest() {
		return getCurUser() != null && "-1".equals(currentUser.jid);
	}
}
