package com.google.android.play.core.client;

public final class R {
    private R() {}

    public static final class style {
        private style() {}

        /**
         * Play Core's theme for a transparent Activity.
         *
         * Constant Value: 2131886662 (0x7f120246)
         */
        public static final int Theme_PlayCore_Transparent = 2131886662;
    }
}
