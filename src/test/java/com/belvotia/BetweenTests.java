/*
 * Calls Backend's closeWindows by reflection before each test's application is set up, and aborts
 * that setup if the call cannot be made.
 */
package com.belvotia;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Runs before Robolectric sets up each test (registered in META-INF/services): what the test
 * before left running must not reach the next one while it is set up without an application.
 */
public class BetweenTests implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Backend.class only supplies the name here: loading that name through the context class
        // loader, with initialization, gives the copy of Backend that the test code runs against.
        try {
            // Backend as the sandbox of the tests loaded it
            Class<?> backend = Class.forName(Backend.class.getName(), true, Thread.currentThread().getContextClassLoader());
            java.lang.reflect.Method close = backend.getDeclaredMethod("closeWindows");
            close.setAccessible(true);
            close.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
