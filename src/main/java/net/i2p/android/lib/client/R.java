package net.i2p.android.lib.client;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131886205;

        private string() {}
    }
}
