/*
 * The dialogs call exactly one method per tap; privacyDialogStyle1 also accepts a null listener
 * and still dismisses.
 */
package com.cy.yyjia.mobilegameh5.sdk28.dialog;

/**
 * Implemented by the Activity that shows a privacy dialog, to hear which button was tapped.
 */
public interface onDialogClickListener {

    void clickOk();

    void clickCancel();
}
