/*
 * Contract that binds a presenter to a view of type V and later releases it.
 */
package com.tortelin.blt.presenter.base;

public interface Presenter<V> {
    void attachView(V mvpView);
    void detachView();
}
