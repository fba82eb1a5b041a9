package cn.j.lib.utils;

import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Resolves a host name to an IP address for the game's own connections.
 */
public class HttpDnsHelper {
    private static final long TIMEOUT_MS = 3000;
    private static HttpDnsHelper instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized HttpDnsHelper getInstance() {
        if (instance == null) {
            instance = new HttpDnsHelper();
        }
        return instance;
    }

    /**
     * The host's IP address, "" when it can't be resolved within 3 s. The lookup runs off the
     * calling thread, so this may be called from the main thread too.
     */
    public String queryIpSync(String host) {
        Future<String> lookup = executor.submit(() -> InetAddress.getByName(host).getHostAddress());
        try {
            return lookup.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            lookup.cancel(true);
            return "";
        }
    }
}
