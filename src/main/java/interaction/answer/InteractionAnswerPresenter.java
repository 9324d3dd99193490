/*
 * Presenter contract for the interaction answer screen, bound to InteractionAnswerView.
 */
package interaction.answer;

import app.base.presenter.BasePresenter;

public interface InteractionAnswerPresenter extends BasePresenter<InteractionAnswerView> {

}
