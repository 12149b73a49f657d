package com.jk.shortplay;

/**
 * Empty marker class for the data binding setup.
 */
public class DataBindingTriggerClass {
}
