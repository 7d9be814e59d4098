package es.dmoral.coloromatic;

import androidx.annotation.ColorInt;

/**
 * Listener to capture color selection events.
 */
public interface OnColorSelectedListener {
    /**
     * Callback, color selected.
     * @param color int color chosen by user
     */
    void onColorSelected(@ColorInt int color);
}
