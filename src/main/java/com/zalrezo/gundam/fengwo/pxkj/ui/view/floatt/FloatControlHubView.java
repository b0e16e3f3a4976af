/*
 * Declares an empty class with no fields or methods beyond the default constructor.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.view.floatt;

public class FloatControlHubView {
}
