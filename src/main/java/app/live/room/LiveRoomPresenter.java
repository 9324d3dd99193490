/*
 * Presenter contract for the live room. It is typed to LiveRoomView and adds nothing beyond
 * BasePresenter.
 */
package app.live.room;

import app.base.presenter.BasePresenter;

public interface LiveRoomPresenter extends BasePresenter<LiveRoomView> {
}
