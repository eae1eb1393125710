/*
 * Declares an empty public class with no fields or methods.
 */
package ru.zenrodor.velorent;

public class DataBindingInfo {}
