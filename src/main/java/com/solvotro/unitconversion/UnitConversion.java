package com.solvotro.unitconversion;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class UnitConversion extends android.app.Activity {}
