/*
 * Single getter over a count that stays 0 until the field is filled.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs;

/**
 * How many documents of a signing transaction are done so far.
 */
public class EdocProgress {
    private int progress;

    public int getProgress() {
        return progress;
    }
}
