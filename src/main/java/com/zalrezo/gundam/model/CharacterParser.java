package com.zalrezo.gundam.model;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音，用于按首字母排序
 */
public class CharacterParser {

	private static CharacterParser instance;

	private Transliterator mTransliterator;

	private CharacterParser() {
		try {
			mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	/**
	 * 整句转成不带空格的小写拼音；非汉字原样保留
	 */
	public String getSelling(String chs) {
		if (chs == null) {
			return "";
		}
		String result = chs;
		if (mTransliterator != null) {
			result = mTransliterator.transliterate(chs);
		}
		return result.replace(" ", "").toLowerCase();
	}
}
