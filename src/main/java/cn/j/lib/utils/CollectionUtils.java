package cn.j.lib.utils;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class CollectionUtils {
    /**
     * @return true when both lists hold the same set of elements
     */
    public static boolean compare(List<String> a, List<String> b) {
        return new HashSet<>(a).equals(new HashSet<>(b));
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
