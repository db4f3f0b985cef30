package com.tortelin.blt.view;

/**
 * Callbacks that report an access check result, a not-logged-in state, or that content may be
 * shown.
 */
public interface IRightView {
    void onRight(boolean right);
    void onRightNotLogin();
    void onShowContent();
}
