package cn.j.lib;

import androidx.core.content.FileProvider;

import cn.j.lib.auth.OpenAuthShareManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Process-wide state that outlives one Robolectric test's application: reset before a test that
 * relies on it.
 */
public final class TestState {
    private TestState() {
    }

    /** A new OpenAuthShareManager singleton (the old one keeps an earlier test's activity), and FileProvider's cached roots. */
    public static void resetSharing() throws Exception {
        Constructor<OpenAuthShareManager> constructor = OpenAuthShareManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = Class.forName(OpenAuthShareManager.class.getName() + "$SingletonHolder").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
