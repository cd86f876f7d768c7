/*
 * Abstract parent shared by the app's DialogFragment dialogs; adds no members.
 */
package com.dalvirio.basebiz.dialog;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialog extends DialogFragment {
}
