/*
 * Shows a message dialog whose OK button runs onConfirm while Cancel only closes it, and returns
 * the shown dialog.
 */
package com.welmenia.media.style.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogManager {
    fun showMessageDialog(context: Context, message: CharSequence, onConfirm: () -> Unit) =
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
}
