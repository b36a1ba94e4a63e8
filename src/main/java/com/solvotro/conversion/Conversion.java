package com.solvotro.conversion;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class Conversion extends android.app.Activity {}
