package me.jessyan.autosize.internal

/**
 * Stand-in for the AutoSize library's marker: an activity that implements it keeps its own sizes.
 */
interface CancelAdapt
