package ru.zenrodor.velorent.ui.common.di

import dagger.Module

/**
 * Adds no bindings: NfcActivity and NotificationActivity take everything from the application graph.
 */
@Module
class CommonModule
