package com.torteren.velvivio.views.widget.sectionSelector;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into lower-case pinyin without tones or spaces, e.g. "北京" into "beijing",
 * using the platform's ICU transliterator. Latin letters are only lower-cased.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String convert(String chs) {
        return transliterator.transliterate(chs).replace(" ", "");
    }

    public String getSpelling(String text) {
        return convert(text);
    }
}
