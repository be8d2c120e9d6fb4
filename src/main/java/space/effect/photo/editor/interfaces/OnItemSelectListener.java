/*
 * Callback contract that passes a clicked view and its integer position to a handler.
 */
package space.effect.photo.editor.interfaces;

import android.view.View;

public interface OnItemSelectListener {

    void onClick(View view, int position);
}
