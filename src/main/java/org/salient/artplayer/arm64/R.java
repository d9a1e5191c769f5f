package org.salient.artplayer.arm64;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 2131689533;
        public static final int ijkplayer_dummy = 2131689850;
    }
}
