/*
 * Serializable reply holder carrying two path strings, ImgPath and ZipPath, with plain getters and
 * setters.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class AuthorSendGameResultInfo implements Serializable {
	private String ImgPath;
	private String ZipPath;
	public String getImgPath() {
		return ImgPath;
	}
	public void setImgPath(String imgPath) {
		ImgPath = imgPath;
	}
	public String getZipPath() {
		return ZipPath;
	}
	public void setZipPath(String zipPath) {
		ZipPath = zipPath;
	}
}
