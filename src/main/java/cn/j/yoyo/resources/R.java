package cn.j.yoyo.resources;

public final class R {
    private R() {}

    public static final class mipmap {

        private mipmap() {
        }

        public static final int ic_launcher = 2131427331;
        public static final int ic_launcher_background = 2131427332;
        public static final int ic_launcher_foreground = 2131427333;
    }
}
