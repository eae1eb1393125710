package ru.zenrodor.velorent.setup.support.di

import dagger.Module

/**
 * Adds no bindings: the support screens take everything from the application graph.
 */
@Module
class SupportActivityModule
