package me.jessyan.autosize.unit;

/**
 * Stand-in for AndroidAutoSize's Subunits: the secondary units a layout may use.
 */
public enum Subunits {
    NONE, PT, IN, MM
}
