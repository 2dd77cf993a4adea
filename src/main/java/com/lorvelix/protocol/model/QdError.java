/*
 * Defines the numeric error codes used across the protocol layer and a plain record for one error,
 * with its id, description, a download link with its label, and an expiry. The codes fall into
 * bands: -100 for a generic failure, 1000–1018 for client, login and session problems, 2000–2002
 * for internal server faults, and 3000–3002 for lookup and receiver problems. GROUP_SERVICE_ID is
 * also read by ServiceResp: its decimal string form is matched against a mailer's receiver id to
 * decide that the payload is a group mailer.
 */
package com.lorvelix.protocol.model;

public class QdError {

	/**
	 * 各个服务器内部错误值
	 */
	public static final int ERROR_DB_INNER = 2000; // DB服务内部错误
	public static final int ERROR_SES_INNER = 2001; // SES服务内部错误
	public static final int ERROR_SP_INNER = 2002; // SP服务内部错误
	/**
	 * 错误代码
	 */
	public static final int ERROR_COMMON_FAILED = -100; // 通用错误
	public static final int ERROR_CLIENT_VER_LOWER = 1000; // 客户端版本号过低
	public static final int ERROR_REQUEST_PACKET_SEQ = 1001; // 客户端请求协议异常
	public static final int ERROR_LOGIN_FAILED = 1002; // 无法登陆
	public static final int ERROR_INVALID_SENDER = 1003; // 非法用户登陆
	public static final int ERROR_HIGHER_FREQUENCY = 1004; // 操作过于频繁
	public static final int ERROR_INVALID_USER_PASSWD = 1005; // 用户名密码错误
	public static final int ERROR_PACKET_TOO_MAX = 1006; // 请求超过最大限制
	public static final int ERROR_DB_EXCEPTION = 1007; // DB访问异常
	public static final int ERROR_DB_TOO_BUSY = 1008; // db忙
	public static final int ERROR_SES_EXCEPTION = 1009; // SES访问异常
	public static final int ERROR_SES_REFUSED = 1010; // SES拒绝访问
	public static final int ERROR_SP_EXCEPTION = 1011; // QDSP访问异常
	public static final int ERROR_USER_LOCKED = 1012; // 该用户被禁止登陆
	public static final int ERROR_INVALID_BODY_ID = 1013; // 通信协议异常
	public static final int ERROR_UNKNOWN = 1014; // 未知错误
	public static final int ERROR_USER_NOT_EXIST = 1015; // 用户不存在
	public static final int ERROR_INVALID_APP_VERSION = 1016; // 应用版本无效
	public static final int ERROR_OTHER_DEVICE_LOGIN = 1017; // other device login
	public static final int ERROR_USER_BAN = 1018;
	public static final int ERROR_NO_FOUND_USER = 3000; // 未找到用户
	public static final int ERROR_RECEIVER_TYPE = 3001; // 接收者类型错误
	public static final int ERROR_INVALID_PHONENUMBER = 3002; // 无效的手机号码

	/**
	 * group mailer id
	 */
	public static final int GROUP_SERVICE_ID = 10000001;

	/**
	 * Holds one of the code constants above, so callers compare it against them.
	 */
	public int errorId;
	public String errorDesc;
	public String downloadUrl;
	public String urlDesc;
	public int expireIn;// 过期时间

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// StringBuilder.append prints a null String field as the text "null"; expireIn is not part
		// of the output.
		sb.append("QdError[errorId:").append(errorId).append(",")
				.append("errorDesc:").append(errorDesc).append(",")
				.append("downloadUrl:").append(downloadUrl).append(",")
				.append("urlDesc:").append(urlDesc).append("").append("]");

		// Appends Object.toString() right after the closing bracket, so the result ends like
		// "...urlDesc:null]" followed directly by the class name, "@" and the hex hash.
		return sb.append(super.toString()).toString();
	}

}
