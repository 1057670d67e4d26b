package com.pelvatix.quickpay.baidutts.resources;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

/**
 * The offline voice model of the speech engine: copies the text model and the speech model of one
 * voice from the app's assets into the model directory and gives their paths.
 */
public class OfflineResource {

    public static final String VOICE_FEMALE = "F";

    public static final String VOICE_MALE = "M";

    private static final String TEXT_MODEL = "bd_etts_text.dat";

    private final String textFilename;

    private final String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        String dir = TtsResources.getResourceDir(context.getApplicationContext());
        // Any voiceType other than "M", including null, picks the female model.
        String speechModel = VOICE_MALE.equals(voiceType)
                ? "bd_etts_speech_male.dat" : "bd_etts_speech_female.dat";
        AssetManager assets = context.getApplicationContext().getAssets();
        // Both files go to the same directory. The text model is shared by both voices, and only
        // the speech model differs.
        textFilename = dir + "/" + TEXT_MODEL;
        modelFilename = dir + "/" + speechModel;
        TtsResources.copyAsset(assets, TEXT_MODEL, textFilename, false);
        TtsResources.copyAsset(assets, speechModel, modelFilename, false);
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
