package ru.zenrodor.velorent.setup.education

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/**
 * The video list needs no loading: EducationVideoFragment reads the cached video information.
 */
class EducationPresenter : MvpBasePresenter<EducationView>()
