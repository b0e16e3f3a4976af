/*
 * Empty base class that DevelopersPresenter extends, with no state or behaviour of its own.
 */
package com.zalrezo.gundam.fengwo.presenter;

public class DevBasePresenter {

}
