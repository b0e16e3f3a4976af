/*
 * Maps each ad type constant to an integer code that toString returns; codes repeat across
 * constants, so lookups go by ordinal or by constant name.
 */
package com.zalrezo.gundam.enums;

public enum AdTypeEnum{
	首页(1),
    发现页(2),
    话题页(3),
     列表(1),
    浮层(2),
    弹窗(3);

	public final int code;

	AdTypeEnum(int code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return String.valueOf(this.code);
	}

	public static AdTypeEnum valueOf(int ordinal) {
		if (ordinal < 0 || ordinal >= values().length) {
			throw new IndexOutOfBoundsException("Invalid ordinal");
		}
		return values()[ordinal];
	}

	public static int getIntValue(String mark) {
		// Looks up by constant name and parses its code, so "浮层" yields 2; an unknown name throws.
		return Integer.parseInt(AdTypeEnum.valueOf(mark).toString().trim());
	}
}
