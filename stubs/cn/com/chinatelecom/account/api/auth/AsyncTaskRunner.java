package cn.com.chinatelecom.account.api.auth;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Carrier SDK stand-in (see CtAuth): runs the SDK's tasks on background threads. */
public class AsyncTaskRunner {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(work -> {
        Thread thread = new Thread(work, "CtAuth");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Runnable task) {
        POOL.execute(task);
    }

    /** Runs the work on a thread of its own and waits for it at most the timeout (milliseconds). */
    static <T> T call(Callable<T> work, long timeout) throws Exception {
        Future<T> future = POOL.submit(work);
        try {
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } finally {
            future.cancel(true);
        }
    }
}
