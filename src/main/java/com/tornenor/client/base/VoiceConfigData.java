package com.tornenor.client.base;

import java.io.File;

/**
 * Settings of the read-aloud feature.
 */
public class VoiceConfigData {

    /**
     * Folder for the synthesized chapter audio (wav files), inside the app's files dir so that
     * clearing the cache removes it.
     */
    public static final String TEMP_DIR =
            new File(UmiConfig.getRootDirFiles(BaseApplication.getInstance()), "voice").getAbsolutePath();
}
