package cn.j.lib;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

import androidx.core.content.FileProvider;

import cn.j.lib.auth.OpenAuthShareManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/** What several tests need: the lines that reached Unity, state to reset, a provider to query. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Every UnitySendMessage so far, as "object.method(arg)". */
    public static List<String> unityLog() {
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Process-wide state that outlives one Robolectric test's application: a new
     * OpenAuthShareManager singleton (the old one keeps an earlier test's activity), and
     * FileProvider's cached roots.
     */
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

    /** A content provider that only answers queries (a device's media store or contacts). */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
