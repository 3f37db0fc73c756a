package com.zenrora.mediaplayer.landscape;

public final class Manifest {
    /**
     * Permission name for receiving Google Cloud Messaging messages, kept as a constant.
     */
    public static final class permission {
        /**
         * Permission to receive Google Cloud Messaging messages
         */
        public static final String C2D_MESSAGE = "com.mirror.myphotoeditor_mix.effetcs_pictureframes.permission.C2D_MESSAGE";
    }
}
