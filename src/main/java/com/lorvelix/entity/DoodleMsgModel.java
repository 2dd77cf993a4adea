/*
 * Models a doodle message as a list of stroke points, each with a type label, coordinates, a
 * timestamp in seconds and an optional hex color string. PointType supplies the labels for the
 * start of a stroke and for moves, and DoodleEntity converts a packed int color to text and back.
 */
package com.lorvelix.entity;

import android.annotation.SuppressLint;

import com.lorvelix.utils.Logger;

import java.util.List;

public class DoodleMsgModel {

	public static enum PointType {
		DOWN("startPoint"), MOVE("moveToPoint");

		private PointType(String type) {
			this.type = type;
		}

		private String type;

		public String getType() {
			return this.type;
		}

	}

	@SuppressLint("DefaultLocale")
	public static class DoodleEntity {
		public String type;
		public float x;
		public float y;
		private String time;
		// 颜色是可选字段
		public String color;

		public DoodleEntity(String type, float x, float y, int color) {
			this.type = type;
			this.x = x;
			this.y = y;
			// 单位是秒
			this.time = String.valueOf(System.currentTimeMillis() / 1000.0);
			// A color of -1 leaves color null, so the optional field is left out.
			if (color != -1) {
				Logger.log("Doodle", "DoodleEntity====>color:" + color);
				this.color = transformColor(color);
				Logger.log("Doodle", "DoodleEntity====>this color:" + this.color);
			}
		}

		public DoodleEntity(String type, float x, float y, String color) {
			this.type = type;
			this.x = x;
			this.y = y;
			// 单位是秒
			this.time = String.valueOf(System.currentTimeMillis() / 1000.0);
			this.color = color;
		}

		@Override
		public String toString() {
			return "DoodleEntity [type=" + type + ", x=" + x + ", y=" + y
					+ ", time=" + time + ", color=" + color + "]";
		}

		/**
		 * 颜色转换成16进制
		 */
		private String transformColor(int clrColor) {
			// Drops the alpha byte and writes red, green and blue as two hex digits each; for
			// example, 0xFF3366CC gives "0x3366cc".
			String result = "0x";
			int temp = (clrColor & 0xff0000) >> 16;
			result += toHexValue(temp);

			temp = (clrColor & 0xff00) >> 8;
			result += toHexValue(temp);

			temp = clrColor & 0xff;
			result += toHexValue(temp);
			return result;
		}

		/**
		 * 将颜色变成16进制
		 */
		public static String toHexValue(int n) {
			// Masking to the low byte keeps the result at two digits: 5 is padded to "05", and 300
			// becomes 44, which is "2c".
			int nValue = n & 0xFF;
			StringBuilder builder = new StringBuilder(Integer.toHexString(nValue));
			while (builder.length() < 2) {
				builder.insert(0, "0");
			}
			String nResult = builder.toString().toLowerCase();
			return nResult;
		}

		public int toHexIntValue(String color) {
			
			// Expects a two-character prefix such as "0x" and a non-null color; "0x3366cc" parses
			// to 3368652, with no alpha bits.
			return Integer.parseInt(color.substring(2), 16);
		}
	}

	public List<DoodleEntity> points;
}
