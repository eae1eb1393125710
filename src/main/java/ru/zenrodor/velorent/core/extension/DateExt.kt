package ru.zenrodor.velorent.core.extension

import java.text.SimpleDateFormat
import java.util.Date

//формат даты
val dateFormat = SimpleDateFormat("dd.MM.yyyy")

//форматирование даты
fun Date.simpleFormat(): String = dateFormat.format(this)
