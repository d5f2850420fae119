/*
 * Returns the same fixed recording path on every call and creates the voice folder when it is
 * absent. The mkdirs result is not checked before the path is returned.
 */
package com.cylenex.employeemanager.newVersion.Utils;

import com.cylenex.yasinframe.utils.ActivityUtils;

import java.io.File;

/**
 * 录音文件的位置：应用目录下 voice/ 里的一个 WAV 文件，每次录音覆盖上一次的
 */
public class VoiceFiles {

    private static final String VOICE_DIR = "voice";
    private static final String WAV_FILE = "voice_record.wav";

    public static String getWavFilePath() {
        File dir = new File(ActivityUtils.getRootDir(), VOICE_DIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, WAV_FILE).getAbsolutePath();
    }
}
