// Stand-in for the JMessage SDK's executor factory (the SDK is not served): a pool of threads made as
// work needs them.
package cn.jpush.im.android.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ExecutorService newExecutorService() {
        return Executors.newCachedThreadPool();
    }
}
