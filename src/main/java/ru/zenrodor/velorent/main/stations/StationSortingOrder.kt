package ru.zenrodor.velorent.main.stations

enum class StationSortingOrder(val value: Int) {

    DISTANCE_ASC(0),     // по возрастанию от мин к макс
    QUANTITY_DES(1),     // по убыванию от макс к мин
    ALPHA_ASC(2),        // по алфавиту от А до Я
    ALPHA_DES(3);        // по алфавиту от Я до А


    companion object {

        /**
         * Looks up by ordinal, not by value, which are equal here. Indexes outside 0..3 fall back
         * to DISTANCE_ASC.
         */
        fun valueOf(index: Int): StationSortingOrder {
            return values().getOrNull(index) ?: DISTANCE_ASC  // default order
        }
    }

}
