package com.zalrezo.gundam.model.shujumaidian;

/**
 * 登录用model
 */
public class LoginModel {
}
