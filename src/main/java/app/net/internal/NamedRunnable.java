/*
 * Runs a subclass's execute body under a formatted thread name, then gives the thread back its
 * previous name.
 */
package app.net.internal;

import okhttp3.internal.Util;

//Runnable implementations which always sets its thread name.
public abstract class NamedRunnable implements Runnable {
    public final String name;

    public NamedRunnable(String format, Object... args) {
        this.name = Util.format(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);
        try {
            execute();
        } finally {
            // Restored in finally, so the old name returns even when execute throws.
            Thread.currentThread().setName(oldName);
        }
    }

    public abstract void execute();
}
