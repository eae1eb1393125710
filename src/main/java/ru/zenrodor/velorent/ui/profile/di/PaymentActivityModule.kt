package ru.zenrodor.velorent.ui.profile.di

import dagger.Module

/**
 * Provides nothing: every binding of PaymentActivityComponent comes from the parent component.
 */
@Module
class PaymentActivityModule
