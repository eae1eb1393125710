package ru.zenrodor.velorent.core.exceptions

/**
 * Ошибка базы данных
 */
class DbException(val code: String, message: String) : Exception(message)
