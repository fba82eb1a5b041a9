/*
 * Holds permission names as public string constants in a nested permission class, so other code
 * can refer to them by field rather than by literal.
 */
package cn.j.yoyo;

public final class Manifest {
  public static final class permission {
    /**
     * 用于进行透传消息和通知信息接收的权限
     */
    public static final String MESSAGE="cn.j.yoyo.push.permission.MESSAGE";
    
    /**
     * 自定义权限
     */
    public static final String PROCESS_PUSH_MSG="cn.j.yoyo.permission.PROCESS_PUSH_MSG";
    
    /**
     * 自定义权限
     */
    public static final String PUSH_PROVIDER="cn.j.yoyo.permission.PUSH_PROVIDER";
    
    /**
     * C2DM权限
     */
    public static final String C2D_MESSAGE="cn.j.yoyo.permission.C2D_MESSAGE";
    
    /**
     * 小米推送信息权限
     */
    public static final String MIPUSH_RECEIVE="cn.j.yoyo.permission.MIPUSH_RECEIVE";
    
    /**
     * Uses the same cn.j.yoyo.permission prefix as PROCESS_PUSH_MSG and PUSH_PROVIDER, while the
     * last constant uses a getui.permission prefix ending in the package name.
     */
    public static final String PUSH_WRITE_PROVIDER = "cn.j.yoyo.permission.PUSH_WRITE_PROVIDER";

    /**
     * 个推权限
     */
    public static final String yoyo = "getui.permission.GetuiService.cn.j.yoyo";
  }
}
