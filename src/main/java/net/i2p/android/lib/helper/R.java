package net.i2p.android.lib.helper;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131886205;
        public static final int install_i2p_android = 2131886387;
        public static final int market_i2p_android = 2131886403;
        public static final int no = 2131886474;
        public static final int would_you_like_to_start_i2p_android = 2131886604;
        public static final int yes = 2131886605;
        public static final int you_must_have_i2p_android = 2131886606;
        public static final int start_i2p_android = 2131886560;

        private string() {}
    }
}
