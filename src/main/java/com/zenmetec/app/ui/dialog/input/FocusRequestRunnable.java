/*
 * Moves focus back to the SoftKeyboardDialog's edit field; KeyboardFocusListener posts it 200 ms
 * after showing the dialog.
 */
package com.zenmetec.app.ui.dialog.input;

class FocusRequestRunnable implements Runnable
{

    final KeyboardFocusListener focusListener;

    FocusRequestRunnable(final KeyboardFocusListener keyboardfocuslistener)
    {
        super();
        focusListener = keyboardfocuslistener;
    }

    @Override
    public void run()
    {
        focusListener.dialog.editText.requestFocus();
    }
}
