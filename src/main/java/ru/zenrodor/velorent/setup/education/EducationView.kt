/*
 * The education screen's view needs only the common view calls.
 */
package ru.zenrodor.velorent.setup.education

import ru.zenrodor.velorent.ui.common.BaseMvpView

interface EducationView : BaseMvpView
