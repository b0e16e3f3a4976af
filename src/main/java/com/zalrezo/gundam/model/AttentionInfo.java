/*
 * Serializable record with two ORMLite-persisted columns: an int Attention value and a
 * fromSearchActivity flag that defaults to false.
 */
package com.zalrezo.gundam.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class AttentionInfo implements Serializable{
	
	
	@DatabaseField
	private int Attention;

	@DatabaseField
	public boolean fromSearchActivity=false;

	public int getAttention() {
		return Attention;
	}

	public void setAttention(int attention) {
		Attention = attention;
	}
}
