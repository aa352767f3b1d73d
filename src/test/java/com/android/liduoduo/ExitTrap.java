package com.android.liduoduo;

import static org.junit.Assert.assertEquals;

import java.security.Permission;

/** Runs a tap that ends the app with System.exit, catching the exit so that the test JVM lives on. */
public final class ExitTrap extends SecurityManager {

    private ExitTrap() {
    }

    /** Asserts that the tap exits with status 0. */
    @SuppressWarnings("removal")
    public static void exits(Runnable tap) {
        SecurityManager before = System.getSecurityManager();
        // Replaces any manager already installed; the one saved above is put back in the finally
        // block.
        System.setSecurityManager(new ExitTrap());
        try {
            tap.run();
            // An AssertionError is not an ExitException, so it passes the catch, but the finally
            // block still restores the old manager.
            throw new AssertionError("the app did not exit");
        } catch (ExitException e) {
            assertEquals(0, e.status);
        } finally {
            // Restored on every path, so that later tests can run without exits being blocked or
            // other checks being skipped.
            System.setSecurityManager(before);
        }
    }

    @Override
    public void checkExit(int status) {
        // Throwing here makes System.exit fail before the JVM halts; the status travels to the
        // catch in exits.
        throw new ExitException(status);
    }

    /**
     * Left empty so that every other check passes, including the setSecurityManager call that
     * restores the old manager.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    static final class ExitException extends SecurityException {
        final int status;

        ExitException(int status) {
            this.status = status;
        }
    }
}
