/*
 * A Filter with movie metadata. getTimeInt returns time as an int, or 0 if it is null, empty or
 * not an integer, so "90" gives 90 and "1:30" gives 0.
 */
package com.lorvelix.components.changeface.network.http.data.response;

import android.text.TextUtils;

import com.lorvelix.network.http.data.result.Filter;

public class MovieFilter extends Filter {
	public String movie_name;
	public String actor;
	public String time;

	public int getTimeInt() {
		int t = 0;
		if (!TextUtils.isEmpty(time)) {
			try {
				t = Integer.parseInt(time);
			} catch (Exception e) {
			}
		}
		return t;
	}
}
