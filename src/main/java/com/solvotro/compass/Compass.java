package com.solvotro.compass;
// SKELETON: compile-only placeholder, to be replaced by the full class.
public class Compass extends android.app.Activity {}
