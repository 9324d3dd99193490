/*
 * Ties a presenter contract to LessonRecordView through BasePresenter, adding no members.
 */
package app.lesson.contract

import app.base.presenter.BasePresenter

interface LessonRecordContract : BasePresenter<LessonRecordView>
