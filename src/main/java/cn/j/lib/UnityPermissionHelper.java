package cn.j.lib;

import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The permissions Unity asked for. A denial of one of them is reported to Unity.
 */
public class UnityPermissionHelper {
    private final Set<String> permissions = Collections.synchronizedSet(new HashSet<>());

    public void add(String permission) {
        permissions.add(permission);
    }

    public boolean contains(String permission) {
        return permissions.contains(permission);
    }

    /**
     * @param isTip true when the permission is permanently denied ("don't ask again"), so Unity
     *              should point the user at the settings.
     */
    public void PermissionsDenied(String permission, boolean isTip) {
        UnityPlayer.UnitySendMessage("PermissionCtrl", "OnPermissionsDenied", permission + "~^" + isTip);
    }
}
