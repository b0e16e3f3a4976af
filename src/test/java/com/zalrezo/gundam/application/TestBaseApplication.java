package com.zalrezo.gundam.application;

import com.zalrezo.gundam.manager.LoginManager;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import standin.Screens;

/**
 * The application Robolectric runs the tests in (it takes Test + the manifest's application class).
 * After each test the app's request queue starts afresh: a request whose parsing waits on the main
 * looper (the welcome images load through Glide) never ends once the test's looper is gone, and
 * four of them would hold every dispatcher of the shared queue for the tests after it. The
 * test's windows close with it too, its user is signed out (LoginManager keeps the user it read,
 * which would outlive the test's preferences and stand for the next test's sign-in), and the
 * game packages it downloaded go.
 */
public class TestBaseApplication extends BaseApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Screens.cancelRequests();
        Screens.closeWindows();
        LoginManager.getInstance().clear();
        Screens.forgetDownloads();
    }
}
